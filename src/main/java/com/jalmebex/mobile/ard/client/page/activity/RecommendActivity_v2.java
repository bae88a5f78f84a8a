/*
 * Lists the user's invite records page by page in a pull-to-refresh list. When there are none, it
 * offers a share button. requestInviteRecords asks for page pageNum of size pageSize.
 * onRequestSuccess tells the invite and share replies apart by the encoded URL: it either appends
 * records and advances pageNum, or opens the share popup. Both success and failure end the refresh
 * through finishRefreshDelayed. pageNum, hasMore and recommends hold the paging state shared by
 * the request and reply paths.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.req.ShareReqVo;
import com.jalmebex.mobile.ard.vo.res.RecomResVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;
import com.jalmebex.mobile.ard.vo.res.bean.Recommend;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase.Mode;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendActivity_v2 extends AppBaseActivity implements LoadingView.LoadingRefreshLister {

    View emptyView;
    PullToRefreshListView refreshListView;
    private ListView listView;
    private RecommendAdapter adapter;
    
    private int pageSize = 10;
	/**
	 * Next page to request; it starts at 1 and goes up by one after each successful invite reply.
	 */
	int pageNum = 1;
	/**
	 * Turns false once a page returns fewer than pageSize records.
	 */
	boolean hasMore = true;
	
	/**
	 * Created with the activity, so the delayed refresh-end runs on the main thread.
	 */
	private Handler handler = new Handler();
	ArrayList<Recommend> recommends = new ArrayList<Recommend>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_recommend_v2;
	}

	@Override
	public void initViews(Context context, View contentVIew) {
		refreshListView = (PullToRefreshListView) findViewById(R.id.rcl_content);
		// Both ends of the list can be pulled, and each pull goes to PullRefreshHandler.
		refreshListView.setMode(Mode.BOTH);
		listView = refreshListView.getRefreshableView();
		adapter = new RecommendAdapter(this);
		listView.setAdapter(adapter);
		
		initEmptyView(contentVIew);
	}
	
	private void initEmptyView(View contentVIew) {
		emptyView = findViewById(R.id.lay_empty);
		TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
		Button btnToBonus = (Button) findViewById(R.id.btn_to_bonus);
		
		tvEmpty.setText("您暂时没有推荐好友哦！");
		btnToBonus.setText("去推荐  赢奖励");
		// The empty view's button is handled in onClick, where it starts the share request.
		btnToBonus.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
    	// Each refresh and each retry from the loading view comes through here and asks for
    	// whatever page pageNum currently points at.
    	requestInviteRecords();
	}
    
	final void requestInviteRecords() {
    	HashMap<String,String> params = new HashMap<String,String>();
    	// Sent as strings. The first page is pageSize "10", pageNum "1".
    	params.put("pageSize", "" + pageSize);
    	params.put("pageNum", "" + pageNum);
    	sendPostGsonRequest("https://api.lending.example/service/inviteRecord", mApplication.getToken(), params, 
    				RecomResVo.class);
	}
	
	@Override
    public void bindListener() {
		// A retry from the loading view calls doRefresh.
		mLoadingView.setRefreshListener(this);
		refreshListView.setOnRefreshListener(new PullRefreshHandler(this));
	}
	
	@Override
	public void onRequestSuccess(String url, Object ret) {
		super.onRequestSuccess(url, ret);
		
		// Responses are matched on the encoded URL, so this must encode the same address that was
		// passed to sendPostGsonRequest.
		if (url.equals(EncryptUtil.MD5("https://api.lending.example/service/inviteRecord"))) {
			
			// The refresh ends whatever the result code, so the spinner also stops on a server
			// error.
			finishRefreshDelayed();
			RecomResVo retVo = (RecomResVo) ret;
			if (retVo.getCode() == 0) {
				// The empty view is attached only after the first successful reply, so the empty
				// message does not show while the first page is loading.
				if (listView.getEmptyView() == null) {
    				listView.setEmptyView(emptyView);
				}
				// Page 1 replaces the list instead of adding to it.
				if (pageNum == 1) {
					recommends.clear();
				}
				pageNum ++;
				recommends.addAll(retVo.getInviteList());
				adapter.notifyDataSetChanged();
				
				// With pageSize 10, a reply of 7 records marks the end. A reply of exactly 10
				// leaves hasMore true, even if nothing follows.
				if (retVo.getInviteList().size() < pageSize) {
					hasMore = false;
				}
				
			} else {
				showShortToast(retVo.getMessage());
			}
			
		} else if (url.equals(EncryptUtil.MD5("https://api.lending.example/service/share"))) {
			
			ShareResVo retVo = (ShareResVo) ret;
			switch (retVo.getCode()) {
			case 0:
				dismissProgressDialog();
				// inputBundle is inherited. The whole share reply goes to SharePopActivity as a
				// Serializable, with share_from set to 3.
				inputBundle.putSerializable("share_content", retVo);
				inputBundle.putInt("share_from", 3);
				openActivity(SharePopActivity.class, inputBundle);
				// Applied right after the launch so the popup enters with its own animation.
				overridePendingTransition(R.anim.bottom_push_in, R.anim.top_push_out);
				break;
			default:
				// The progress dialog opened by the share tap is dismissed on both the success and
				// the error branch.
				dismissProgressDialog();
				showShortToast(retVo.getMessage());
			}
		}
	}
	
	final void finishRefreshDelayed() {
		// Ends the refresh 100 ms later through DelayedRefreshRunnable, posted on the main
		// handler.
		handler.postDelayed(new DelayedRefreshRunnable(this), 100);
	}
	
	@Override
	protected void setHeader() {
		super.setHeader();
		mTitle.setText("邀请记录");
	}

    @Override
	public void doRefresh() {
		initData();
	}
    
    @Override
	public void onRequestFail(String url, Exception e) {
		super.onRequestFail(url, e);
		// A failed request also ends the refresh, the same as a successful one.
		finishRefreshDelayed();
	}
    
    @Override
	public void onClick(View v) {
		if (!ClickUtil.isFastDoubleClick()) {
			super.onClick(v);
			switch (v.getId()) {
				case R.id.btn_to_bonus:
					showProgressDialog("加载数据...");
					ShareReqVo reqVo = new ShareReqVo();
					// The share reply is handled in onRequestSuccess under the share URL.
					reqVo.setShareType(1);
					sendPostGsonRequest("https://api.lending.example/service/share", mApplication
							.getToken(), reqVo, ShareResVo.class);
					break;
			}
		}
	}
}
