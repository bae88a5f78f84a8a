/*
 * Volley request that sends form parameters and turns an encrypted response into a Gson-parsed
 * object. The constructor serializes the request object and CommonParam to JSON, encrypts both
 * with EncryptUtil, and stores them with uid, token and source in the map that getParams returns.
 * parseNetworkResponse decrypts the body and parses it as mResponseClass, and deliverResponse
 * hands the object to the listener. Timeout and retry count come from NetConfig.
 */
package com.jalmebex.mobile.ard.lib.network.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.jalmebex.mobile.ard.lib.config.NetConfig;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    public LogUtil Log; // 日志操作对象

    private final Gson mGson; // json转换
    private final Class<T> mResponseClass; // 响应类型
    private final Response.Listener<T> mListener; // 请求成功监听器
    private final Map<String, String> mRequestData; // 请求参数

    // 空参数构造方法
    public GsonRequest(Context context, String url, Class<T> resClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // This is the GET form: token and request object are null, so data and userToken are sent
        // as empty strings.
        this(context, Request.Method.GET, url, null, null, resClass, listener, errorListener);
    }

    // 有参数构造方法
    public GsonRequest(Context context, int method, String url,String token, Object reqObject, Class<T> resClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        Log = LogUtil.getInstance(context);
        
        mGson = new Gson();
        mListener = listener;

        mRequestData = new HashMap<String, String>();

        String jsonStr = mGson.toJson(reqObject);
        String paramStr = mGson.toJson(CommonParam.getInstance());

        try {
            // data holds the encrypted JSON, further URL-encoded as UTF-8; commonParam below is
            // encrypted but not URL-encoded.
            mRequestData.put("data", reqObject == null ? "" : URLEncoder.encode(EncryptUtil.encrypt(jsonStr), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            mRequestData.put("data", "");
        }
        mRequestData.put("uid", CommonParam.getInstance().getUid());
        mRequestData.put("userToken", token == null ? "" : token);
        mRequestData.put("commonParam", paramStr == null ? "" : EncryptUtil.encrypt(paramStr));
        mRequestData.put("source", "30");


        mResponseClass = resClass;

        NetConfig mNetConfig = NetConfig.getInstance(context);

        // Uses NetConfig's timeout and retry count with Volley's default backoff multiplier. In
        // the log below, a null or empty token is printed as is and any other token as six
        // asterisks.
        setRetryPolicy(new DefaultRetryPolicy(mNetConfig.timeout, mNetConfig.retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // 令牌不写入日志
        Log.i("send request : -------------- \n"
                + " -- url   = " + url + " \n"
                + " -- data  = " + jsonStr + " \n"
                + " -- uid = " + CommonParam.getInstance().getUid() + " \n"
                + " -- userToken = " + (token == null || token.isEmpty() ? token : "******") + " \n"
                + " -- param = " + paramStr + " \n"
                + " -- ----------------------------------------------------------------- "
        );
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        // Only an UnsupportedEncodingException becomes a ParseError. If decrypt fails it returns
        // null, Gson then yields null, and that null is delivered as a successful response.
        Response result = null;


        try {
            // 取出网络请求的json字符串
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The body is Base64 text in the EncryptUtil.encrypt format, read with the charset
            // taken from the response headers.
            String jsonStr = EncryptUtil.decrypt(jsonString);
            
            Log.i("get response : --------------------------------------------------- \n"
                    + " -- data   = " + jsonStr
            );

            // 将json字符串 转化为指定的response类的实例，和泛型没有任何关系。
            result = Response.success(mGson.fromJson(jsonStr, mResponseClass), HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        }
        // 返回处理过的结果
        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        // Runs on the thread Volley delivers results to, normally the main thread.
        mListener.onResponse(response);
    }

    // 返回请求参数

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The map is always built in the constructor, so this returns the encrypted parameters;
        // Volley form-encodes them into the body of POST and PUT requests.
        if (mRequestData != null) {
            return mRequestData;
        }
        else {
            return super.getHeaders();
        }
    }
}
