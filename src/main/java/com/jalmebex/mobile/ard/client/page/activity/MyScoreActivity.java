/*
 * Lists the user's points records one page at a time in a pull-to-refresh list. loadData requests
 * the page held in pageNum. On success, onRequestSuccess replaces the list when that page was 1
 * and appends to it otherwise, then advances pageNum. The loading helper's retry calls onRefresh,
 * and list pull gestures go to ScoreRefreshListener. The pull spinner is stopped after every
 * response, whether it succeeded or failed.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.vo.res.MyScoreResVo;
import com.jalmebex.mobile.ard.vo.res.bean.ScoreRecord;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyScoreActivity extends AppBaseActivity implements RefreshListener
{
	private View emptyView;
	
	PullToRefreshListView pullListView;
	private ListView listView;
	
	private ScoreListAdapter adapter;
	
	/**
	 * Sent as the page size and also used to detect the last page.
	 */
	private int pageSize = 10;
	/**
	 * The 1-based page to request next; page 1 means a fresh load that replaces the records.
	 */
	int pageNum = 1 ;
	/**
	 * Cleared once a page returns fewer than pageSize records.
	 */
	boolean hasMore = true;
	
	/**
	 * Labels the empty-state view; it is attached to the list only after the first successful
	 * response, so no empty message appears while the first page loads.
	 */
	private void showEmptyView()
	{
		emptyView = findViewById(R.id.layout_empty);
		TextView tv1 = (TextView) findViewById(R.id.tv_empty_1);
		View emptyButton = findViewById(R.id.bt_empty);
		emptyButton.setVisibility(View.GONE);

		tv1.setText("暂无记录");
	}

	private Handler handler = new Handler();

	final void stopRefreshing()
	{
		// Posted to the main thread after 100 ms, so the refresh animation ends after the list
		// update has been queued.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				pullListView.onRefreshComplete();
			}
		}, 100);
	}

	
	
	@Override
	public void initView(Context context, View view)
	{
		pullListView = (PullToRefreshListView) findViewById(R.id.list_myscore);
		pullListView.setMode(Mode.BOTH);
		listView = pullListView.getRefreshableView();

		adapter = new ScoreListAdapter(this);
		listView.setAdapter(adapter);
		showEmptyView();
	}

	@Override
	public void onRequestFailed(String url, Exception exception)
	{
		super.onRequestFailed(url, exception);
		stopRefreshing();

	}

	@Override
	public void onRequestSuccess(String url, Object data)
	{
		super.onRequestSuccess(url, data);
		stopRefreshing();

		MyScoreResVo vo = (MyScoreResVo) data;
		if(vo.getCode()==0){
			
			
			if (listView.getEmptyView() == null)
			{
				listView.setEmptyView(emptyView);
			}
			// Page 1 is a fresh load, so records from earlier pages are dropped before the new
			// ones are added.
			if(pageNum == 1){
				scoreRecords.clear();
			}
			
			// Advanced before adding, e.g. once page 1 arrives pageNum is 2, and the next loadData
			// asks for page 2.
			pageNum ++;
		
			scoreRecords.addAll(vo.getScoreList());
			adapter.notifyDataSetChanged();

			// a short page means the last page was reached
			if(vo.getScoreList().size() < pageSize){
				hasMore = false;
			}

		}else{

			showToast(vo.getMessage());
		}
	}


	@Override
	public void loadData()
	{
		Map<String, String> values = new HashMap<String, String>();
		// Both are sent as strings, e.g. pageSize "10" and pageNum "1" on the first load.
		values.put("pageSize", ""+pageSize);
		values.put("pageNum", ""+pageNum);
		requestApi("https://app.lending.example/service/myScore", UserSession.getToken(), values, MyScoreResVo.class);

	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_list_with_title;
	}

	@Override
	protected void initTitle()
	{
		super.initTitle();
		titleView.setText("积分明细");
	}

	@Override
	public void setListeners()
	{
		// The loading helper's retry reaches onRefresh, which calls loadData with the current
		// pageNum.
		loadingHelper.setRefreshListener(this);

		pullListView.setOnRefreshListener(new ScoreRefreshListener(this));
		
	}

	@Override
	public void onRefresh()
	{
		loadData();

	}
	
	/**
	 * Records gathered across pages; the adapter is notified after each change.
	 */
	ArrayList<ScoreRecord> scoreRecords = new ArrayList<ScoreRecord>();
}
