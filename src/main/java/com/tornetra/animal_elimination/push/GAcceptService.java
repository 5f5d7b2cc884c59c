/*
 * Receives push SDK callbacks in a GTIntentService and routes them into the app. A new client id
 * is stored on AppContext as a PushId of type 1 and reported through PushMessageHandler. A
 * transmitted message is handed to PushMessageHandler, logged, and acknowledged with the received
 * code. A clicked notification's JSON content supplies title, label and pushSource for analytics
 * before the clicked code is sent; the other callbacks do nothing.
 */
package com.tornetra.animal_elimination.push;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.common.AnalyticsTracker;
import com.tornetra.animal_elimination.push.bean.PushId;
import com.tornetra.animal_elimination.push.bean.PushMessageInfo;

import unnamed.AppLogger;
import unnamed.PushMessageHandler;

/**
 * 继承 GTIntentService 接收来⾃个推的消息
 */
public class GAcceptService extends GTIntentService {
    /**
     * Sent through sendFeedbackMessage after a transmitted message is handled, while
     * CLICKED_FEEDBACK_CODE is sent after a notification click.
     */
    public static final int RECEIVED_FEEDBACK_CODE = 90010;
    public static final int CLICKED_FEEDBACK_CODE = 90011;

    /**
     * A public no-argument constructor lets Android instantiate the service by reflection.
     */
    public GAcceptService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        AppLogger.log("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        // Both calls use type 1, so the stored PushId and the reported id are tagged as the same
        // channel.
        AppContext.instance.setPushId(new PushId(1, clientid));
        PushMessageHandler.reportClientId(1, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload is handed to PushMessageHandler before logging. The String conversion below uses the
        // platform default charset and only feeds the log.
        byte[] payload = msg.getPayload();
        // Marks the message as not yet handled before PushMessageHandler processes it.
        AppContext.instance.isHandlerMessagePush(false);

        PushMessageHandler.handleMessage(context, payload, msg.getMessageId(), msg.getTaskId());

        String data = new String(payload);

        AppLogger.log("*** 收到一条个推推送：" + data);
        // The acknowledgement is sent only after handleMessage returns; if that call throws, no
        // received feedback goes out.
        PushManager.getInstance().sendFeedbackMessage(context, msg.getTaskId(), msg.getMessageId(), RECEIVED_FEEDBACK_CODE);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }


    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // These defaults reach trackPushClick when the content is empty, is not PushMessageInfo
        // JSON, or parses to null; for example, content "hello" makes Gson throw, so the call gets
        // (null, null, 0).
        String label = null;
        String title = null;
        int pushSource = 0;
        if (msg != null && !TextUtils.isEmpty(msg.getContent())) {
            Gson gson = new Gson();
            // The notification content is expected to be PushMessageInfo JSON. Content that cannot
            // be parsed leaves the fields empty; click tracking and feedback below still run.
            PushMessageInfo data = null;
            try {
                // Example: {"title":"T","label":"L","pushSource":2} leads to trackPushClick("T",
                // "L", 2), with title passed before label.
                data = gson.fromJson(msg.getContent(), PushMessageInfo.class);
            } catch (JsonParseException e) {
                AppLogger.log("GTIntentService", "onNotificationMessageClicked -> content is not PushMessageInfo JSON");
            }
            if (data != null) {
                label = data.getLabel();
                title = data.getTitle();
                pushSource = data.getPushSource();
            }
            AppLogger.log("*** 个推推送点击统计 = " + msg.getContent());
        }
        AnalyticsTracker.instance.trackPushClick(title, label, pushSource);
        PushManager.getInstance().sendFeedbackMessage(context, msg.getTaskId(), msg.getMessageId(), CLICKED_FEEDBACK_CODE);
    }


}
