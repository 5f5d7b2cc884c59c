/*
 * Receives Meizu push SDK callbacks. Registration status carries the push id, which is stored on
 * AppContext and reported under code 4; the other registration and subscription callbacks do
 * nothing or only log. A notification click records an analytics event. When the message has
 * custom content, the click handler also parses it into a PushMessageInfo and opens
 * TransferActivity with that message and a foreground/background scene flag.
 */
package com.tornetra.animal_elimination.push.revicer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.push.bean.PushMessageInfo;
import com.tornetra.animal_elimination.push.bean.PushId;
import com.tornetra.animal_elimination.ui.activity.TransferActivity;

import unnamed.AppLogger;
import unnamed.PushMessageHandler;

/**
 * 魅族推送接收器
 */
public class MeiZuPushMsgReceiver extends MzPushMessageReceiver {
    /**
     * Tag for the exception log written when the click payload cannot be parsed directly.
     */
    private static final String PUSH_TAG = "com.tornetra.animal_elimination.push";

    /**
     * @param context
     * @param s       pushId
     */
    @Override
    public void onRegister(Context context, String s) {
        // Only logs the id; storing and reporting happen in onRegisterStatus.
        AppLogger.log("*** onRegister = " + s);
    }


    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        AppLogger.log("*** onRegisterStatus：" + pushSwitchStatus.getPushId());
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        AppLogger.log("*** onRegisterStatus：" + registerStatus.getPushId());
        // The push id is read from the status twice and passed with the same code 4 to AppContext
        // and to the report.
        AppContext.instance.setPushId(new PushId(4, registerStatus.getPushId()));
        PushMessageHandler.reportClientId(4, registerStatus.getPushId());
    }

    @Override
    public void onUnRegister(Context context, boolean b) {

    }


    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onMessage(Context context, String s) {

    }

    @Override
    public void onNotifyMessageArrived(Context context, String s) {
        super.onNotifyMessageArrived(context, s);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {

    }


    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPush) {

        // Tracking needs both a context and a message. It runs even when the custom content is
        // empty, unlike the launch below.
        if (context != null && mzPush != null) {
            // 神策通知点击埋点
            PushAutoTrackHelper.trackMeizuAppOpenNotification(mzPush.getSelfDefineContentString(), mzPush.getTitle(), mzPush.getContent(), null);
        }

        Intent intent = new Intent();
        // With no message, or with empty custom content, no activity is started.
        if (mzPush != null && !TextUtils.isEmpty(mzPush.getSelfDefineContentString())) {
            try {
                intent.putExtra("pushMsg", new Gson().fromJson(mzPush.getSelfDefineContentString(), PushMessageInfo.class));
            } catch (Exception e) {
                // Any failure of the direct parse lands here. The fallback handles a payload whose
                // responseParams is a JSON string: it pulls that string out, parses the rest of
                // the object, then parses the string separately into ResponseParamsBean. If the
                // key is missing, obj.get returns null and getAsString throws, so the inner catch
                // runs and the intent carries no pushMsg.
                PushMessageInfo pushMsg = null;
                try {
                    // responseParams 以字符串形式下发时单独解析
                    JsonObject obj = new JsonParser().parse(mzPush.getSelfDefineContentString()).getAsJsonObject();
                    String responseParams = obj.get("responseParams").getAsString();
                    // Removing the key stops Gson from meeting a string where ResponseParamsBean
                    // expects an object when it parses the rest.
                    obj.remove("responseParams");
                    pushMsg = new Gson().fromJson(obj, PushMessageInfo.class);
                    pushMsg.setResponseParams(new Gson().fromJson(responseParams, PushMessageInfo.ResponseParamsBean.class));

                    intent.putExtra("pushMsg", pushMsg);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // The first parse's exception is logged whether or not the fallback succeeded.
                e.printStackTrace();
                AppLogger.log(PUSH_TAG, "Exception: " + e.getMessage());

            }
            AppLogger.log("-- mzPushMessage.getSelfDefineContentString()：" + mzPush.getSelfDefineContentString());
            intent.setClass(context, TransferActivity.class);
            int clickPushSence = 1; // 1: 应用在前台时点击通知
            AppContext.instance.isHandlerMessagePush(false);
            if (!AppContext.instance.isForeground()) { // 2: 应用不在前台时点击通知
                clickPushSence = 2;
            }

            intent.putExtra("clickPushSence", clickPushSence);
            // NEW_TASK is needed because a receiver context is not an activity. CLEAR_TOP reuses
            // an existing TransferActivity by finishing the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
