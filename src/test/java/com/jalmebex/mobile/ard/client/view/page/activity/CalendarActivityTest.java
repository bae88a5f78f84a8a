/*
 * Tests the payback calendar that the Profile tab opens for the current month. setUp moves one
 * seeded investment's start to a month ago so that this month's interest counts as paid.
 * openCalendar signs in, opens the calendar, and waits until exactly one row is shown. An investor
 * sees received amounts and a borrower sees repaid amounts, each with the month number in the
 * header label.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.State;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Calendar.MONTH counts from 0, so 1 is added; for March get returns 2 and month is 3.
     */
    private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    @Before
    public void setUp() throws Exception {
        State state = Harness.server().state();
        Harness.newProcess();
        // 10,000.00 at 12% a year in 稳盈宝71期, invested a month ago: this month's interest, 100.00, is paid.
        Calendar monthAgo = Calendar.getInstance();
        // Calendar.add carries into the year, so in January this gives December of the year
        // before.
        monthAgo.add(Calendar.MONTH, -1);
        // The seeded investment is changed before any activity loads, so the server's answer
        // already reflects the new start time.
        state.investments.stream().filter(i -> i.id.equals("i71")).findFirst().get().time = monthAgo.getTimeInMillis();
    }

    @Test
    public void showsTheMonthsPaybacks() throws Exception {
        View page = openCalendar("13800000071");
        assertEquals(month + "月已收", text(page, R.id.act_calendar_received));
        assertEquals("100.00", text(page, R.id.act_calendar_has_pay));
        // Nothing is still due this month, because the only payment has been made.
        assertEquals("0.00", text(page, R.id.act_calendar_should_pay));
        View row = ((LinearLayout) page.findViewById(R.id.animated_container)).getChildAt(0);
        assertEquals("稳盈宝71期", text(row, R.id.tv_back));
        assertEquals("100.00元", text(row, R.id.tv_back_val));
    }

    @Test
    public void aBorrowerSeesTheMonthsRepayments() throws Exception {
        // A borrower account: the same screen shows repayments with a different header label.
        View page = openCalendar("13800000073");
        assertEquals(month + "月已还款", text(page, R.id.act_calendar_received));
        assertEquals("100.00", text(page, R.id.act_calendar_has_pay));
        assertEquals("0.00", text(page, R.id.act_calendar_should_pay));
        View row = ((LinearLayout) page.findViewById(R.id.animated_container)).getChildAt(0);
        assertEquals("100.00元", text(row, R.id.tv_back_val));
    }

    /** The calendar as the Profile tab opens it, once this month's answer is shown. */
    private static View openCalendar(String phone) throws Exception {
        // Signs in, opens the Profile tab, taps its first item and takes the started
        // CalendarActivity. It then waits until the animated container holds one row, meaning this
        // month's answer has been drawn.
        Harness.signIn(phone);
        MainActivity main = Harness.startMain();
        Harness.openProfile(main).getView().findViewById(R.id.ll_item_1).performClick();
        CalendarActivity calendar = Harness.started(main, CalendarActivity.class);
        View page = calendar.findViewById(android.R.id.content);
        Harness.waitUntil(() -> ((LinearLayout) page.findViewById(R.id.animated_container)).getChildCount() == 1);
        Calendar now = Calendar.getInstance();
        // The month label uses year, hyphen, month with no zero padding, so March shows as the
        // year followed by -3.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1), text(page, R.id.act_calendar_month));
        return page;
    }

    /**
     * Returns the text of the TextView with this id under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
