/*
 * Holds three cash strings and an int type, all set together by the constructor. They are exposed
 * both as public fields and through getters and setters, so either path reads and writes the same
 * state.
 */
package com.jalmebex.mobile.ard.vo.lay;

public class ProfileCash {
	public String cash1;
	public String cash2;
	public String cash3;
	public int type;

	public ProfileCash(int type, String cash1, String cash2, String cash3) {
		super();
		this.type = type;
		this.cash1 = cash1;
		this.cash2 = cash2;
		this.cash3 = cash3;
	}

	public String getCash1() {
		return cash1;
	}

	public void setCash1(String cash1) {
		this.cash1 = cash1;
	}

	public String getCash2() {
		return cash2;
	}

	public void setCash2(String cash2) {
		this.cash2 = cash2;
	}

	public String getCash3() {
		return cash3;
	}

	public void setCash3(String cash3) {
		this.cash3 = cash3;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
