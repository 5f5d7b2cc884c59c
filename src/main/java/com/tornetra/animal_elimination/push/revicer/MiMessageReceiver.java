/*
 * Receives Xiaomi push SDK callbacks and keeps the latest registration id, alias, topic, user
 * account, accept-time window and message content in instance fields. Pass-through messages are
 * forwarded to PushMessageHandler. A notification click with non-empty content is parsed into a
 * PushMessageInfo and opens TransferActivity with a foreground/background scene flag. A successful
 * register result stores the id on AppContext and reports it under code 2, while command results
 * update the fields only when the result code is 0.
 */
package com.tornetra.animal_elimination.push.revicer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.tornetra.animal_elimination.AppContext;
import com.tornetra.animal_elimination.push.bean.PushMessageInfo;
import com.tornetra.animal_elimination.push.bean.PushId;
import com.tornetra.animal_elimination.ui.activity.TransferActivity;

import java.util.List;

import unnamed.AppLogger;
import unnamed.PushMessageHandler;

/**
 * 小米推送接收器
 */

public class MiMessageReceiver extends PushMessageReceiver {

    private static final String TAG = "com.tornetra.animal_elimination.mipush";
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Only the first non-empty value among topic, alias and user account is recorded; the
        // others keep their previous values.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }

        // getBytes() encodes with the platform default charset, and an empty string is passed as
        // the last argument.
        PushMessageHandler.handleMessage(context, mMessage.getBytes(), message.getMessageId(), "");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        AppLogger.log("*** XiaoMi  onNotificationMessageClicked = " + message.toString());
        Intent intent = new Intent();
        // With empty content, no activity is started and isHandlerMessagePush is not called.
        if (!TextUtils.isEmpty(message.getContent())) {
            try {
                // On a parse failure the exception is logged and the activity still opens, only
                // without a pushMsg extra.
                PushMessageInfo miPushMsg = new Gson().fromJson(message.getContent(), PushMessageInfo.class);
                intent.putExtra("pushMsg", miPushMsg);
                AppLogger.log("-- miPushMsg " + miPushMsg);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.log(TAG, "Exception: " + e.getMessage());

            }
            AppContext.instance.isHandlerMessagePush(false);
            intent.setClass(context, TransferActivity.class);
            int clickPushSence = 1; // 1: 应用在前台时点击通知
            if (!AppContext.instance.isForeground()) { // 2: 应用不在前台时点击通知
                clickPushSence = 2;
            }

            intent.putExtra("clickPushSence", clickPushSence);
            // NEW_TASK is required when starting from a receiver's context. CLEAR_TOP finishes the
            // activities above an existing TransferActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        // Arrival only records the content and the first non-empty target; nothing is shown or
        // reported here.
        mMessage = miPushMessage.getContent();
        if (!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if (!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        } else if (!TextUtils.isEmpty(miPushMessage.getUserAccount())) {
            mUserAccount = miPushMessage.getUserAccount();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null. A command with a single argument therefore leaves cmdArg2
        // null, and only the accept-time branch reads both.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Each branch updates its field only on result code 0; any other code leaves the
            // previous value in place.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time carries the window start as the first argument and the end as the
                // second.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only a successful register command is acted on here; other commands and failures are
        // ignored.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                //上报
                AppLogger.log("RegId: " + mRegId);

                // The same code 2 is used for the stored PushId and for the report, so the two
                // stay paired.
                AppContext.instance.setPushId(new PushId(2, mRegId));
                PushMessageHandler.reportClientId(2, mRegId);
            }
        }
    }


}
