/*
 * Shows a list of coupons passed in by intent and returns the one the user taps. initData reads
 * the "coupon" list and the optional "ticketId" extra, configures the pull-to-refresh frame, wires
 * the listeners, then builds the adapter over that list and marks the preselected ticket. Tapping
 * a row flips that coupon's checked flag, returns it under "coupon" with RESULT_OK and closes the
 * screen. The back button returns RESULT_CANCELED. A pull gesture reloads nothing; it only ends
 * the refresh animation after 1.8 seconds.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.model.res.ConfirmInvestResVo;
import com.jalmebex.mobile.ard.client.presenter.CouponListPresenter;
import com.jalmebex.mobile.ard.client.view.injection.module.CouponListActivityModule;
import com.jalmebex.mobile.ard.client.view.page.adapter.CouponListAdapter;
import com.jalmebex.mobile.ard.lib.widget.banner.ptr.CusPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

public class CouponListActivity extends TzbActivity {

    @Inject
    CouponListPresenter couponListPresenter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.pull)
    CusPtrClassicFrameLayout pull;
    @Bind(R.id.lv_coupon)
    ListView lvCoupon;
    private CouponListAdapter mCouponListAdapter;
    private List<ConfirmInvestResVo.ResultListBean> resultList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_couponlist;
    }

    @Override
    public void setupComponent() {
        // inject(this) on the module's subcomponent fills the @Inject presenter field; this runs
        // as its own setup step, apart from the view work in initData.
        mApplication.getUserComponent().plus(new CouponListActivityModule(this))
                .inject(this);


    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.CouponListActivity);

        // This list goes to the adapter and is also indexed by the click handler, so both read the
        // same beans.
        resultList = (List<ConfirmInvestResVo.ResultListBean>) getIntent().getSerializableExtra("coupon");
        String ticketId = getIntent().getStringExtra("ticketId");
        doRefresh();
        initListener();
        // The adapter has to exist before setSelected below. initListener may run earlier because
        // its handlers only read mCouponListAdapter when a row is clicked.
        mCouponListAdapter = new CouponListAdapter(mContext, resultList);
        lvCoupon.setAdapter(mCouponListAdapter);

        if (!TextUtils.isEmpty(ticketId)) {
            mCouponListAdapter.setSelected(ticketId);
        }


    }

    private void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                onBackPressed();
            }
        });


        lvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The row id l, cast to int, is used as the index into resultList, so this relies
                // on the adapter's getItemId returning the row's position.
                ConfirmInvestResVo.ResultListBean mCoupon = resultList.get((int) l);
                logUtil.e("TAG", "activity checked" + mCoupon.getChecked());
                mCoupon.setChecked(!mCoupon.getChecked());
                mCouponListAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The toggled bean, with its new checked state, goes back under the same "coupon"
                // key the list arrived under.
                inputBundle.putSerializable("coupon", mCoupon);
                intent.putExtras(inputBundle);
                setResult(RESULT_OK, intent);
                closeActivity();
            }
        });


    }

    private void doRefresh() {
        pull.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // No data is reloaded; the header simply closes 1800 ms after the refresh starts.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pull.refreshComplete();
                    }
                }, 1800);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A refresh may begin only when the content is already scrolled to its top and can
                // be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

        pull.setLastUpdateTimeRelateObject(this);
        // With a ratio of 1.2, the header must be dragged to 1.2 times its own height before
        // release triggers a refresh. Pull-to-refresh false means the refresh fires on release,
        // not while still dragging.
        pull.setResistance(1.7f);
        pull.setRatioOfHeaderHeightToRefresh(1.2f);

        pull.setDurationToClose(200);
        pull.setDurationToCloseHeader(1000);
        pull.setPullToRefresh(false);
        pull.setKeepHeaderWhenRefresh(true);

        pull.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);
        pull.setEnabledNextPtrAtOnce(true);
        pull.setPullToRefresh(false);
    }

    @Override
    public void scrollToFinishActivity() {
        super.scrollToFinishActivity();
    }


}
