/*
 * Receives callbacks from the Huawei push SDK. A new token is stored on the shared AppContext and
 * reported, and pass-through payloads are only decoded and logged. A notification open or button
 * click clears the notification and reads the payload from the event extras as a JSON array. It
 * then converts the array's first element to a PushMessageInfo and starts TransferActivity with
 * that message and a foreground/background scene flag.
 */
package com.tornetra.animal_elimination.push.revicer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.hms.support.api.push.PushReceiver;
import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.push.bean.PushMessageInfo;
import com.tornetra.animal_elimination.push.bean.PushId;
import com.tornetra.animal_elimination.ui.activity.TransferActivity;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppLogger;
import unnamed.PushMessageHandler;

public class HuaweiPushRevicer extends PushReceiver {

    public static final String ACTION_UPDATE_UI = "action.updateUI";
    public static final String ACTION_UPDATE_TOKEN = "action.updateToken";
    public static final String LOG_TAG = "HuaweiPushRevicer";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        AppLogger.log("*** 华为推送token = " + token);
        // The same code 3 is used for the stored PushId and for the report.
        AppContext.instance.setPushId(new PushId(3, token));
        PushMessageHandler.reportClientId(3, token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String content = new String(msg, "UTF-8");
            Log.w(LOG_TAG, "-------Receive a Push pass-by message： " + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The decoded text feeds only the log line. A decoding exception is printed, and false is
        // returned either way.
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // A missing key defaults to 0, and 0 skips the cancel below.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancel(notifyId);
                }
            }


            String content = extras.getString("pushMsg");
            try {
                // The payload must parse as a JSON array. An empty array makes get(0) throw
                // JSONException, which the outer catch prints, so no activity starts.
                JSONArray jsonObject = new JSONArray(content);
                if (jsonObject.get(0) != null){
                    Intent intent2 = new Intent();
                    PushMessageInfo pushMsg = null;
                    try {
                        // If Gson fails, the exception is logged and the activity still starts,
                        // only without a pushMsg extra.
                        pushMsg = new Gson().fromJson(jsonObject.get(0).toString(), PushMessageInfo.class);
                        intent2.putExtra("pushMsg", pushMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.log("HuaweiPushRevicer", "Exception: " + e.getMessage());
                    }
                    AppLogger.log("-- " + jsonObject.get(0));
                    intent2.setClass(context, TransferActivity.class);
                    int clickPushSence = 1; // 1: 应用在前台时点击通知
                    if (!AppContext.instance.isForeground()) { // 2: 应用不在前台时点击通知
                        clickPushSence = 2;
                    }
                    AppContext.instance.isHandlerMessagePush(false);

                    intent2.putExtra("clickPushSence", clickPushSence);
                    // NEW_TASK is required to start an activity from a receiver's non-activity
                    // context. CLEAR_TOP brings an existing TransferActivity forward by finishing
                    // the activities above it.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The superclass handler runs for every event, including the two handled above.
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
    }
}
