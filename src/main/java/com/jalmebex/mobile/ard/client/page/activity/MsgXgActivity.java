/*
 * Shows one message, and the integer "type" in params decides how. Type 2 shows the title, content
 * and timestamp passed in directly. Type 5 fetches an article by id and renders it as HTML in a
 * WebView. getLayoutId, initView, initTitle, setListeners and loadData each switch on the same
 * value, so the views a method touches exist only for the matching type. Any other type gets the
 * web layout but no views, title or data.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.core.net.UrlCodec;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.vo.res.NoticeDetailResVo;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.webview.PullToRefreshWebView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MsgXgActivity extends AppBaseActivity implements RefreshListener
{

	/**
	 * These three views are looked up only for type 2 and stay null for every other type.
	 */
	private TextView msgTitleView;
	private TextView dateView;
	private TextView contentView;
	
	private PullToRefreshWebView pullWebView;
	private WebView webView;
	
	@Override
	public void initView(Context context, View view)
	{
		// type 2 shows a plain text notice, type 5 an HTML article
		switch (params.getInt("type"))
		{
		case 2:
			msgTitleView = (TextView) findViewById(R.id.tv_msg_title);
			dateView = (TextView) findViewById(R.id.tv_date);
			contentView = (TextView) findViewById(R.id.tv_msg_content);
			break;
		case 5:
			pullWebView = (PullToRefreshWebView) findViewById(R.id.web_view);
			// Pull gestures are off, so the pull wrapper serves only as the container for the
			// WebView.
			pullWebView.setMode(Mode.DISABLED);
			webView = pullWebView.getRefreshableView();
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(true);
			WebSettings webSettings = webView.getSettings();
			// Network resources the page loads are not served from the WebView cache.
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setDefaultTextEncodingName("UTF-8");

			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestFailed(String url, Exception exception)
	{
		super.onRequestFailed(url, exception);
	}

	@Override
	public void onRequestSuccess(String url, Object data)
	{
		super.onRequestSuccess(url, data);

		// Only the notice-detail response is handled; the incoming url is matched against the form
		// produced by UrlCodec.encode.
		if (url.equals(UrlCodec.encode("https://app.lending.example/service/watchNoticeDetail")))
		{
			NoticeDetailResVo vo = (NoticeDetailResVo) data;
			// Code 0 means success; any other code shows the server's message instead of the
			// article.
			if (vo.getCode() == 0)
			{
				// Builds a centred heading from the formatted title and a small grey right-aligned
				// date line, then appends the formatted body to form one HTML document.
				String style = "<h1 style=\"font-weight:normal;font-size:18px;text-align:center;color:#3d4245;font-size:16px\">"
						+ CommonUtil.formatText(vo.getTitle())
						+ "</h1><p style=\"text-align:right;font-size:12px;color:#cccccc;\">"
						+ DateUtil.formatDate(vo.getAddTime()) + "</p>";
				String content = CommonUtil.formatText(vo.getArticleContent());
				// With a null base URL the markup loads without an origin, so relative links in
				// the article have nothing to resolve against.
				webView.loadDataWithBaseURL(null, style + content, "text/html",
						"utf-8", null);
				
			}
			else
			{
				showToast(vo.getMessage());
			}
		}
	}

	@Override
	public void loadData()
	{
		switch (params.getInt("type"))
		{
		case 2:
			msgTitleView.setText(params.getString("title"));
			contentView.setText(params.getString("content"));
			// addTime is read as epoch milliseconds and formatted as year-month-day
			// hour:minute:second in the device's default time zone.
			dateView.setText( ""+
					(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
							Locale.getDefault())).format(params
							.getLong("addTime")));
			break;
		case 5:
			// Only the notice id goes into the body; the session token travels separately, and the
			// result comes back through onRequestSuccess.
			Map<String, String> values = new HashMap<String, String>();
			values.put("noticeId", params.getString("id"));
			requestApi("https://app.lending.example/service/watchNoticeDetail", UserSession.getToken(), values,
					NoticeDetailResVo.class);
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId()
	{
		// Type 2 uses the plain text layout, and every other type falls back to the web layout.
		return params.getInt("type") == 2 ? R.layout.activity_msg_xtgg
				: R.layout.activity_web_simple;
	}

	@Override
	protected void initTitle()
	{
		super.initTitle();
		switch (params.getInt("type"))
		{
		case 2:
			// Types 2 and 5 get their own titles; any other type keeps the title set by the base
			// class.
			titleView.setText("公告");
			break;
		case 5:
			titleView.setText("资讯");
			break;
		default:
			break;
		}
	}

	@Override
	public void setListeners()
	{
		switch (params.getInt("type"))
		{
		case 2:

			break;
		case 5:
			// Only type 5 has a request to repeat, so only it hooks into the loading helper's
			// refresh.
			loadingHelper.setRefreshListener(this);
			break;
		default:
			break;
		}

	}

	@Override
	public void onRefresh()
	{
		// A refresh repeats the type 5 request through loadData.
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

}
