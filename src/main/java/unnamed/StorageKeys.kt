/*
 * Groups constant strings and integers for use as lookup keys elsewhere; the object holds no
 * state.
 */
package unnamed

object StorageKeys {
    /**
     * Most values equal their property name, but some use snake case or upper case, so a key can't
     * be derived from its name.
     */
    const val accessToken = "access_token"

    const val isFirstInto = "isFirstInto"

    const val firstOpenAppTime = "firstOpenAppTime"

    const val appStartTime = "app_start_time"

    const val appFirstStartTime = "app_first_start_time"
    //推送通知配置
    const val notifyConfig=  "notifyConfig"

    //推送消息
    const val pushMsg=  "pushMsg"

    const val imei=  "imei"

    const val oaid=  "oaid"
    const val phoneId=  "phoneId"
    const val notifyId=  "notifyId"

    /**
     * Display text rather than keys; the second label is the first one with a notification suffix.
     */
    const val unicodeLabelOne="城市红包群"
    const val  unicodeLabelTwo="城市红包群通知"


    const val  firstRequestCode=1000
    const val  secondRequestCode=1001
    /**
     * Same value as firstRequestCode written as a string; change the two together.
     */
    const val firstRequestCodeText="1000"


    const val notificationType="notificationType"


    const val lastNotificationType="lastNotificationType"


    const val clickPushSence="clickPushSence"// 点击通知栏的场景

    const val calendarAWokeOpen="calendarAWokeOpen"

    const val justShowStart="justShowStart"

    const val justActivityType="justActivityType"

    const val debugMode = "debugMode"
    //是否是 测试模式
    const val isTestMode = "isTestMode"

    const val keyPushResponse = "KEY_PUSH_RESPONSE"
    /**
     * Like keyPushResponse, the stored value is upper case and differs from the property name.
     */
    const val keyPushPass = "KEY_PUSH_PASS"

    const val newVersionName="newVersionName"

    const val downloadUrl="downloadUrl"

    const val downloadFilePath="downloadFilePath"

    const val userPermissionType="userPermissionType"
    const val hasNewVersionReward="hasNewVersionReward"
    const val exitGame="exitGame"

    const val lastNotificationShowTime="lastNotificationShowTime"

    //隐私协议
    const val isAgreePrivacyAgreement="isAgreePrivacyAgreement"
    const val isNewVersionDownload="isNewVersionDownload"

    //是否是商店审核阶段隐藏数据
    const val isStoreCheckHide="isStoreCheckHide"
    const val startFromNotify = "startFromNotify"//是否是从通知过来到app

    const val updateInfo = "updateInfo"
}
