/*
 * Handles incoming push payloads and reports registration IDs. handleMessage decodes the bytes as
 * UTF-8 JSON into a PushMessageInfo and tracks arrival when the message has a title and no
 * response params. When pass_through is 0 and RomUtils.isOther holds, it builds a local
 * notification that opens TransferActivity and tracks arrival again. reportClientId uploads a
 * non-empty registration ID with its type through ApiClient. The TYPE constants are the type codes
 * shared with the push registrars.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tornetra.animal_elimination.common.AnalyticsTracker;
import com.tornetra.animal_elimination.http.ApiClient;
import com.tornetra.animal_elimination.http.bean.UpdateGtIdRequest;
import com.tornetra.animal_elimination.push.bean.PushMessageInfo;
import com.tornetra.animal_elimination.ui.activity.TransferActivity;
import com.tornetra.animal_elimination.utils.IdProvider;
import com.tornetra.animal_elimination.utils.RomUtils;

import java.util.Random;

/**
 * 消息的处理
 */
public class PushMessageHandler {
    public static final String TAG = "PushMessageHandler";
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_PASS_THROUGH = 2;
    public static final int TYPE_ALIAS = 3;
    public static final int TYPE_TAG = 4;
    public static final int TYPE_REGISTER_ID = 5;

    /**
     * 推送到达，传来消息
     */
    public static void handleMessage(Context context, byte[] msgData, String appId, String serviceTag) {
        // Declared outside the try so the final log prints the decoded text, or null if decoding
        // failed.
        String ssoid = null;
        try {
            ssoid = new String(msgData, "utf-8");
            // Gson returns null for empty JSON text, which both checks below guard against.
            PushMessageInfo pushMessageInfo = new Gson().fromJson(ssoid, PushMessageInfo.class);
            // Arrival is counted only for messages with a non-empty title and no response params.
            if (pushMessageInfo != null &&
                    null == pushMessageInfo.getResponseParams() &&!TextUtils.isEmpty(pushMessageInfo.getTitle())) {
                //推送统计

                String label = pushMessageInfo.getLabel();
                String title = pushMessageInfo.getTitle();
                int pass_through = pushMessageInfo.getPushSource();

                AppLogger.log("*** 个推推送到达统计 = " + ssoid);
                AnalyticsTracker.instance.trackPushTouchup(title, label, pass_through);
            }

            if (pushMessageInfo != null && pushMessageInfo.getPass_through() == 0) {
                if (RomUtils.isOther()) {
                    pushMessageInfo.setPass_through(0);
                    // The appId and serviceTag arguments are copied into the message as its
                    // message ID and task ID before it is passed on.
                    pushMessageInfo.setMessageId(appId);
                    pushMessageInfo.setTaskId(serviceTag);
                    // 当是透传时，由客户端创建一个通知栏
                    Intent intent = new Intent();
                    // Random code in 1000..9999, passed to both the PendingIntent and
                    // showNotification. Distinct codes keep FLAG_CANCEL_CURRENT from cancelling an
                    // earlier message's intent unless two draws collide.
                    int mRequestCode = new Random().nextInt(9000) + 1000;
                    Intent mIntent = new Intent(context, TransferActivity.class);
                    mIntent.putExtras(intent);
                    // The whole message travels in the pushMsg extra, so PushMessageInfo must be
                    // Parcelable or Serializable for this call to compile.
                    mIntent.putExtra("pushMsg", pushMessageInfo);
                    // FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same request
                    // code, and FLAG_IMMUTABLE prevents the receiver from altering this one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, mRequestCode, mIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    IdProvider provider = new IdProvider(context);
                    provider.showNotification(pendingIntent, mRequestCode, pushMessageInfo.getTitle(), pushMessageInfo.getContent(), System.currentTimeMillis());

                    //推送统计
                    AppLogger.log("*** 个推推送到达统计 = " + ssoid);
                    String label = pushMessageInfo.getLabel();
                    String title = pushMessageInfo.getTitle();
                    int pass_through = pushMessageInfo.getPushSource();
                    // Arrival is tracked here after the notification is shown, using the same
                    // title, label and source fields as the first check.
                    AnalyticsTracker.instance.trackPushTouchup(title, label, pass_through);

                    AppLogger.log("PushMessageHandler -> 收到透传推送，创建一个通知栏");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.log("Exception: " + e.getMessage());
        }

        AppLogger.log("onReceiveMessageData -> " + ssoid);

    }

    /**
     * 上报gt
     */
    public static void reportClientId(int type, String registerId) {
        // Null or empty IDs are dropped without a request.
        if (TextUtils.isEmpty(registerId)) {
            return;
        }
        // The caller's type code, such as TYPE_REGISTER_ID, is sent along with the ID.
        ApiClient.INSTANCE.postIfNetworkAvailable("/callshow-account/api/user/uploadGt", new UpdateGtIdRequest(type, registerId));

    }

    public static void checkServerId(Context context, PushMessageInfo pushMessageInfo, String taskId) {
        if (null == pushMessageInfo) {
            return;
        }
        try {
            pushMessageInfo.getServer_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
