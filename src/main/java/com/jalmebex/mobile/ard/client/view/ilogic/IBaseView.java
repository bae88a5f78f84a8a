/*
 * Base view contract extended by the screen interfaces: a toast, closing the page, and showing or
 * hiding loading.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

public interface IBaseView {
	
	void showToast(String text);
	
	void closePage();
	
	void showLoading();
	
	void hideLoading();

}
