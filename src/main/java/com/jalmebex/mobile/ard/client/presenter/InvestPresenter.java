/*
 * Loads the investable project list page by page and passes the growing list to the invest view.
 * getPjtListData records the requested page and posts the request with this presenter as callback.
 * onRequestSuccess recognises the reply by the MD5 of the request URL, clears or extends the list,
 * and shows or removes the load-more footer. It also keeps one time entry per project on the
 * application object, which simulationTimeIncrement reads back and advances by one second per
 * call. setiInvestView must be called before any reply arrives, because both callbacks use the
 * view directly.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.req.PjtListReqVo;
import com.jalmebex.mobile.ard.client.model.res.PjtListResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.client.view.ilogic.IInvestView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvestPresenter implements RequestResultCallback {

    private User user;
    private SharedPreferencesHelper SPH;
    private VolleyPresenter volleyPresenter;
    private IInvestView iInvestView;

    private Context context;
    /**
     * Page number of the latest request; page 1 means a refresh, so the next successful reply
     * clears the lists before adding.
     */
    private int reqPageNum = 1;
    /**
     * Sent as the page size and also used as the threshold for deciding whether another page may
     * exist.
     */
    private int pageSize = 10;
    private List<ProjectListBean> projectList = new ArrayList<>();
    private TzbApplication application;
    /**
     * Each map has two entries: "name" holds the project id, and the project id holds that
     * project's systime as a string.
     */
    private List<Map<String,String>> timeList = new ArrayList<>();

    public InvestPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        application = (TzbApplication) context.getApplicationContext();
        this.volleyPresenter = volleyPresenter;

    }

    public void setiInvestView(IInvestView iInvestView) {
        this.iInvestView = iInvestView;
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {

        // The callback tag is compared with the MD5 of the same URL that getPjtListData posts to,
        // so the two strings must match.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/projectList"))) {
            PjtListResVo mPjtListResVo = (PjtListResVo) obj;
            int code = mPjtListResVo.getCode();
            switch (code) {
                case 0:
                    // Clearing only on page 1 lets later pages append to what is already shown.
                    if (reqPageNum == 1) {
                        projectList.clear();
                        timeList.clear();
                    }
                    for (ProjectListBean poject : mPjtListResVo.getProjectList()) {
                        projectList.add(poject);
                        // Storing the id under "name" lets simulationTimeIncrement find the time
                        // key without knowing the id; e.g. project "P7" with systime 5000 gives
                        // {name=P7, P7=5000}.
                        Map<String,String> map = new HashMap<String, String>();
                        map.put("name",poject.getProjectId());
                        map.put(poject.getProjectId(),String.valueOf(poject.getSystime()));
                        timeList.add(map);
                    }
                    application.setTimeList(timeList);

                    iInvestView.setPjtListData(projectList);

                    int size = mPjtListResVo.getProjectList().size();
                    // With pageSize 10, a page of 7 items removes the footer; a full page of 10
                    // keeps it, even when the server has nothing more.
                    if (size < pageSize) {
                        iInvestView.remFooter();

                    } else {
                        iInvestView.addFooter();
                    }
                    break;
                default:
                    // Any non-zero code goes to UserState.exit with the user and context, and then
                    // the server message is shown.
                    UserState.exit(code, user, context, null);
                    iInvestView.showToast(mPjtListResVo.getMessage());
                    break;
            }

        }

        // Runs for every tag, including tags that do not match the list request.
        iInvestView.hideLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception e) {

        iInvestView.showToast("网络异常，请稍后重试");

        iInvestView.hideLoading();

        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/projectList"))) {
            // A failed first page keeps the footer only if earlier data is still in the list; a
            // failed later page shows the error footer instead.
            if (reqPageNum == 1) {
                if (projectList.size() == 0) {
                    iInvestView.remFooter();
                } else {
                    iInvestView.addFooter();
                }
            } else {
                if (reqPageNum > 1) {
                    iInvestView.errFooter();
                }
            }
        }
    }

    public void getPjtListData(int pageNum) {
        // Set before sending, so the reply is read against the page that was requested most
        // recently.
        reqPageNum = pageNum;
        PjtListReqVo pjtListReqVo = new PjtListReqVo();
        pjtListReqVo.setPageNum(pageNum);
        pjtListReqVo.setPageSize(pageSize);
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/projectList", user.getToken(), pjtListReqVo, PjtListResVo.class, this);
    }

    /**
     * 模拟剩余时间
     */
    public void simulationTimeIncrement(){
        // Edits the maps held by the application in place and then stores the list back; each call
        // adds 1000 to every time, e.g. "5000" becomes "6000".
        timeList = application.getTimeList();
        for(Map<String,String>map : timeList){
            String key = map.get("name");
            String val = map.get(key);
            Long time = Long.parseLong(val);
            time = time+ 1000;
            map.put(key,String.valueOf(time));
        }
        application.setTimeList(timeList);
    }
}
