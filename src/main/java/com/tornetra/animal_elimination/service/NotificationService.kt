/*
 * Shows an ongoing notification whose custom RemoteViews layout is filled from a JSON config that
 * is passed in through the companion's start method. start puts the config string into an Intent
 * extra. onStartCommand stores that string and posts a delayed message to the handler, whose
 * callback first rebuilds the view with getCustomView and then posts it with showNotification.
 * getCustomView picks a layout type with chooseNotificationType, which reads the last shown type
 * and time from PreferenceUtils; each branch writes them back and logs an analytics show event.
 * The same event label is kept in lastEventName so that a later CocosEvent can log a click, and
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.tornetra.animal_elimination.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.AnalyticsTracker
import com.tornetra.animal_elimination.ui.activity.TransferActivity
import com.tornetra.animal_elimination.utils.DateTimeUtils
import com.tornetra.animal_elimination.utils.PreferenceUtils

import java.lang.ref.WeakReference

import org.cocos2dx.event.CocosEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 显示自定义通知界面的service
 */
class NotificationService : Service() {

    /**
     * Rebuilt from scratch by whichever posting path showNotification takes on each refresh.
     */
    private var notification: Notification? = null
    private var builder: Notification.Builder? = null
    /**
     * Set by getCustomView. It stays null until a non-empty config arrives, and while it is null
     * showNotification posts nothing.
     */
    private var customView: RemoteViews? = null
    /**
     * Fixed id used by both notify and startForeground, so each refresh replaces the one
     * notification instead of adding another.
     */
    private val notificationId = 28291
    /**
     * Holds the same label that the chosen getCustomView branch sent to trackResidentInformShow,
     * so the click event carries the matching name.
     */
    private var lastEventName: String? = null

    /**
     * The service holds this callback strongly while CallbackHandler only holds it weakly, so this
     * field is what keeps the callback reachable for as long as the service lives.
     */
    private val handlerCallback = object : Handler.Callback {
        override fun handleMessage(message: Message?): Boolean {
            // Only updateMessage does anything; any other what is still reported as handled by
            // returning true.
            when (message?.what) {
                updateMessage -> {
                    // Must run before showNotification, which reads the customView and
                    // notificationType that this call sets.
                    getCustomView() //创建自定义通知栏视图
                    // 刷新自定义通知栏
                    showNotification()
                }
            }
            return true
        }
    }
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the service, which is
     * the main thread for a Service, so updates run there.
     */
    private val handler = CallbackHandler(handlerCallback)

    /**
     * Stays TYPE_NONE until getCustomView overwrites it, and it is sent to TransferActivity as an
     * extra.
     */
    private var notificationType = TYPE_NONE
    /**
     * Raw JSON text; a missing extra becomes an empty string, which getCustomView treats as having
     * no config.
     */
    private var configJson: String? = null

    private var lastShowTime = 0L
    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message, so an update that is still queued cannot
        // rebuild and post after destroy.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        // TODO: Return the communication channel to the service.
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command overwrites the config, so the most recent call to start decides the
        // content.
        configJson = intent?.getStringExtra("notifyConfig") ?: ""

