/*
 * Shows the project categories with pull-down refresh, falling back to the last good reply kept in
 * dataCache when a request fails or is rejected. Each code-0 reply is cached and handed to the
 * adapter, while error and non-zero replies replay the cached reply through onRequestSuccess. Four
 * panels sit over the list: emptyLayout is their container, errorLayout is shown when a request
 * goes out, loadingLayout is shown when a reply holds no categories, and retryLayout is shown when
 * nothing can be listed. initAdapter must run before any reply, since these paths use categories
 * and adapter.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppTabBaseFragment;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.net.api.UrlCodec;
import com.jalmebex.mobile.ard.client.adapter.ListTouziAdapter;
import com.jalmebex.mobile.ard.client.page.activity.MainActivity;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.res.ProjectCategoryResVo;
import com.jalmebex.mobile.ard.vo.res.bean.ProjectCategory;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class TouziFragment extends AppTabBaseFragment {

	private FrameLayout emptyLayout;
	private LinearLayout loadingLayout, errorLayout, retryLayout;
	private PullToRefreshListView refreshList;
	private ListView listView;
	private ListTouziAdapter adapter;

	List<ProjectCategory> categories;

	@Override
	public void initViews(Context ctx, View view) {
		emptyLayout = (FrameLayout) view.findViewById(R.id.view_loading);

		loadingLayout = (LinearLayout) view.findViewById(R.id.layout_loading);
		errorLayout = (LinearLayout) view.findViewById(R.id.layout_loading_error);
		retryLayout = (LinearLayout) view.findViewById(R.id.layout_loading_try_again);

		// In the starting state the list is hidden and the container shows errorLayout, as happens
		// whenever onClick or onStart sends a request.
		emptyLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.INVISIBLE);
		retryLayout.setVisibility(View.INVISIBLE);

		refreshList = (PullToRefreshListView) view.findViewById(R.id.list_touzi);
		listView = refreshList.getRefreshableView();
		refreshList.setMode(Mode.PULL_DOWN_TO_REFRESH);
		listView.setVisibility(View.GONE);
		// This overrides the INVISIBLE set above, so retryLayout takes no space until a failure
		// shows it.
		retryLayout.setVisibility(View.GONE);
	}

	@Override
	public void onRequestError(String url, Exception error) {
		// The comparison uses UrlCodec.encode of the same literal passed to request, so the two
		// strings must stay identical.
		if (url.equals(UrlCodec.encode("https://app.example/service/projectCategory"))) {
			// Replays the cached reply so earlier categories stay listed. If the cache returns
			// null, getCode throws inside onRequestSuccess and its catch block sets the panels.
			onRequestSuccess(url, dataCache.get("ProjectCategoryResVo", ProjectCategoryResVo.class));
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
			// Cached rows on a visible list hide the whole container. Otherwise the container
			// shows retryLayout, whose click resends the request.
			if (listView.getVisibility() == View.VISIBLE && categories.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.INVISIBLE);
				loadingLayout.setVisibility(View.INVISIBLE);
				retryLayout.setVisibility(View.INVISIBLE);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.INVISIBLE);
				loadingLayout.setVisibility(View.INVISIBLE);
				retryLayout.setVisibility(View.VISIBLE);
			}
		}
		// hideLoading and the base error handling run for every url, not only the category one.
		hideLoading();
		super.onRequestError(url, error);
	}

	@Override
	public void onRequestSuccess(String url, Object obj) {
		try {
			super.onRequestSuccess(url, obj);
			if (url.equals(UrlCodec.encode("https://app.example/service/projectCategory"))) {
				ProjectCategoryResVo projectCategoryResVo = (ProjectCategoryResVo) obj;
				switch (projectCategoryResVo.getCode()) {
				case 0:
					//@formatter:off
					dataCache.put("ProjectCategoryResVo", projectCategoryResVo);
					// The reply was cached just above. This method stores only code-0 replies, so
					// a replay from dataCache enters this case unless the cache returns null.
					categories = projectCategoryResVo.getCategoryList();
					adapter.setList(categories);
					adapter.notifyDataSetChanged();
					refreshList.onRefreshComplete();
					// An empty category list hides the list and shows loadingLayout, whose click
					// resends the request.
					if (categories.size() <= 0) {
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						errorLayout.setVisibility(View.INVISIBLE);
						loadingLayout.setVisibility(View.VISIBLE);
						retryLayout.setVisibility(View.INVISIBLE);
					} else if(listView.getVisibility() == View.VISIBLE) {
						// This branch and the next both make the list visible and hide the
						// container, whatever the list's visibility was before.
						listView.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						errorLayout.setVisibility(View.INVISIBLE);
						loadingLayout.setVisibility(View.INVISIBLE);
						retryLayout.setVisibility(View.INVISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						errorLayout.setVisibility(View.INVISIBLE);
						loadingLayout.setVisibility(View.INVISIBLE);
						retryLayout.setVisibility(View.INVISIBLE);
					}
					hideLoading();
					break;
				default:
					// Worked case: with three categories cached and a non-zero reply, the replay
					// runs case 0, which fills the adapter and shows the list. The check below
					// then finds the list visible with three categories and hides the container,
					// and the server message is toasted.
					onRequestSuccess(url, dataCache.get("ProjectCategoryResVo", ProjectCategoryResVo.class));
					adapter.notifyDataSetChanged();
					refreshList.onRefreshComplete();
					if (listView.getVisibility() == View.VISIBLE && categories.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						errorLayout.setVisibility(View.INVISIBLE);
						loadingLayout.setVisibility(View.INVISIBLE);
						retryLayout.setVisibility(View.INVISIBLE);
					} else {
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						errorLayout.setVisibility(View.INVISIBLE);
						loadingLayout.setVisibility(View.INVISIBLE);
						retryLayout.setVisibility(View.VISIBLE);
					}
					hideLoading();
					//@formatter:on
					showToast(projectCategoryResVo.getMessage());
					break;
				}
			}
		} catch (Exception e) {
			// Any exception above ends here, including a null replay; the list stays shown only if
			// it is visible and categories is non-empty, otherwise the retry panel appears.
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
			if (listView.getVisibility() == View.VISIBLE && categories.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				errorLayout.setVisibility(View.INVISIBLE);
				loadingLayout.setVisibility(View.INVISIBLE);
				retryLayout.setVisibility(View.INVISIBLE);
			} else {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.INVISIBLE);
				loadingLayout.setVisibility(View.INVISIBLE);
				retryLayout.setVisibility(View.VISIBLE);
			}
			hideLoading();
		}
	}

	/**
	 * Ends the pull animation and shows the container with retryLayout only when the list is
	 * hidden; loadingLayout is left as it was.
	 */
	@Override
	public void onRefreshDone() {
		super.onRefreshDone();
		refreshList.onRefreshComplete();
		if (listView.getVisibility() == View.VISIBLE) {
			emptyLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.INVISIBLE);
			retryLayout.setVisibility(View.INVISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.INVISIBLE);
			retryLayout.setVisibility(View.VISIBLE);
		}
		hideLoading();
	}

	@Override
	public void initAdapter() {
		// A fresh empty list lets the size checks elsewhere run before the first reply arrives.
		categories = new ArrayList<ProjectCategory>();
		adapter = new ListTouziAdapter(activity);
		adapter.setList(categories);
		refreshList.setAdapter(adapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.tab_touzi;
	}

	@Override
	public void setListeners() {
		// Both panels route to onClick, where each resends the category request with null params.
		loadingLayout.setOnClickListener(this);
		retryLayout.setOnClickListener(this);
		// 列表点击效果
		refreshList.setOnItemClickListener(new TouziItemClickListener(TouziFragment.this));
		refreshList.setOnRefreshListener(new TouziRefreshListener(TouziFragment.this));
	}

	@Override
	public void onClick(View v) {
		if (!ClickUtil.isFastClick()) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.layout_loading:
				// While nothing is listed, the container switches to errorLayout before the
				// request goes out; a visible list stays as it is during the reload.
				if (listView.getVisibility() == View.GONE) {
					listView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.INVISIBLE);
					retryLayout.setVisibility(View.INVISIBLE);
				}
				request("https://app.example/service/projectCategory", app.getToken(), null, ProjectCategoryResVo.class);
				break;
			case R.id.layout_loading_try_again:
				if (listView.getVisibility() == View.GONE) {
					listView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					errorLayout.setVisibility(View.VISIBLE);
					loadingLayout.setVisibility(View.INVISIBLE);
					retryLayout.setVisibility(View.INVISIBLE);
				}
				request("https://app.example/service/projectCategory", app.getToken(), null, ProjectCategoryResVo.class);
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TouziFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TouziFragment");
	}

	@Override
	public void onStart() {
		super.onStart();
		// With either TZBApplication flag set, or with another tab current, onStart loads nothing.
		if (!TZBApplication.pushEnabled && !TZBApplication.statisticsEnabled && MainActivity.currentTab == 1) {
			// 先显示缓存数据，再请求最新数据
			onRequestSuccess(UrlCodec.encode("https://app.example/service/projectCategory"),
					dataCache.get("ProjectCategoryResVo", ProjectCategoryResVo.class));
			// The cached replay above uses the encoded url so it reaches the category branch. If
			// it left the list hidden, errorLayout shows while the fresh request runs.
			if (listView.getVisibility() == View.GONE) {
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.INVISIBLE);
				retryLayout.setVisibility(View.INVISIBLE);
			}
			request("https://app.example/service/projectCategory", app.getToken(), null, ProjectCategoryResVo.class);
		}
	}
}
