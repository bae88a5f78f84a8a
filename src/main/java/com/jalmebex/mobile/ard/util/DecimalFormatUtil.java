/*
 * Formats amounts and percentages with fixed DecimalFormat patterns in the default locale;
 * printFormatSamples only prints sample patterns to standard output.
 */
package com.jalmebex.mobile.ard.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DecimalFormatUtil {

	public void printFormatSamples() {

		// 使用DecimalFormat类格式化数字
		// DecimalFormat是NumberFormat的一个具体的子类
		// 可以用来格式化十进制的数字（decimal numbers）
		DecimalFormat myformat1 = new DecimalFormat("###,###.0000");
		System.out.println(myformat1.format(111111123456.12));

		// Changes the process-wide default locale to US, which affects every formatter created
		// afterwards, myformat2 included.
		Locale.setDefault(Locale.US);

		DecimalFormat myformat2 = new DecimalFormat("###,###.0000");
		System.out.println(myformat2.format(111111123456.12));

		DecimalFormat myformat3 = new DecimalFormat();
		myformat3.applyPattern("##,###.000");
		System.out.println(myformat3.format(11112345.12345));

		// 数字格式中使用指数
		DecimalFormat myformat4 = new DecimalFormat();
		myformat4.applyPattern("0.000E0000");
		System.out.println(myformat4.format(10000L));
		System.out.println(myformat4.format(12345678.345));

		// 使用百分比
		DecimalFormat myformat5 = null;
		try {
			myformat5 = (DecimalFormat) NumberFormat.getPercentInstance();
		} catch (ClassCastException e) {
			System.err.println(e);
		}
		myformat5.applyPattern("00.0000%");
		System.out.println(myformat5.format(0.34567));
		System.out.println(myformat5.format(1.34567));
	}

	// 金额千分位
	public static String cashTrs(double cash) {
		// Two fixed decimals with groups of three: 1234567.5 gives "1,234,567.50" and 0 gives
		// "0.00".
		DecimalFormat df = new DecimalFormat("###,###,##0.00");
		return df.format(cash);
	}

	// 金额,最多两位小数,去除无用的0
	public static String cashTrs0(double cash) {
		// Up to two decimals with trailing zeros dropped: 12.50 gives "12.5" and 12.0 gives "12".
		DecimalFormat df = new DecimalFormat("##0.##");
		return df.format(cash);
	}

	public static String traNum(double num) {// double类型保留两位小数
		DecimalFormat decimalFormat = new DecimalFormat("0.00");
		return decimalFormat.format(num);
	}

	public static String traPer(double num) {// double小数转换百分比(去除无用的0)
		// The % suffix multiplies by 100: 0.1234 gives "12.34%" and 0.5 gives "50%".
		DecimalFormat decimalFormat = new DecimalFormat("##.##%");
		return decimalFormat.format(num);
	}

}
