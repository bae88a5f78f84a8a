/*
 * Shows one notice as HTML in a WebView. The SiteArticle passed in the intent supplies only the
 * notice id. The response supplies the title, time and body, and onRequestSuccess joins them into
 * one HTML document. Pull gestures on the web view are off, and a retry from the loading helper
 * runs loadData again.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.vo.res.NoticeDetailResVo;
import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.webview.PullToRefreshWebView;

import java.util.HashMap;
import java.util.Map;

public class NoticeWebDetailActivity extends AppBaseActivity implements RefreshListener
{

	private PullToRefreshWebView pullWebView;
	private WebView webView;

	private String noticeId;
	private SiteArticle article;

	@Override
	public void initView(Context context, View view)
	{
		pullWebView = (PullToRefreshWebView) findViewById(R.id.web_view);
		// Pull gestures are off, so the pull wrapper only hosts the WebView.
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
	}

	@Override
	public void onRequestSuccess(String url, Object data)
	{
		super.onRequestSuccess(url, data);
		NoticeDetailResVo vo = (NoticeDetailResVo) data;
		if (vo.getCode() == 0)
		{
			// A centred heading made from the formatted title and a small grey right-aligned date
			// line go before the formatted body.
			String style = "<h1 style=\"font-weight:normal;font-size:18px;text-align:center;color:#3d4245;font-size:16px\">"
					+ CommonUtil.formatText(vo.getTitle())
					+ "</h1><p style=\"text-align:right;font-size:12px;color:#cccccc;\">"
					+ DateUtil.formatDate(vo.getAddTime()) + "</p>";
			String content = CommonUtil.formatText(vo.getArticleContent());
			// With a null base URL the markup loads without an origin, so relative links in the
			// article do not resolve.
			webView.loadDataWithBaseURL(null, style + content, "text/html",
					"utf-8", null);
		}
		else
		{
			// A nonzero code leaves the WebView as it was and shows the server's message.
			showToast(vo.getMessage());
		}
	}

	@Override
	public void loadData()
	{
		// A null article shows the error toast; an article with an empty id sends nothing and
		// shows nothing.
		if (article != null)
		{
			noticeId = article.getSid();
			if (!CommonUtil.isEmpty(noticeId))
			{
				Map<String, String> values = new HashMap<String, String>();
				values.put("noticeId", noticeId);
				requestApi("https://app.lending.example/service/watchNoticeDetail", UserSession.getToken(), values,
						NoticeDetailResVo.class);
			}
		}
		else
		{
			showToast("网络异常");
		}
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_web_simple;
	}

	@Override
	protected void initTitle()
	{
		super.initTitle();
		titleView.setText("公告");

		// The notice comes in the intent under the "msg_id" extra, and loadData reads it from this
		// field.
		article = (SiteArticle) getIntent().getSerializableExtra("msg_id");
	}

	@Override
	public void setListeners()
	{
		loadingHelper.setRefreshListener(this);
	}

	@Override
	public void onRefresh()
	{
		loadData();
	}

}
