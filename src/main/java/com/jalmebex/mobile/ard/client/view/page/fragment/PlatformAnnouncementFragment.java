/*
 * Shows a paged list of site notices of type 1, fetched 20 at a time, with pull-to-refresh and
 * load-more on scroll. INDEX is the page number shared by all paths: refresh sets it to 1,
 * load-more increments it, and a failure takes a later page back. A response for page 1 replaces
 * the list and later pages are appended; canLoadMore is recomputed from whether the page came back
 * full. Tapping a row opens NoticeWebDetailActivity with that notice's id, title and publish time.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbTabFragment;
import com.jalmebex.mobile.ard.client.view.page.activity.NoticeWebDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.PlatformAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ListViewPageHelper;
import com.jalmebex.mobile.ard.vo.res.SiteArticleResVo;
import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class PlatformAnnouncementFragment extends TzbTabFragment implements AdapterView.OnItemClickListener {



	/**
	 * Used both as the request size and as the threshold for the last page: a page shorter than 20
	 * ends paging.
	 */
	private static final int PAGE_SIZE = 20;

	/**
	 * One-based page number; a failed load-more steps it back, but it never goes below 1.
	 */
	private int INDEX = 1;

	ListView platformListview;
	PtrClassicFrameLayout ptr;
	ImageView viewEmptyImg;
	TextView viewEmptyTxt;
	Button viewEmptyBtn;
	LinearLayout viewEmpty;

	private Handler mHandler = new Handler();

	private PlatformAdapter platformAdapter;
	private boolean canLoadMore = true;
	/**
	 * Backs both the adapter and onItemClick, so a click position indexes straight into this list.
	 */
	private ArrayList<SiteArticle> mDataList = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.platform_fragment;
	}


	@Override
	public void setupComponent() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initData() {
		viewEmptyImg = (ImageView) mRoot.findViewById(R.id.view_empty_img);
		viewEmptyTxt = (TextView) mRoot.findViewById(R.id.view_empty_txt);
		viewEmptyBtn = (Button) mRoot.findViewById(R.id.view_empty_btn);
		viewEmpty = (LinearLayout) mRoot.findViewById(R.id.view_empty);
		platformListview = (ListView) mRoot.findViewById(R.id.platform_listview);
		ptr = (PtrClassicFrameLayout) mRoot.findViewById(R.id.ptr);
		refresh();
		platformListview.setOnItemClickListener(this);
		getData();
		//滑动监听
		ListViewPageHelper.setListener(platformListview, new ListViewPageHelper.OnLoadMoreListener() {
			public void onLoadMore(AbsListView absListView) {
				// canLoadMore changes only after a successful page, so it keeps its value across
				// failed requests.
				if (canLoadMore) {
					INDEX++;
					getData();
				}else {
					showShortToast("已是最后一页");
				}
			}
		});
		platformAdapter=new PlatformAdapter(mContext);
		platformListview.setAdapter(platformAdapter);
		platformAdapter.notifyDataSetChanged();
		stopLoading();
	}

	/**
	 * 下拉刷新
	 */
	private void refresh() {
		ptr.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Resets to page 1 one second after the pull, so the response replaces the list
				// instead of being appended to it.
				frame.postDelayed(new Runnable() {

					@Override
					public void run() {
						INDEX=1;
						getData();
					}
				}, 1000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		ptr.setLastUpdateTimeRelateObject(this);
		ptr.setResistance(1.7f);
		ptr.setRatioOfHeaderHeightToRefresh(1.2f);
		ptr.setDurationToClose(200);
		ptr.setDurationToCloseHeader(1000);
		// With pull-to-refresh off, a refresh starts when the header is released past the
		// threshold, not while it is still being pulled.
		ptr.setPullToRefresh(false);
		ptr.setKeepHeaderWhenRefresh(true);
		// Triggers a refresh 150 ms after setup, which shows the header and runs onRefreshBegin.
		ptr.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptr.autoRefresh();
			}
		}, 150);
		ptr.setEnabledNextPtrAtOnce(true);
		ptr.setPullToRefresh(false);
	}

	/**
	 * Sends type=1, pageSize=20 and pageNum=INDEX; after the first load-more, for example, pageNum
	 * is 2. onRequestSuccess casts every response to SiteArticleResVo without checking its tag.
	 */
	private void getData(){

		HashMap<String, String> map = new HashMap<>();
		map.put("type","1");
		map.put("pageSize", PAGE_SIZE +"");
		map.put("pageNum", INDEX +"");
		//获取最新消息
		sendPostGsonRequest("https://app.lender.example/service/siteNotice",
				mApplication.getToken(), map, SiteArticleResVo.class);

	}

	@Override
	public void onRequestSuccess(String tag, Object obj) {
		super.onRequestSuccess(tag, obj);
		SiteArticleResVo msgResVo = (SiteArticleResVo) obj;
		Log.e("TAG",msgResVo.toString());
		if (msgResVo.getCode() == 0) {
			if (ptr == null) return;
			// An empty first page hides the list and shows the "no records" view.
			if (msgResVo.getSiteArticalList().size() == 0 && INDEX == 1) {
				ptr.setVisibility(View.GONE);
				viewEmpty.setVisibility(View.VISIBLE);
				viewEmptyBtn.setVisibility(View.GONE);//不显示按钮
				viewEmptyTxt.setText("暂无记录");
			}else {
				ptr.setVisibility(View.VISIBLE);
				viewEmpty.setVisibility(View.GONE);
				// Page 1 clears the list so that a refresh replaces it; later pages keep the
				// earlier rows and append to them.
				if (INDEX==1) {
					mDataList.clear();
				}

				for (SiteArticle siteArticle : msgResVo.getSiteArticalList()) {
					mDataList.add(siteArticle);
				}
				platformAdapter.setDataList(mDataList);
				platformAdapter.notifyDataSetChanged();
				// For example, a page of 20 keeps canLoadMore true, while a page of 7 sets it
				// false, so the next scroll to the end only shows the last-page toast.
				if (msgResVo.getSiteArticalList().size()<PAGE_SIZE){
					canLoadMore =false;
				}else {
					canLoadMore =true;
				}
			}

		} else {
			// A server error on a later page takes INDEX back, so the next scroll asks for the
			// same page again.
			if (INDEX > 1) INDEX--;
			showShortToast(msgResVo.getMessage());
		}
		stopLoading();

	}

	@Override
	public void onRequestFail(String tag, Exception e) {
		super.onRequestFail(tag, e);
		if (INDEX > 1) INDEX--;
		stopLoading();
	}

	/**
	 * 结束刷新，加载动画
	 *
	 */
	private void stopLoading() {
		// refreshComplete is posted 100 ms later to close the header, and it runs on every success
		// or failure path.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ptr.refreshComplete();
			}
		}, 100);
	}

	private void initEmptyView(View root) {
		TextView mMsgView = (TextView) root.findViewById(R.id.view_empty_txt);
		root.findViewById(R.id.view_empty_btn).setVisibility(View.GONE);
		mMsgView.setText("暂无记录");
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		Intent intent = new Intent();
		// Reads the sid, title and publish time of the row at pos from mDataList, which stays in
		// step with the adapter's list.
		intent.putExtra("msg_id", mDataList.get(pos).getSid());
		intent.putExtra("title", mDataList.get(pos).getTitle());
		intent.putExtra("time",mDataList.get(pos).getPublishTime());
		intent.setClass(mContext, NoticeWebDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		startActivity(intent);
	}
}
