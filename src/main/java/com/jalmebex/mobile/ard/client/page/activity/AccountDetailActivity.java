/*
 * Shows fund-detail records in a tabbed pager with one tab per fund type, where the set of tabs
 * depends on the global session status. initViews picks parallel title and fund-type arrays,
 * builds the pager and indicator, and then chooses a starting tab. The tab is matched first by
 * title, using the intent extra read in initTitle, and then by the fundType param. A fundType
 * match overrides a title match, and the title match only applies if initTitle has already run.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseFragmentActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.widget.viewpager.indicator.TabPageIndicator;

/**
 * 资金明细列表页面。<br/>
 */
public class AccountDetailActivity extends AppBaseFragmentActivity {

    /**
     * Parallel arrays: titles[i] labels the tab for fund type fundTypes[i], and every branch below
     * gives both arrays the same length.
     */
    String[] titles, fundTypes;

    private String tabName;

    /**
     * -1 means no tab was matched and the pager stays on its default page.
     */
    private int selectedIndex = -1;

    @Override
    public void initViews(Context context, View view) {
        if (params != null && params.containsKey("userType")) {
            // A userType param overwrites the app-wide session status; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            TZBApplication.sessionStatus = Integer.valueOf(params.get("userType"));
        }

        if (TZBApplication.sessionStatus == 1 || TZBApplication.sessionStatus == 2) {
            titles = new String[]{"全部", "充值", "提现", "投资", "放款", "回款", "还款", "奖励", "服务费", "转账", "其他"};
            fundTypes = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "12"};
        } else if (TZBApplication.sessionStatus == 3) {
            // Status 3 has no 放款 (4) or 还款 (6) tabs, so it gets 9 tabs instead of 11.
            titles = new String[]{"全部", "充值", "提现", "投资", "回款", "奖励", "服务费", "转账", "其他"};
            fundTypes = new String[]{"0", "1", "2", "3", "5", "7", "8", "9", "12"};
        } else {
            // Any other status gets no tabs, so neither lookup can match and selectedIndex stays
            // -1.
            titles = new String[0];
            fundTypes = new String[0];
        }

        // 设置默认tab
        if (!CommonUtil.isEmpty(tabName)) {
            int size = titles.length;
            for (int i = 0; i < size; i++) {
                if (tabName.equals(titles[i])) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        // 创建适配器
        AccountPagerAdapter mAdapter = new AccountPagerAdapter(this, getSupportFragmentManager());
        // 设置预加载的页数
        ViewPager mPager = (ViewPager) findViewById(R.id.pager_tab_strip);
        mPager.setAdapter(mAdapter);
        // ViewPager raises a limit below 1 to its default of 1, so the adjacent pages are still
        // preloaded.
        mPager.setOffscreenPageLimit(0);
        // 绑定页面指示器
        TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.indicator_tab_strip);
        mIndicator.setViewPager(mPager);
        if (params != null && params.containsKey("fundType")) {
            // 设置默认tab
            String type = params.get("fundType");
            int size = fundTypes.length;
            for (int i = 0; i < size; i++) {
                // Example: with status 3 and fundType "5", index 4 (回款) is selected. Because this
                // runs after the title lookup, it replaces any tab found by title.
                if (type.equals(fundTypes[i])) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        if (selectedIndex != -1) {
            mPager.setCurrentItem(selectedIndex);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_2_indicator;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText("资金明细");

        if (getIntent().getExtras() != null)
            this.tabName = getIntent().getExtras().getString("tab_account_detail");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