        // The update runs 1000 ms later and reads configJson only at that moment, so several
        // starts within that second each queue a message that renders the latest config.
        handler.sendEmptyMessageDelayed(updateMessage, (1 * 1000).toLong())
        return super.onStartCommand(intent, flags, startId)
    }

    // 通过弱引用持有回调的Handler
    private class CallbackHandler(callback: Handler.Callback) : Handler() {
        /**
         * A weak reference means queued messages do not keep the callback, and through it the
         * service, reachable.
         */
        private var callbackRef: WeakReference<Callback>?

        init {
            callbackRef = WeakReference(callback)
        }

        /**
         * Forwards the message to the callback while it is still reachable; once it has been
         * collected, the message is dropped silently.
         */
        override fun handleMessage(msg: Message?) {
            if (msg == null) {
                return
            }
            val callback: Callback? = callbackRef?.get()
            callback?.handleMessage(msg)

        }
    }

    /**
     * MAIN mode runs this on the same thread as the handler, which also writes lastEventName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCocosEvent(ce: CocosEvent?) {
        // Logs a click only for events whose what is 7, and only after a getCustomView branch has
        // set lastEventName, so the !! below never sees null.
        if (ce?.what == 7 && !TextUtils.isEmpty(lastEventName)) {
            AnalyticsTracker
                .trackResidentInformClick(lastEventName!!)
        }
    }


    //用于创建自定义的通知
    private fun showNotification() {
        // Empty config leaves customView null, and then nothing is posted.
        if (customView != null) {
            //点击自定义的通知栏，跳转到对应的推送Activity
            val intent = Intent(this, TransferActivity::class.java)
            intent.putExtra("notificationType", notificationType)
            // NEW_TASK is needed because the activity is started from a service context, not from
            // an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("startFromNotify", true)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so a tap always delivers the latest notificationType.
            val contentIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            // Any exception while posting is printed and swallowed, and lastShowTime is still
            // updated.
            try {
                // NotificationChannel and the channel-id Builder exist only from Android O.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundWithChannel(contentIntent)
                } else {
                    showLegacyNotification(contentIntent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            lastShowTime = System.currentTimeMillis()

        }
    }

    private fun showLegacyNotification(contentIntent: PendingIntent) {
        // Built by setting fields directly instead of through a Builder.
        notification = Notification()
        notification?.tickerText = "城市红包群"
        notification?.icon = R.mipmap.ic_launcher
        notification?.contentView = customView
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
        notification?.flags = notification!!.flags or Notification.FLAG_ONGOING_EVENT
        notification?.contentIntent = contentIntent
        notification?.priority = Notification.PRIORITY_MAX
        notification?.defaults = Notification.DEFAULT_LIGHTS

        // This path posts with notify and never calls startForeground.
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        //发起通知
        manager.notify(notificationId, notification)
    }


    private fun startForegroundWithChannel(contentIntent: PendingIntent) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channel "1000" is registered again on every refresh. Lights, vibration and sound are
        // turned off below, so this high-importance channel shows without alerting.
        val channel = NotificationChannel(
            "1000",
            "城市红包群",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.setSound(null, null)
        channel.importance = NotificationManager.IMPORTANCE_HIGH
        notificationManager.createNotificationChannel(channel)
        builder =
            Notification.Builder(this, "1000")
        // setOnlyAlertOnce keeps later refreshes under the same id from alerting again.
        notification =
            builder?.setContentTitle("城市红包群")
                ?.setOnlyAlertOnce(true)
                ?.setSmallIcon(R.mipmap.ic_launcher)
                ?.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY)
                ?.setCustomContentView(customView)
                ?.setLargeIcon(
                    BitmapFactory.decodeResource(
                        this.resources,
                        R.mipmap.ic_launcher
                    )
                )
                ?.setContentIntent(contentIntent)
                ?.build()
        // Services started through startForegroundService are expected to call startForeground,
        // and this call does so with the same notification id.
        startForeground(notificationId, notification)
    }


    //用以选择将要展示的UI类型
    private fun chooseNotificationType(configJson: JSONObject): Int {
        // Absent keys read as 0, false or NaN, and NaN > 0 is false, so a missing field never
        // qualifies its type.
        val gold = configJson.optInt("gold")
        val hasFirstWithdraw = configJson.optBoolean("hasFirstWithdraw")
        val canTaskReward = configJson.optBoolean("hasTaskReward")
        val cashAmount = configJson.optDouble("amount")
        val level = configJson.optInt("level")
        val totalLevel = configJson.optInt("totalLevel")
        val star = configJson.optInt("star")
        val totalStar = configJson.optInt("totalStar")
        val synthesis = configJson.optDouble("synthesis")
        // This branch ignores the daily record and wins whenever both conditions hold.
        return if (gold > 0 && hasFirstWithdraw) {
                NotificationService.TYPE_CASH_UNWITHDRAWN
        } else {
            // True when the stored show time falls on today according to DateTimeUtils.isToday;
            // lastType falls back to -1 when no type was stored.
            val alreadyShown =DateTimeUtils.isToday(PreferenceUtils.getLong("lastNotificationShowTime"))
            val lastType = PreferenceUtils.getInt("lastNotificationType",-1)
            // Same-day rotation: a candidate is allowed only if nothing was shown today or its
            // number is higher than the last type. For example, lastType 2 shown today with
            // canTaskReward true fails 2 < 1 and 2 < 2, and with level 7 of 10 it passes 2 < 3,
            // giving TYPE_LEVEL_TASK. If no candidate qualifies, the result falls back to
            // TYPE_TASK_UNCLAIMED.
            if (canTaskReward && (!alreadyShown || lastType < NotificationService.TYPE_TASK_UNCLAIMED)) {
                NotificationService.TYPE_TASK_UNCLAIMED
            } else if (gold > 0 && cashAmount > 0 && (!alreadyShown || lastType < NotificationService.TYPE_CASH_WITHDRAWN)) {
                    NotificationService.TYPE_CASH_WITHDRAWN
            } else if (level > 0 && totalLevel > 0 && totalLevel > level  && (!alreadyShown || lastType < NotificationService.TYPE_LEVEL_TASK)) {
                        NotificationService.TYPE_LEVEL_TASK
            } else if (star > 0 && totalStar > 0 && totalStar > star && (!alreadyShown || lastType < NotificationService.TYPE_STAR_TASK)) {
                NotificationService.TYPE_STAR_TASK
            } else if (synthesis > 0 && (!alreadyShown || lastType < NotificationService.TYPE_SYNTHESIS)) {
                        NotificationService.TYPE_SYNTHESIS
                    } else {
                    // 总会显示一个通知作为兜底
                    NotificationService.TYPE_TASK_UNCLAIMED
                }
        }
    }

    /** 一些文字控件，默认先隐藏，按需显示 */
    private fun hideCustomViewTexts() {
        customView?.setViewVisibility(R.id.tv_notify_title, View.GONE)
        customView?.setViewVisibility(R.id.tv_notify_content, View.GONE)
        // Only the level and star branches show the progress bar again.
        customView?.setViewVisibility(R.id.pb_notify, View.GONE)
        customView?.setViewVisibility(R.id.tv_task_tips, View.GONE)
    }

    /**
     * Builds a new RemoteViews on each call, so nothing from the previous type carries over. It
     * returns customView and also stores it in the field, which is what showNotification reads.
     */
    private fun getCustomView(): RemoteViews? {
        if (!TextUtils.isEmpty(configJson)) { // 没有配置时不创建通知视图
            customView = RemoteViews(packageName, R.layout.layout_notification_custom)
            hideCustomViewTexts()
            // This local object shadows the configJson string field for the rest of the block.
            val configJson = JSONObject(configJson)
            notificationType = chooseNotificationType(configJson)

            // Every branch records its type and the current time in preferences, which feeds the
            // next chooseNotificationType rotation, and then sets lastEventName and logs the show.
            when (notificationType) {
                NotificationService.TYPE_CASH_WITHDRAWN -> {
                    val cashAmount = configJson.optDouble("amount")
                    val gold = configJson.optInt("gold")
                    customView?.setImageViewResource(
                        R.id.iv_nofity_icon,
                        R.mipmap.ic_notify_redpackage
                    )
                    // The amount is a Double, so 2 renders as "2.0" and 1.5 as "1.5".
                    customView?.setTextViewText(
                        R.id.tv_notify_title,
                        "可提现金额：${cashAmount}元"
                    )
                    customView?.setTextViewText(R.id.tv_notify_content, "我的金币：${gold}")
                    customView?.setTextViewText(R.id.tv_confirm, "去提现")
                    customView?.setViewVisibility(R.id.tv_notify_title, View.VISIBLE)
                    customView?.setViewVisibility(R.id.tv_notify_content, View.VISIBLE)
                    PreferenceUtils.putInt("lastNotificationType",NotificationService.TYPE_CASH_WITHDRAWN)
                    PreferenceUtils.putLong("lastNotificationShowTime",System.currentTimeMillis())
                    lastEventName = "金币提现通知-已提现"
                    AnalyticsTracker
                        .trackResidentInformShow("金币提现通知-已提现")
                }

                NotificationService.TYPE_CASH_UNWITHDRAWN -> {
                    val gold = configJson.optInt("gold")
                    customView?.setImageViewResource(
                        R.id.iv_nofity_icon,
                        R.mipmap.ic_notify_redpackage
                    )
                    // The title text is fixed; only the gold count comes from the config.
                    customView?.setTextViewText(R.id.tv_notify_title, "可立即提现0.3元")
                    customView?.setTextViewText(R.id.tv_notify_content, "我的金币：${gold}")
                    customView?.setTextViewText(R.id.tv_confirm, "去提现")
                    customView?.setViewVisibility(R.id.tv_notify_title, View.VISIBLE)
                    customView?.setViewVisibility(R.id.tv_notify_content, View.VISIBLE)
                    PreferenceUtils.putInt("lastNotificationType",NotificationService.TYPE_CASH_UNWITHDRAWN)
                    PreferenceUtils.putLong("lastNotificationShowTime",System.currentTimeMillis())
                    lastEventName = "金币提现通知-未提现"
                    AnalyticsTracker
                        .trackResidentInformShow("金币提现通知-未提现")
                }

                NotificationService.TYPE_LEVEL_TASK -> {
                    val level = configJson.optInt("level")
                    val totalLevel = configJson.optInt("totalLevel")
                    customView?.setImageViewResource(
                        R.id.iv_nofity_icon,
                        R.mipmap.ic_launcher
                    )
                    // With level 7 and totalLevel 10 this reads 3 remaining. The chooser only
                    // picks this type when totalLevel > level, so the count is at least 1.
                    customView?.setTextViewText(
                        R.id.tv_notify_title,
                        "再闯${totalLevel - level}关领奖励"
                    )
                    customView?.setTextViewText(R.id.tv_confirm, "去玩一把")
                    // The bar uses totalLevel as max and level as progress, so 7 of 10 fills 70%;
                    // false keeps it determinate.
                    customView?.setProgressBar(R.id.pb_notify, totalLevel, level, false)
                    customView?.setViewVisibility(R.id.tv_notify_title, View.VISIBLE)
                    customView?.setViewVisibility(R.id.pb_notify, View.VISIBLE)
                    PreferenceUtils.putInt("lastNotificationType",NotificationService.TYPE_LEVEL_TASK)
                    PreferenceUtils.putLong("lastNotificationShowTime",System.currentTimeMillis())
                    lastEventName = "每日任务通知-闯关任务"
                    AnalyticsTracker
                        .trackResidentInformShow("每日任务通知-闯关任务")
                }

                NotificationService.TYPE_STAR_TASK -> {
                    val star = configJson.optInt("star")
                    val totalStar = configJson.optInt("totalStar")
                    customView?.setImageViewResource(
                        R.id.iv_nofity_icon,
                        R.mipmap.ic_launcher
                    )
                    // With star 4 and totalStar 9 this reads 5 remaining, again at least 1 because
                    // the chooser requires totalStar > star.
                    customView?.setTextViewText(
                        R.id.tv_notify_title,
                        "再获得${totalStar - star}颗星星领奖励"
                    )
                    customView?.setTextViewText(R.id.tv_confirm, "去玩一把")
                    customView?.setProgressBar(R.id.pb_notify, totalStar, star, false)
                    customView?.setViewVisibility(R.id.tv_notify_title, View.VISIBLE)
                    customView?.setViewVisibility(R.id.pb_notify, View.VISIBLE)
                    PreferenceUtils.putInt("lastNotificationType",NotificationService.TYPE_STAR_TASK)
                    PreferenceUtils.putLong("lastNotificationShowTime",System.currentTimeMillis())
                    lastEventName = "每日任务通知-星星任务"
                    AnalyticsTracker
                        .trackResidentInformShow("每日任务通知-星星任务")
                }

                NotificationService.TYPE_SYNTHESIS -> {
                    val synthesis = configJson.optDouble("synthesis")
                    customView?.setImageViewResource(
                        R.id.iv_nofity_icon,
                        R.mipmap.ic_launcher
                    )
                    // A value of 0.5 renders as "0.5"; the chooser only picks this type when
                    // synthesis > 0.
                    customView?.setTextViewText(
                        R.id.tv_notify_title,
                        "今日分红：${synthesis}元"
                    )
                    customView?.setTextViewText(R.id.tv_notify_content, "离线收益已满")
                    customView?.setTextViewText(R.id.tv_confirm, "领收益")

                    customView?.setViewVisibility(R.id.tv_notify_title, View.VISIBLE)
                    customView?.setViewVisibility(R.id.tv_notify_content, View.VISIBLE)
                    PreferenceUtils.putInt("lastNotificationType",NotificationService.TYPE_SYNTHESIS)
                    PreferenceUtils.putLong("lastNotificationShowTime",System.currentTimeMillis())
                    lastEventName = "常驻通知-合成升级"
                    AnalyticsTracker
                        .trackResidentInformShow("常驻通知-合成升级")
                }

                // This branch leaves the icon and title as the layout provides them and only
                // reveals tv_task_tips.
                NotificationService.TYPE_TASK_UNCLAIMED -> {
                    customView?.setTextViewText(R.id.tv_confirm, "去领取")
                    customView?.setViewVisibility(R.id.tv_task_tips, View.VISIBLE)
                    PreferenceUtils.putInt("lastNotificationType",NotificationService.TYPE_TASK_UNCLAIMED)
                    PreferenceUtils.putLong("lastNotificationShowTime",System.currentTimeMillis())
                    lastEventName = "每日任务通知-奖励未领取"
                    AnalyticsTracker
                        .trackResidentInformShow("每日任务通知-奖励未领取")
                }

                else -> {
                    customView = null
                }
            }
        }
        return customView
    }

    companion object {

        /**
         * The chooser compares stored types with <, so these numbers set the order of the same-day
         * rotation; renumbering them changes which type may follow which.
         */
        const val TYPE_NONE = -1
        /** 提现提醒 */
        const val TYPE_CASH_UNWITHDRAWN = 0
        /** 每日未领任务 */
        const val TYPE_TASK_UNCLAIMED = 1
        /** 提现了的金币展示 */
        const val TYPE_CASH_WITHDRAWN = 2
        /** 关卡任务 */
        const val TYPE_LEVEL_TASK = 3
        /** 星星任务 */
        const val TYPE_STAR_TASK = 4
        /** 合成升级任务 */
        const val TYPE_SYNTHESIS = 5
        /**
         * The what value handlerCallback responds to.
         */
        private val updateMessage = 1

        fun start(myContext: Context?, notifyConfig: JSONObject?) {
            // Does nothing if the context or config is null, or if
            // AppContext.instance.isStoreCheckHide() returns true. The config travels as its JSON
            // string form.
            if (myContext != null && notifyConfig != null && !AppContext.instance.isStoreCheckHide()) {
                val intent = Intent(myContext, NotificationService::class.java)
                intent.putExtra("notifyConfig", notifyConfig.toString())
                // From Android O the service is started through startForegroundService, which
                // pairs with the startForeground call in startForegroundWithChannel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    myContext.startForegroundService(intent)
                } else {
                    myContext.startService(intent)
                }
            }
        }
    }

}
