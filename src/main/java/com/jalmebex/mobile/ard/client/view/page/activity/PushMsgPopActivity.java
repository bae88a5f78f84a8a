/*
 * Shows a push message with a title, its text, an OK button that closes the page, and a Go button
 * that routes by the JSON in the newCustom extra. initData looks up the four views itself, fills
 * them from the Intent, and hides Go when newCustom is absent. On Go, the JSON's type picks the
 * target: project detail, message detail, an external viewer, an in-app web page, or message
 * detail by id. Any exception is printed, and the page finishes in every case.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.util.CommonUtils;

import org.json.JSONObject;

public class PushMsgPopActivity extends AppBaseActivity {
    TextView tvTitle,tvContent,tvOk,tvGo;
    /**
     * Raw JSON string from newCustom, parsed only when Go is pressed.
     */
    private String customContent;
    public static final String ACTIVITY_EXTRA = "PushToPage";

    @Override

    public void initViews(Context mContext, View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.pushmessage_dialog;
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvGo = (TextView) findViewById(R.id.tv_go);
        String title = getIntent().getStringExtra("Title");
        String content = getIntent().getStringExtra("Content");
        customContent = getIntent().getStringExtra("newCustom");
        // Only null hides Go. An empty string keeps it visible, and pressing it then just finishes
        // because of the length check below.
        if ( customContent == null ) {
            tvGo.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        tvContent.setText(content);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    if (customContent != null && customContent .length() != 0) {
                        JSONObject obj = new JSONObject(customContent);
                        String pushId = obj.optString("pushId");

                        // type and pushId go into inputBundle before the switch, for every target.
                        // getInt throws JSONException when type is missing, and the catch absorbs
                        // it.
                        inputBundle.putInt("type",obj.getInt("type"));
                        inputBundle.putString("pushId",pushId);
                        switch (obj.getInt("type")){
                            case 1:
                                inputBundle.putString("projectId",obj.getString("projectId"));
                                inputBundle.putBoolean("xg",true);
                                openActivity(PjtDetailActivity.class,inputBundle);
                                break;
                            case 2:
                                inputBundle.putString("title",obj.getString("title"));
                                inputBundle.putString("content",obj.getString("content"));
                                inputBundle.putLong("addTime",obj.getLong("addTime"));
                                openActivity(MsgXgActivity.class,inputBundle);
                                break;
                            // Type 3 hands the URL to whatever app handles ACTION_VIEW for it.
                            // FLAG_ACTIVITY_NO_USER_ACTION keeps this popup from getting the
                            // user-leave callback.
                            case 3:
                                inputBundle.putString("linkurl",obj.getString("susePrjCodeUrl"));
                                Uri uri = Uri.parse(obj.getString("susePrjCodeUrl"));
                                Intent intent_sina = new Intent(Intent.ACTION_VIEW, uri);
                                intent_sina.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(intent_sina);
                                break;
                            case 4:
                                String inLinkUrl = obj.getString("susePrjCodeUrl");
                                // Type 4 passes the app token, run through CommonUtils.encryptUrl
                                // with a null first argument, as common_data, with the link as
                                // common_url.
                                inputBundle.putString("common_data",CommonUtils.encryptUrl(null,TzbApplication.token));
                                inputBundle.putString("common_url",inLinkUrl);
                                openActivity(CashUrlActivity.class,inputBundle);
                                break;
                            // Type 5 opens MsgXgActivity with projectId under id instead of title
                            // and content.
                            case 5:
                                inputBundle.putString("id",obj.getString("projectId"));
                                openActivity(MsgXgActivity.class,inputBundle);
                                break;
                            // Unknown types open nothing, and the page still closes.
                            default:
                                break;
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    finish();

                }
            }
        });
    }


}
