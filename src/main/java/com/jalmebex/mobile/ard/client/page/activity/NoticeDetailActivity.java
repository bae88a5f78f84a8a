/*
 * Shows one notice as plain text. initTitle reads the SiteArticle passed in the intent. loadData
 * shows its title and publish time at once and requests the full body by its id, and
 * onRequestSuccess fills in that body. A retry from the loading helper runs loadData again.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.vo.res.NoticeDetailResVo;
import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;

import java.util.HashMap;
import java.util.Map;

public class NoticeDetailActivity extends AppBaseActivity implements
		RefreshListener
{

	private TextView noticeTitleView;
	private TextView timeView;
	private TextView contentView;

	/**
	 * Taken from the article whenever one is present; otherwise it keeps its earlier value, which
	 * is null on the first load.
	 */
	private String noticeId;
	private SiteArticle article;

	@Override
	public void initView(Context context, View view)
	{
		noticeTitleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		contentView = (TextView) findViewById(R.id.tv_content);
	}

	@Override
	public void onRequestSuccess(String url, Object data)
	{
		super.onRequestSuccess(url, data);
		NoticeDetailResVo vo = (NoticeDetailResVo) data;
		if (vo.getCode() == 0)
		{
			// Only the body comes from the response; the title and time stay as set from the
			// intent.
			contentView.setText(CommonUtil.formatText(vo
					.getArticleContent()));
		}
		else
		{
			showToast(vo.getMessage());
		}
	}

	@Override
	public void loadData()
	{
		// With no article, noticeId is never set, so the request is skipped and the error toast
		// appears.
		if (article != null)
		{
			noticeTitleView.setText(CommonUtil.formatText(article.getTitle()));
			timeView.setText(DateUtil.formatDate(article.getPublishTime()));
			noticeId = article.getSid();
		}

		if (!CommonUtil.isEmpty(noticeId))
		{
			Map<String, String> values = new HashMap<String, String>();
			values.put("noticeId", noticeId);
			requestApi("https://app.lending.example/service/watchNoticeDetail", UserSession.getToken(), values,
					NoticeDetailResVo.class);
		}
		else
		{
			showToast("网络异常");
		}
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_msg_detail;
	}

	@Override
	protected void initTitle()
	{
		super.initTitle();
		titleView.setText("消息");

		// loadData depends on this field, so it has to be read before data loads.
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
