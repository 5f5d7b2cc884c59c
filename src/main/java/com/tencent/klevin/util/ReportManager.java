/*
 * Sends tracking URLs through a Retrofit report service held by a lazily created shared instance.
 * Each URL first has {NETWORK} and {CLIENT_TIME} filled in, then optionally caller-given
 * placeholders, and is sent asynchronously with the outcome only logged. init must supply a
 * context, because the {NETWORK} value is read from it through a weak reference. hasInit is true
 * only when the service was created, and every report overload returns early without it.
 */
package com.tencent.klevin.util;

import android.content.Context;
import android.util.Log;

import com.tencent.klevin.base.proxy.ReportRequestInterface;
import com.tencent.klevin.base.retrofit.RetrofitFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportManager {

    public static final String TAG = "KLEINSDK_ReportManager";

    public static ReportManager reportManager = null;
    public WeakReference<Context> mWeakReferenceContext;
    public ReportRequestInterface reportService;

    public boolean hasInit = false;

    /**
     * Created on first use and then the same instance is returned.
     */
    public static ReportManager getInstance() {
        if (reportManager == null) {
            reportManager = new ReportManager();
        }
        return reportManager;
    }

    public ReportManager() {
        try {
            reportService = RetrofitFactory.DEFAULT.create(ReportRequestInterface.class);
            hasInit = true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "reportService init fail:" + e.getMessage());
        }
    }

    public void init(Context context) {
        mWeakReferenceContext = new WeakReference<>(context);
        Log.i(TAG, "ReportManager Init finish");
    }

    private String replaceContent(String url) {
        String newUrl = "";
        try {
            // CLIENT_TIME is the epoch time in milliseconds when each URL is prepared; if
            // substitution throws, for instance before init has set the context reference, the
            // empty string is returned and still passed on to sendRequest.
            newUrl = url.replace("{NETWORK}", NetworkUtils.getReportNetStatus(mWeakReferenceContext.get())).replace("{CLIENT_TIME}", System.currentTimeMillis() + "");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "addContent err->" + e.getMessage());
        }
        return newUrl;
    }

    private void sendRequest(final String url) {
        Log.i(TAG, "sendRequest:" + url);
        // The call is enqueued, so it returns immediately; responses and failures are only logged
        // and nothing is retried.
        reportService.reportUrlSync(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    Log.i(TAG, "上报成功");
                }else{
                    try {
                        Log.w(TAG,"上报失败："+response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "上报失败");
            }

        });
    }

    /**
     * Each URL in the list becomes one request after the standard placeholder substitution; a null
     * or empty list sends nothing.
     */
    public void report(List<String> eventTypeList) {

        if (!hasInit) {
            Log.w(TAG, "init fail");
            return;
        }
        if (eventTypeList != null && eventTypeList.size() > 0 && reportService != null) {
            for (String item : eventTypeList) {
                String newUrl = replaceContent(item);
                sendRequest(newUrl);
            }
        }
    }

    /**
     * Note the argument order: the replacement value comes before the placeholder, e.g.
     * report(urls, "ad_apk_download_start", "{DOWNLOAD_EVENT_TYPE}") turns
     * "...&e={DOWNLOAD_EVENT_TYPE}" into "...&e=ad_apk_download_start".
     */
    public void report(List<String> eventTypeList, String newValue, String eventType) {

        if (!hasInit) {
            Log.w(TAG, "init fail");
            return;
        }
        if (eventTypeList != null && eventTypeList.size() > 0 && reportService != null) {
            for (String item : eventTypeList) {
                String newUrl = replaceContent(item);
                newUrl = newUrl.replace(eventType, newValue);
                sendRequest(newUrl);
            }
        }
    }

    public void report(List<String> eventTypeList, List<String> newValues, List<String> eventTypes) {

        if (!hasInit) {
            Log.w(TAG, "init fail");
            return;
        }

        // Values and placeholders pair by index, so the two lists must be the same length or
        // nothing is sent.
        if (newValues.size() != eventTypes.size()) {
            Log.w(TAG, "替换参数数量有误");
            return;
        }

        if (eventTypeList != null && eventTypeList.size() > 0 && reportService != null) {
            for (String item : eventTypeList) {
                String newUrl = replaceContent(item);
                for (int i = 0; i < newValues.size(); i++) {
                    // Replacements run in list order, so a later placeholder is searched for in
                    // text already changed by earlier ones.
                    newUrl = newUrl.replace(eventTypes.get(i), newValues.get(i));
                }
                sendRequest(newUrl);
            }
        }
    }
}
