/*
 * Shows the user's paged list of invite records with pull-to-refresh in both directions, and
 * offers a share action when that list is empty. initData checks the network and calls
 * requestInvites, which posts the current pageSize and pageNum. onRequestSuccess tells replies
 * apart by comparing the callback url with the MD5 of each request URL, appends each page to
 * recommendList and advances pageNum. Each invite-record reply, and each failed request, posts a
 * RecommendLoadTask through scheduleRefresh. The empty view's button sends a share request, and a
 * code-0 reply to it opens SharePopActivity.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragment;
import com.jalmebex.mobile.ard.client.page.activity.SharePopActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.req.ShareReqVo;
import com.jalmebex.mobile.ard.vo.res.RecomResVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;
import com.jalmebex.mobile.ard.vo.res.bean.Recommend;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendFragment extends AppBaseFragment implements LoadingView.LoadingRefreshLister {

	private ListView listView;
	private RecommendAdapter adapter;
	private int pageSize = 10;// 分页大小
	/**
	 * Next page to request. It starts at 1 and goes up by one only after a code-0 invite reply, so
	 * a failed or rejected page is requested again with the same number.
	 */
	int pageNum = 1;// 分页页码
	/**
	 * Set to false once a page returns fewer rows than pageSize, for example a 7-row page against
	 * pageSize 10.
	 */
	boolean hasMore = true;
	/**
	 * Created with no Looper argument, so posted tasks run on the thread that constructed the
	 * fragment.
	 */
	private Handler handler = new Handler();

	PullToRefreshListView refreshList;
	View emptyView;

	/**
	 * Rows behind the adapter. The list is emptied when page 1 arrives and appended to for every
	 * later page.
	 */
	ArrayList<Recommend> recommendList = new ArrayList<Recommend>();

	/*
	 * 初始化列表为空时显示的视图
	 */
	private void initEmptyView(View view) {
		emptyView = view.findViewById(R.id.view_empty);
		TextView tipView = (TextView) view.findViewById(R.id.tv_tip);
		Button btn = (Button) view.findViewById(R.id.btn_empty);
		tipView.setText("您暂时没有推荐好友哦！");
		btn.setText("去推荐  赢奖励");
		btn.setOnClickListener(this);
	}

	/*
	 * 发起推荐记录分页请求
	 */
	final void requestInvites() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageSize", pageSize + "");
		params.put("pageNum", pageNum + "");
		// onRequestSuccess matches the response against EncryptUtil.MD5 of this same literal, so
		// the two strings must stay identical.
		sendPostGsonRequest("https://app.example/service/inviteRecord", mApplication.getToken(), params, RecomResVo.class);
	}

	/*
	 * 延迟100毫秒投递任务
	 */
	final void scheduleRefresh() {
		// postDelayed runs the task 100 ms later on the handler's thread, after the current
		// callback has returned, rather than inline.
		handler.postDelayed(new RecommendLoadTask(RecommendFragment.this), 100);
	}

	/*
	 * 初始化并关联视图
	 */
	@Override
	@SuppressLint("NewApi")
	public void initViews(Context ctx, View view) {
		refreshList = (PullToRefreshListView) view.findViewById(R.id.list_ticket);
		refreshList.setMode(Mode.BOTH);
		listView = refreshList.getRefreshableView();
		// 设置分割线
		if (Build.VERSION.SDK_INT >= 21) {
			// getDrawable(int, Theme) exists only from API 21, so older devices use the
			// one-argument form.
			listView.setDivider(getResources().getDrawable(R.drawable.transparent_holo_line, null));
		} else {
			listView.setDivider(getResources().getDrawable(R.drawable.transparent_holo_line));
		}
		adapter = new RecommendAdapter(RecommendFragment.this);
		listView.setAdapter(adapter);
		initEmptyView(view);
	}

	@Override
	public void onRequestFail(String url, Exception error) {
		super.onRequestFail(url, error);
		scheduleRefresh();
	}

	@Override
	public void onRequestSuccess(String url, Object obj) {
		super.onRequestSuccess(url, obj);
		if (url.equals(EncryptUtil.MD5("https://app.example/service/inviteRecord"))) {
			scheduleRefresh();
			RecomResVo vo = (RecomResVo) obj;
			if (vo.getCode() == 0) {
				// The empty view is attached only after the first successful page, so the empty
				// tip stays hidden while that first request is pending.
				if (listView.getEmptyView() == null) {
					listView.setEmptyView(emptyView);
				}
				// Page 1 replaces any rows held so far; later pages are appended.
				if (pageNum == 1) {
					recommendList.clear();
				}
				pageNum++;
				recommendList.addAll(vo.getInviteList());
				adapter.notifyDataSetChanged();
				// A short page marks the end. With pageSize 10, a 10-row reply leaves hasMore
				// true, while a 4-row reply sets it false.
				if (vo.getInviteList().size() < pageSize) {
					hasMore = false;
				}
			} else {
				showShortToast(vo.getMessage());
			}
		} else if (url.equals(EncryptUtil.MD5("https://app.example/service/share"))) {
			ShareResVo vo = (ShareResVo) obj;
			switch (vo.getCode()) {
			case 0:
				// Both branches close the progress dialog that onClick opened before sending the
				// share request.
				closeProgress();
				inputBundle.putSerializable("share_content", vo);
				// The share reply and a source value of 3 go to SharePopActivity through
				// inputBundle, which then slides in from the bottom.
				inputBundle.putInt("share_from", 3);
				openActivity(SharePopActivity.class, inputBundle);
				getActivity().overridePendingTransition(R.anim.bottom_to_top, R.anim.anim_alpha_out);
				break;
			default:
				closeProgress();
				showShortToast(vo.getMessage());
				break;
			}
		}
	}

	@Override
	public void initData() {
		if (!CommonUtils.isNetworkAvailable(getActivity())) {
			showErr();
		} else {
			requestInvites();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_ticket;
	}

	@Override
	public void bindListener() {
		mLoadingView.setRefreshListener(this);
		refreshList.setOnRefreshListener(new RecommendRefreshListener(RecommendFragment.this));
	}

	@Override
	public void doRefresh() {
		initData();
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtil reports as fast double clicks are ignored.
		if (!ClickUtil.isFastDoubleClick()) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.btn_empty:
				openProgress();
				ShareReqVo req = new ShareReqVo();
				req.setShareType(1);
				// Share type 1 is the only field set. The reply is routed by its URL in
				// onRequestSuccess.
				sendPostGsonRequest("https://app.example/service/share", mApplication.getToken(), req, ShareResVo.class);
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The start and end calls are paired on resume and pause so analytics times this fragment
		// as its own page.
		MobclickAgent.onPageEnd("RecommendFragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RecommendFragment");
	}
}
