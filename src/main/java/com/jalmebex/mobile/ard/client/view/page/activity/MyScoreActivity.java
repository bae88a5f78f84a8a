/*
 * Shows the signed-in user's score records as a paged list that can be pulled down to reload and
 * pulled up to fetch the next page. initData posts the page size and page number with the user's
 * token. onRequestSuccess either replaces the list (page 1) or appends to it, then advances the
 * page counter and stops further loading once a page comes back short. Pull-down resets the
 * counter and the flag before requesting, and both the success and failure handlers end the pull
 * animation through stopLoading. The inner adapter reads mDataList directly, so every change to
 * the list is followed by notifyDataSetChanged.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.vo.res.MyScoreResVo;
import com.jalmebex.mobile.ard.vo.res.bean.ScoreRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class MyScoreActivity extends AppBaseActivity implements LoadingView.LoadingRefreshLister{
    private PullToRefreshListView mRefreshList;
    private ListView mListView;
    private View mEmptyView;

    /**
     * Rows requested per page; a response with fewer rows than this marks the last page.
     */
    private int PAGE_SIZE = 10;
    /**
     * Next page number to request, starting at 1; it only grows after a successful response, so a
     * failed or rejected request leaves the same page to be asked for again.
     */
    private int INDEX = 1;
    /**
     * Cleared once a short page arrives; pull-down sets it back to true.
     */
    private boolean canLoadMore = true;
    private Handler mHandler = new Handler();

    private ScoreAdapter mAdapter;
    private ArrayList<ScoreRecord> mDataList = new ArrayList<ScoreRecord>();

    @Override
    protected void setHeader() {
        super.setHeader();
        mTitle.setText("积分明细");
    }

    @Override
    public void initViews(Context context, View root) {
        mRefreshList = (PullToRefreshListView)findViewById(R.id.activity_score_list);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        mRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mRefreshList.getRefreshableView();
        mAdapter = new ScoreAdapter();
        mListView.setAdapter(mAdapter);
        initEmptyView();
    }

    private void initEmptyView() {
        mEmptyView = findViewById(R.id.view_empty);
        TextView mMsgView = (TextView) findViewById(R.id.view_empty_txt);
        findViewById(R.id.view_empty_btn).setVisibility(View.GONE);
        mMsgView.setText("暂无记录");
    }

    @Override
    public void bindListener() {
        mLoadingView.setRefreshListener(this);
        mRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Reset before the request so onRequestSuccess sees page 1 and clears the old rows
                // instead of appending to them.
                INDEX = 1;
                canLoadMore = true;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // After the last page, pull-up sends no request but still has to end the refresh
                // animation.
                if (canLoadMore) {
                    initData();
                } else {
                    stopLoading();
                }
            }
        });
    }

    @Override
    public void initData() {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("pageSize", PAGE_SIZE+"");
        map.put("pageNum", INDEX+"");
        sendPostGsonRequest("https://api.example/service/myScore", mApplication.getToken(), map, MyScoreResVo.class);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        stopLoading();
        MyScoreResVo mResVo = (MyScoreResVo) obj;
        if (mResVo.getCode() == 0) {
            // The empty view is attached only after the first successful response, so the
            // no-records message does not appear while the first page is still loading.
            if (mListView.getEmptyView() == null)
                mListView.setEmptyView(mEmptyView);
            // Page 1 replaces the list: after three full pages INDEX is 4, pull-down sets it to 1,
            // and the next success clears the 30 old rows before adding the new ones.
            if (INDEX == 1) {
                mDataList.clear();
            }
            // With PAGE_SIZE 10, a first page of 10 rows moves INDEX to 2 and keeps loading
            // enabled; a second page of 4 rows moves INDEX to 3 and clears canLoadMore.
            INDEX++;
            mDataList.addAll(mResVo.getScoreList());
            mAdapter.notifyDataSetChanged();
            // a short page means there is nothing more to load
            if (mResVo.getScoreList().size() < PAGE_SIZE) {
                canLoadMore = false;
            }
        } else {
            // A non-zero code leaves the list, INDEX and canLoadMore untouched and only shows the
            // server message.
            showShortToast(mResVo.getMessage());
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        stopLoading();
    }

    private void stopLoading() {
        // Ends the pull animation 100 ms later on the handler's thread, after the current callback
        // has returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshList.onRefreshComplete();
            }
        }, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }

    private class ScoreAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ScoreRecord item = mDataList.get(position);
            ViewHolder holder;
            // Rows are inflated once and then reused; the holder cached in the tag saves repeated
            // findViewById calls on recycled views.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_score, null);
                holder = new ViewHolder();
                holder.score = (TextView)convertView.findViewById(R.id.item_score_num);
                holder.name = (TextView)convertView.findViewById(R.id.item_score_name);
                holder.date = (TextView)convertView.findViewById(R.id.item_score_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Scores are shown with a leading plus sign.
            holder.score.setText("+" + CommonUtils.setNull2Empty(item.getScore()));
            holder.name.setText(CommonUtils.setNull2Empty(item.getRuleName()));
            holder.date.setText(DateUtils.transferLongToDateTime(item.getAddTime()));
            return convertView;
        }

        private class ViewHolder {
            public TextView score;
            public TextView name;
            public TextView date;
        }
    }

    @Override
    public void doRefresh() {
        initData();
    }
}
