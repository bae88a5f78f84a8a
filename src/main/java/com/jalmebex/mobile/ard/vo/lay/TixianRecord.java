/*
 * Maps withdrawal record status codes to display names and back through the Element enum, in which
 * code 0 is the QB entry.
 */
package com.jalmebex.mobile.ard.vo.lay;

import java.io.Serializable;

public class TixianRecord implements Serializable{
	private static final long serialVersionUID = 1L;

	public enum Element{
		QB(0,"全部"),
		YSL(10,"受理中"),
		ZZJS(30,"正在结算"),
		YJZX(40,"提现成功"),
		TXSB(50,"提现失败");

		private Element(int status,String statusName) {
			this.status = status;
			this.statusName = statusName;
		}

		private int status;
		private String statusName;
		
	};
	
	/**
	 * Returns "" for an unknown status; for example, 30 gives the name of ZZJS.
	 */
	public static String getNameByStatus(int status){
		Element[] allElements = Element.values();
		String statusName = "";
		for(Element item :allElements){
			if(item.status == status){
				statusName = item.statusName;
				break;
			}
		}
		return statusName;
	}
	
	/**
	 * An unknown name returns 0, the same code as QB, so a miss cannot be told apart from that
	 * entry. name must be non-null.
	 */
	public static int getCodeByName(String name){
		Element[] allElements = Element.values();
		int code = 0;
		for(Element item :allElements){
			if(name.equals(item.statusName)){
				code = item.status;
				break;
			}
		}
		return code;
	}
	
	
}
