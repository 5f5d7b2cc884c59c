package com.tornetra.animal_elimination.ui.activity

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.navigation.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.huawei.android.hms.agent.HMSAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.BannerAdWorker
import com.obraren.sceneadsdk.adcore.core.IAdListener
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk
import com.obraren.sceneadsdk.adcore.ad.listener.AdListenerAdapter
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.base.BaseActivity
import com.tornetra.animal_elimination.common.AnalyticsTracker
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.http.ApiClient
import com.tornetra.animal_elimination.http.bean.AuthResponse
import com.tornetra.animal_elimination.http.bean.BindWechatRequest
import com.tornetra.animal_elimination.http.bean.CheckUpdateResponse
import com.tornetra.animal_elimination.http.bean.CommonFilterRequest
import com.tornetra.animal_elimination.http.bean.CommonFilterResponse
import com.tornetra.animal_elimination.http.bean.HttpResult
import com.tornetra.animal_elimination.http.bean.SetDeviceInfoResponse
import com.tornetra.animal_elimination.http.header.BaseRequestData
import com.tornetra.animal_elimination.service.NotificationService
import com.tornetra.animal_elimination.service.UpdateApkService
import com.tornetra.animal_elimination.ui.dialog.DMDialog
import com.tornetra.animal_elimination.ui.dialog.PrivacyAgreementDialog
import com.tornetra.animal_elimination.ui.dialog.UpdateDialog
import com.tornetra.animal_elimination.ui.fragment.AuditFragment
import com.tornetra.animal_elimination.ui.widget.StartView
import com.tornetra.animal_elimination.utils.ChannelManager
import com.tornetra.animal_elimination.utils.DeviceInfo
import com.tornetra.animal_elimination.utils.FileUtils
import com.tornetra.animal_elimination.utils.HmsUtils
import com.tornetra.animal_elimination.utils.PermissionRequest
import com.tornetra.animal_elimination.utils.PreferenceUtils
import com.tornetra.animal_elimination.utils.PermissionDeniedListener
import com.tornetra.base.utils.ApkDownloader
import com.tornetra.base.utils.ServiceUtils
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_main_game.*
import org.cocos2dx.event.CocosEvent
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.web.CocosWebViewActivity
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.DownloadTaskEvent
import unnamed.HttpSuccessConsumer
import unnamed.RouteLauncher

class MainGameActivity : BaseActivity(), View.OnLongClickListener, StartView.StartViewCallback {

    private var mIsFistInto = true

    private var mJustShowStart = false

    private var mIsYingYongBaoChannel = false

    private var mCheckUpdateResponse: CheckUpdateResponse? = null

    private var mUpdateDialog: UpdateDialog? = null

    private val TIME_LOAD_GAME_TIMEOUT = 30000L

    private val MSG_LOAD_PROGRESS = 2

    private val MSG_LOAD_FINISH = 3

    private var mGameLoaded = false

    private var mNeedToReplayGameMusic = false

    private val mDeviceInfoHandler = Handler()

    private var mIsGameMusicPlaying = false

    private var mBannerAdWorker: BannerAdWorker? = null

    private var mBannerAdPosition = "2139 "

    private var mIsExitGame = false

    private var mLastDownloadApkTime = 0L

    private var mWindowHeight = 0

    private var mKeyboardHeight = 0

    private var mIsBackFromIdiomAnswer = false

    private var mIsStoreCheckHide = true

    private var mIsPaused = true

    private var mIsWechatLogin = false

    private var mIsStartViewFinish = false

    private var mIsReadyForFirstLoad = false

    private var mIsChannelIdChanged =false
    /**
     * Progress ticks arrive about once a second until MSG_LOAD_FINISH clears the queue. The finish
     * branch runs once per load, but its listener and analytics steps are written so a repeat does
     * no harm.
     */
    private val mCallback = Handler.Callback { msg ->
        when (msg?.what) {
            MSG_LOAD_PROGRESS -> {
                gpb_main.updateProgress()
            }
            MSG_LOAD_FINISH -> {
                mGameLoaded = true
                // Removing the listener before adding it means a second MSG_LOAD_FINISH cannot
                // register it twice.
                window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
                window.decorView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
                gpb_main.updateProgress(true)
                setupDebugMode()
                checkUpdate()
                loadBannerAd()

                // The progress overlay is hidden and the bars are restored one second after the
                // finish, not at once.
                gpb_main.postDelayed({
                    cl_main_progress.visibility = View.GONE
                    ScreenUtils.setNonFullScreen(this)
                    initStatusBar()
                    BarUtils.setNavBarVisibility(this,false)
                    // The user profile is reported only on a first launch or after the server has
                    // changed the channel id.
                    if (mIsFistInto||mIsChannelIdChanged) {

                        AnalyticsTracker.instance.setUserProfile(AppContext.getIns().isUserTypeA,AppContext.getIns().getEightUserType(),true)

                    }
                },1000)

                // Music restarts here only if showStartAd has run. replayGameMusic also waits for
                // the start view to finish.
                if (!mIsGameMusicPlaying && mIsReadyForFirstLoad) {
                    replayGameMusic()
                }
                AnalyticsTracker.instance.trackIntoGame("成功进入游戏首页")
            }
        }
        true
    }

    private val mHandler = WeakCallbackHandler(mCallback)

    private var mChannelId = ChannelManager.resolveChannelId()

    /**
     * The first layout pass records the full window height. Later passes treat a shrink of more
     * than 300 px as the keyboard. Only a larger height is sent on, so the reported value never
     * goes down. For example, 2000 then 1200 sends 800, and a later 1300 sends nothing.
     */
    private val mGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val curHeight = r.height()
            if (mWindowHeight == 0) {
                mWindowHeight = curHeight
            } else {
                if (mWindowHeight - curHeight > 300) {
                    if (mKeyboardHeight < mWindowHeight - curHeight) {
                        mKeyboardHeight = mWindowHeight - curHeight
                        sendKeyboardHeight(mKeyboardHeight)
                    }
                }
            }
        }
    }

    /**
     * EventBus registration happens before the content view exists. Handlers that touch views
     * therefore rely on the layout being set before events arrive.
     */
    override fun beforeContentView() {
        EventBus.getDefault().register(this)
        overridePendingTransition(0, 0)

        hideVirtualButton()
        initDisplayCutout()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main_game
    }

    /**
     * The "justActivityType" extra is stored on every launch. When no extra is given, -1
     * overwrites any earlier value.
     */
    override fun init(savedInstanceState: Bundle?) {
        mIsFistInto = PreferenceUtils.getBoolean("isFirstInto", true)
        mJustShowStart = intent.getBooleanExtra("justShowStart", false)
        mIsYingYongBaoChannel = ChannelManager.isTestChannel()
        mIsWechatLogin = !TextUtils.isEmpty(PreferenceUtils.getString("access_token"))
        PreferenceUtils.putInt("justActivityType",intent.getIntExtra("justActivityType",-1))
        AnalyticsTracker.instance.trackNewOneFunnel("启动页")
        AnalyticsTracker.instance.trackViewScreen("启动页")
        // On the test channel the start ad waits for the device info and filter requests, which
        // lead to setupStartPage. Other channels show it immediately.
        if (!mJustShowStart) {
            if (mIsYingYongBaoChannel) {
                delaySaveDeviceInfo()
            } else {
                showStartAd()
            }
            setupPushService()
            checkUserLogout()
        } else {
            // When justShowStart is set and a jump type is pending, the start view is hidden.
            if(PreferenceUtils.getInt("justActivityType",-1) != -1){
                sv_main_start.visibility = View.GONE
            }
            sv_main_start.onVisibilityChanged(true)
        }
        // The first start time is written only while isFirstInto is still true. showStartAd clears
        // that flag later.
        PreferenceUtils.putLong("app_start_time",System.currentTimeMillis())
        if (mIsFistInto) {
            PreferenceUtils.putLong("app_first_start_time",System.currentTimeMillis())
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showAd()
        // The 500 ms delay gives the game time to load before the notification is handled.
        // clickNotification does nothing until mGameLoaded is true.
        if (intent != null && intent.getBooleanExtra("startFromNotify", false)) {
            cl_main_progress?.postDelayed({
                clickNotification(intent)
            }, 500)
            EventBus.getDefault().post(CocosEvent(7, true))
        }
        // The stored jump type is replaced only when the new intent carries one. This differs from
        // init, where a missing extra writes -1.
        if (intent != null && intent.getIntExtra("justActivityType",-1) != -1){
            PreferenceUtils.putInt("justActivityType",intent.getIntExtra("justActivityType",-1))
        }


    }

    override fun onPause() {
        super.onPause()
        mIsPaused = true
        sv_main_start.onPause()
    }

    override fun onResume() {
        super.onResume()
        mIsPaused = false
        if (mGameLoaded) {
            AppContext.getIns().setCanShowStart(true)
        }
        sv_main_start.onResume()
        sv_main_start.postDelayed({
            initStatusBar()
            BarUtils.setNavBarVisibility(this,false)
        },500)
        hideVirtualButton()
        isBackFromIdiomAnswer()

        if (mNeedToReplayGameMusic) {
            replayGameMusic()
        }
        LogUtils.e("BannerDialog","跳转类型："+PreferenceUtils.getInt("justActivityType",-1))
    }

    override fun onDestroy() {
        super.onDestroy()
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideVirtualButton()
        }
    }

    /**
     * Once the game is loaded, back presses go to the Cocos fragment on the GL thread and never
     * reach super. Before that, the audit fragment ends the activity.
     */
    override fun onBackPressed() {
        if (mGameLoaded) {
            val appActivity = getFragment(this, AppActivity::class.java)
            if (appActivity?.isAdded == true) {
                Cocos2dxHelper.runOnGLThread {
                    appActivity.onGameBackPressed()
                }
            }
        } else {
            val auditFragment = getFragment(this, AuditFragment::class.java)
            if (auditFragment?.isAdded == true) {
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 1000 and RESULT_OK closes the activity. Every other result
        // goes to the UMeng share API.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only the test channel goes through here. The privacy dialog appears only when
     * needShowPrivacyAgreementDialog allows it. Declining just shows a toast and leaves the dialog
     * open, and accepting starts the ad.
     */
    private fun setupStartPage(isLoadSuccess: Boolean) {
        if (!mIsYingYongBaoChannel) {
            return
        }
        if (needShowPrivacyAgreementDialog(isLoadSuccess)) {
            PrivacyAgreementDialog(this, View.OnClickListener {
                toast("请您同意授权，否则将无法使用${getString(R.string.app_name)}")
                AnalyticsTracker.instance.trackDialogClick("首页", 17, "不同意")
            }, View.OnClickListener {
                showStartAd()
                AnalyticsTracker.instance.trackDialogClick("首页", 17, "同意")
            }).show()
            AnalyticsTracker.instance.trackBuyProductDialog("启动页", 16)
        } else{
            showStartAd()
        }
    }

    /**
     * Marks first load as ready. The first time privacy is agreed, it also starts the SDKs that
     * depend on that agreement.
     */
    private fun showStartAd() {
        mIsReadyForFirstLoad = true
        if (!AppContext.isPrivacyAgreed()) {
            AppContext.setPrivacyAgreed(true)
            AppContext.getIns().initDangerSDK()
            PreferenceUtils.putBoolean("isAgreePrivacyAgreement", true)
        }

        showAd()
        showPage()
        requestPermission()
        if (intent.getBooleanExtra("startFromNotify", false)) {
            cl_main_progress?.postDelayed({
                clickNotification(intent)
            }, 500)
            EventBus.getDefault().post(CocosEvent(7, true))
        }
        // The first-launch flag is cleared only in storage. mIsFistInto stays true for the rest of
        // this session.
        if(mIsFistInto){
            PreferenceUtils.putBoolean("isFirstInto",false)
        }
    }

    /**
     * The progress overlay is hidden after TIME_LOAD_GAME_TIMEOUT (30 s) even if the game never
     * reports loading finished.
     */
    private fun setupGameProgress() {
        cl_main_progress.visibility = View.VISIBLE
        // Clearing the queue first stops a second progress loop from running beside the old one.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessage(MSG_LOAD_PROGRESS)

        cl_main_progress.postDelayed({
            if (cl_main_progress != null && cl_main_progress.visibility == View.VISIBLE) {
                cl_main_progress.visibility = View.GONE
                mHandler.removeCallbacksAndMessages(null)
            }
        }, TIME_LOAD_GAME_TIMEOUT)
    }

    private fun setupDebugMode() {
        // In test mode the debug label shows; a long press on it opens the device-id dialog.
        if (ChannelManager.isTestMode()) {
            tv_debug_mode.visibility = View.VISIBLE
            tv_debug_mode.setOnLongClickListener(this)
        }
    }

    private fun hideVirtualButton() {
        DeviceInfo.enterImmersiveMode(this)
        Utils.hideVirtualButton()
    }

    private fun isBackFromIdiomAnswer() {
        if (!mGameLoaded || !mIsBackFromIdiomAnswer) {
            return
        }
        mIsBackFromIdiomAnswer = false
        val appActivity = getFragment(this, AppActivity::class.java)
        if (appActivity?.isAdded == true) {
            Cocos2dxHelper.runOnGLThread {
                appActivity.backFromIdiomAnswer()
            }
        }
    }

    /**
     * On the first launch the device info request waits 1 s. Event 16 can cancel that wait and
     * send the request at once.
     */
    private fun delaySaveDeviceInfo() {
        if (mIsFistInto) {
            mDeviceInfoHandler.removeCallbacksAndMessages(null)
            mDeviceInfoHandler.postDelayed({
                setDeviceInfo()
            }, 1000L)
        } else {
            setDeviceInfo()
        }
    }


    private fun setDeviceInfo() {
        ApiClient.postObject("/callshow-account/api/user/setDeviceInfo",
                BaseRequestData(), object : HttpSuccessConsumer<HttpResult<SetDeviceInfoResponse>>() {
            override fun onSuccess(result: HttpResult<SetDeviceInfoResponse>) {
                // An empty or null originalChannel keeps the current channel and goes straight to
                // the start page.
                val originalChannel = result.data.originalChannel ?: ""
                if (TextUtils.isEmpty(originalChannel)) {
                    setupStartPage(true)
                    return
                }
                // This must be set before mChannelId is overwritten, or the comparison always sees
                // equal values.
                mIsChannelIdChanged = mChannelId!=originalChannel
                mChannelId = originalChannel
                PreferenceUtils.setChannelId(mChannelId)
                AppContext.getIns().initShuMengSdk(mChannelId)
                // A valid channel goes through the common filter. Any other channel forces the
                // store-check flag off and goes straight to the start page.
                if (ChannelManager.isValidChannelId(originalChannel)) {
                    requestCommonFilter()
                } else {
                    mIsStoreCheckHide = false
                    AppContext.getIns().setStoreCheckHide(mIsStoreCheckHide)
                    setupStartPage(true)
                }
            }
        }, { throwable: Throwable ->
            setupStartPage(false)
        })
    }

    private fun setupPushService() {
        if (HmsUtils.isHmsAvailable()) {
            HMSAgent.connect(this, PushConnectHandler)
        }
        notifyChannel()
    }

    private fun checkUserLogout() {
        SceneAdSdk.checkUserLogout(this)
    }

    private fun needShowPrivacyAgreementDialog(isLoadSuccess: Boolean): Boolean {
        // The privacy dialog appears only on a first launch, only for this channel id, and only
        // after a successful server response.
        return mIsFistInto && TextUtils.equals(mChannelId, "2940004") && isLoadSuccess
    }

    private fun requestCommonFilter() {
        ApiClient.postObject("/callshow-account/api/common_filter",
                CommonFilterRequest(3), object : HttpSuccessConsumer<HttpResult<CommonFilterResponse>>() {
            override fun onSuccess(result: HttpResult<CommonFilterResponse>) {
                val isFilter: Boolean = result.data.isFilter
                mIsStoreCheckHide = isFilter
                SPUtils.getInstance().put("isStoreCheckHide", mIsStoreCheckHide)
                AppContext.getIns().setStoreCheckHide(mIsStoreCheckHide)
                setupStartPage(true)
            }
        }, { throwable: Throwable ->
            setupStartPage(false)
        })
    }

    private fun requestPermission() {
        // On this channel, a permission request that was denied before is not asked again.
        if (ChannelManager.resolveChannelId()=="2940004"){
            if (PreferenceUtils.getBoolean("userPermissionType",false)){
                sv_main_start.onVisibilityChanged(true)
                return
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequest.create(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .setRationaleListener(object : PermissionDeniedListener() {
                        override fun onPermissionsDenied(permissions: Array<String>, activity: Activity) {
                            sv_main_start.onVisibilityChanged(true)
                            startAppSettings()
                            toast("缺少必要权限，请在设置中允许")
                        }
                    })
                    .setResultCallback { granted ->
                        sv_main_start.onVisibilityChanged(true)
                        // A denial is saved so the channel check above skips the request next
                        // time.
                        if (!granted) {
                            PreferenceUtils.putBoolean("userPermissionType",true)
                            toast("权限申请失败")
                        } else {
                            ApiClient.postObject("/callshow-account/api/user/setDeviceInfo", BaseRequestData(),
                                    OriginalChannelCallback())
                        }
                        // If the start ad finished while the permission prompt was open, the start
                        // view is finished here.
                        if (sv_main_start.isAdFinished()){
                            finishStartView()
                        }
                    }
                    .request(this)
        } else {
            sv_main_start.onVisibilityChanged(true)
        }
    }

    private fun showPage() {
        showMainGamePage()
        if (!isGameHidden()) {
            setupGameProgress()
        }
    }

    /**
     * Only the store channel waits for the common filter before showing a page, and there the
     * filter's answer decides whether the game is hidden behind the store-review quiz.
     */
    private fun isGameHidden() = mIsYingYongBaoChannel && mIsStoreCheckHide

    private fun showAd() {
        // Returns early during teardown so views of a dying activity are not touched.
        if (isFinishing || isDestroyed) {
            return
        }
        // Game music pauses 100 ms after the start view is shown.
        sv_main_start?.postDelayed({
            pauseGameMusic()
        }, 100)
        sv_main_start.setFirstInto(mIsFistInto)
        sv_main_start.visibility = View.VISIBLE
        sv_main_start.setFinishStartViewCallback(this)
        sv_main_start.showStartAd(this)
    }

    private fun showMainGamePage() {
        val navController = findNavController(R.id.fragment_main)
        if (!isGameHidden()) {
            navController.navigateUp()
        } else if (navController.currentDestination?.id == R.id.game_page) {
            navController.navigate(R.id.nav_audit)
        }
    }

    private fun clickNotification(intent: Intent?) {
        if (!mGameLoaded) {
            return
        }
        val notificationType = intent?.getIntExtra("notificationType", -1)
        // Types 0 and 2 open the withdraw page, 1 the daily task, 3 and 4 go to clickNotificationType,
        // and 5 goes to the custom handler. Any other value, or a missing one (-1), is ignored.
        if (notificationType != null && notificationType == 2 || notificationType != null && notificationType == 0) {
            val appActivity = getFragment(this, AppActivity::class.java)
            if (appActivity?.isAdded == true) {
                Cocos2dxHelper.runOnGLThread {
                    appActivity.showWithdrawPage()
                }
            }
        } else if (notificationType != null && notificationType == 4 ||
                notificationType != null && notificationType == 3) {
            val appActivity = getFragment(this, AppActivity::class.java)
            if (appActivity?.isAdded == true) {
                Cocos2dxHelper.runOnGLThread {
                    appActivity.clickNotificationType()
                }
            }
        } else if (notificationType != null && notificationType == 5) {
            val appActivity = getFragment(this, AppActivity::class.java)
            if (appActivity?.isAdded == true) {
                Cocos2dxHelper.runOnGLThread {
                    appActivity.customNotificationClicked()
                }
            }
        } else if (notificationType == NotificationService.TYPE_TASK_UNCLAIMED) {
            val appActivity = getFragment(this, AppActivity::class.java)
            if (appActivity?.isAdded == true) {
                Cocos2dxHelper.runOnGLThread(ShowDailyTaskRunnable(appActivity))
            }
        }
    }

    private fun showNewVersionTips() {
        val appActivity = getFragment(this, AppActivity::class.java)
        if (appActivity?.isAdded == true) {
            Cocos2dxHelper.runOnGLThread {
                appActivity.showNewVersionTips()
            }
        }
    }

    private fun checkUpdate() {
        ApiClient.postObject("/callshow-account/api/sys/app/update",
                BaseRequestData(), object : HttpSuccessConsumer<HttpResult<CheckUpdateResponse>>() {
            override fun onSuccess(result: HttpResult<CheckUpdateResponse>) {
                val checkUpdateResponse = result.data
                val config = checkUpdateResponse.config
                // The update is dropped unless the flag is set and the URL, version name and size
                // are all present.
                if (!checkUpdateResponse.isUpdateFlag || config == null
                        || TextUtils.isEmpty(config.downUrl) || TextUtils.isEmpty(config.versionName) || TextUtils.isEmpty(config.size)) {
                    return
                }

                // A forced update shows the dialog. A non-forced one only stores the response,
                // which event 12 needs later to start a download.
                if (config.isForceUpdate) {
                    mUpdateDialog = UpdateDialog(this@MainGameActivity, config, View.OnClickListener {
                        mUpdateDialog?.closeDialog()
                        AnalyticsTracker.instance.trackDialogClick("首页", 17, "关闭")
                    }, View.OnClickListener {
                        val intent = Intent(this@MainGameActivity, UpdateApkService::class.java)
                        val downloadUrl = config.downUrl
                        intent.putExtra("downloadUrl", downloadUrl)
                        val versionName = config.versionName
                        intent.putExtra("downloadFilePath", FileUtils.getVersionedApkPath(versionName))
                        startService(intent)
                        toast(R.string.toast_download_apk)
                        AnalyticsTracker.instance.trackDialogClick("首页", 17, "立即更新")
                    })
                    mUpdateDialog?.showDialog()
                    AnalyticsTracker.instance.trackBuyProductDialog("首页", 17)
                } else {
                    mCheckUpdateResponse = result.data
                    SPUtils.getInstance().put("newVersionName", config.versionName)
                    showNewVersionTips()
                }
            }
        })
    }

    private fun initDisplayCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    private fun notifyChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    private fun createNotificationChannel() {
        try {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only once. Creating it on every launch would overwrite
            // settings the user changed.
            if (notificationManager.getNotificationChannel("1000") == null) {
                val notificationChannel = NotificationChannel("1000", "城市红包群", NotificationManager   .IMPORTANCE_HIGH)
                notificationChannel.setShowBadge(true)
                notificationChannel.description = "城市红包群通知"
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.setShowBadge(true)
                notificationChannel.lightColor = Color.GREEN
                notificationManager.createNotificationChannel(notificationChannel)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun authWechat() {
        AnalyticsTracker.instance.trackNewOneFunnel("点击【微信登录】")
        if (!UMShareAPI.get(applicationContext).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            toast(R.string.toast_platform_not_install)
            return
        }
        UMShareAPI.get(applicationContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {}

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                val uid = data["uid"].orEmpty()
                val openid = data["openid"].orEmpty()
                val nickname = data["name"].orEmpty()
                val gender = data["gender"].orEmpty()
                // Gender is mapped to the server codes: "男" becomes 1, "女" becomes 2, anything
                // else becomes 0.
                val genderInt = when (gender) {
                    "男" -> "1"
                    "女" -> "2"
                    else -> "0"
                }
                val iconUrl = data["iconurl"].orEmpty()
                requestBindWechat(uid, nickname, openid, genderInt, iconUrl)
                // 清除微信授权缓存
                UMShareAPI.get(applicationContext).deleteOauth(this@MainGameActivity, SHARE_MEDIA.WEIXIN, null)
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                toast(getString(R.string.toast_authorization_fail))
                bindWechatFailed()
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                AnalyticsTracker.instance.trackNewOneFunnel("微信登录页-失败")
                toast(R.string.toast_authorization_cancel)
                bindWechatFailed()
            }
        })
    }

    private fun requestBindWechat(uid: String, nickname: String, openid: String, gender: String, iconUrl: String) {
        ApiClient.postObject("/redchat-account/api/user/login/weChat",
                BindWechatRequest(uid, nickname, openid, gender, iconUrl), object : HttpSuccessConsumer<HttpResult<AuthResponse>>() {
            override fun onSuccess(result: HttpResult<AuthResponse>) {
                // A non-zero code with an empty message gives the user no feedback and does not
                // call bindWechatFailed.
                if (result.code == 0) {
                    AppContext.getIns().setToken(result.data.accessToken)
                    PreferenceUtils.putString("access_token", result.data.accessToken)
                    bindWechatSuccess()
                    loadBannerAd()
                } else if (!TextUtils.isEmpty(result.message)) {
                    toast(result.message)
                    bindWechatFailed()
                }
            }
        }, { throwable: Throwable ->
            throwable.printStackTrace()
            AppLogger.log("get accessToken fail = $throwable")
            toast(R.string.toast_bind_wechat_fail)
            bindWechatFailed()
        })
    }

    private fun bindWechatSuccess() {
        val appActivity = getFragment(this, AppActivity::class.java)
        if (appActivity?.isAdded == true) {
            Cocos2dxHelper.runOnGLThread {
                appActivity.bindWechatSuccess()
            }
        }
    }

    private fun bindWechatFailed() {
        val appActivity = getFragment(this, AppActivity::class.java)
        if (appActivity?.isAdded == true) {
            Cocos2dxHelper.runOnGLThread {
                appActivity.bindWechatFailed()
            }
        }
    }

    private fun sendKeyboardHeight(keyboardHeight: Int) {
        val appActivity = getFragment(this, AppActivity::class.java)
        if (appActivity?.isAdded == true) {
            Cocos2dxHelper.runOnGLThread {
                appActivity.keyboardStatusChanged(keyboardHeight)
            }
        }
    }

    /**
     * Music starts only after the start view is finished. While paused, the request is saved so
     * onResume can replay it.
     */
    private fun replayGameMusic() {
        if (mIsGameMusicPlaying || !mIsStartViewFinish) {
            return
        }
        if (mIsPaused) {
            mNeedToReplayGameMusic = true
            return
        }
        mNeedToReplayGameMusic = false
        mIsGameMusicPlaying = true
        val appActivity = getFragment(this, AppActivity::class.java)
        if (appActivity?.isAdded == true) {
            Cocos2dxHelper.runOnGLThread {
                appActivity.replayGameMusic()
            }
        }
    }

    private fun pauseGameMusic() {
        if (!mIsGameMusicPlaying) {
            return
        }
        mIsGameMusicPlaying = false
        val appActivity = getFragment(this, AppActivity::class.java)
        if (appActivity?.isAdded == true) {
            Cocos2dxHelper.runOnGLThread {
                appActivity.pauseGameMusic()
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCocosEvent(event: CocosEvent?) {
        // Event ids come from the Cocos layer. Handlers run on the main thread, so the
        // runOnUiThread wrappers add only an extra post.
        when (event?.what) {
            //游戏首页加载完成
            1 -> {
                mHandler.sendEmptyMessage(MSG_LOAD_FINISH)
            }
            2 -> {
                // Exiting shows the start ad again, and finishStartView then ends the activity
                // instead of hiding the view.
                mIsExitGame = true
                runOnUiThread {
                    showAd()
                }
            }
            3 -> {
                setupPushService()
            }
            6 -> {
                authWechat()
            }
            8 -> {
                NotificationService.start(this, event.data as? JSONObject)
            }
            9 -> {
                // onResume tells the game when the user comes back from the idiom-answer page.
                mIsBackFromIdiomAnswer = true
                RouteLauncher.launch(this, "{\"type\":\"idiom_answer\"}")
            }
            10 -> {
                if (mGameLoaded) {
                    AppContext.getIns().setCanShowStart(false)
                }
            }
            11 -> {
                runOnUiThread {
                    startActivity(Intent(this, CustomerServiceActivity::class.java))
                }
            }
            12 -> {
                // A download is refused if one started less than 2 s ago or the update service is
                // still running.
                if (System.currentTimeMillis() - mLastDownloadApkTime < 2000 ||
                        ServiceUtils.isServiceRunning(this, UpdateApkService::class.java.name)) {
                    toast(R.string.toast_download_new_version_apk_repeated)
                    return
                }

                val config = mCheckUpdateResponse?.config
                val downloadUrl = config?.downUrl
                if (TextUtils.isEmpty(downloadUrl)) {
                    return
                }
                val versionName = config?.versionName
                if (TextUtils.isEmpty(versionName)) {
                    return
                }
                mLastDownloadApkTime = System.currentTimeMillis()
                runOnUiThread(DownloadNewVersionRunnable(downloadUrl!!, versionName!!, this, event))
            }
            16 -> {
                mDeviceInfoHandler.removeCallbacksAndMessages(null)
                if (mIsYingYongBaoChannel) {
                    setDeviceInfo()
                }
            }
            17 -> {
                runOnUiThread {
                    SceneAdSdk.openLogoutPage(this)
                }
            }
            18 -> {
                runOnUiThread {
                    val intent = Intent(this@MainGameActivity, CocosWebViewActivity::class.java)
                    intent.putExtra("htmlUrl", UrlConfig.policyUrl)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            19 -> {
                runOnUiThread {
                    val intent = Intent(this@MainGameActivity, CocosWebViewActivity::class.java)
                    intent.putExtra("htmlUrl", UrlConfig.agreementUrl)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            20 -> {
                runOnUiThread {
                    onBackPressed()
                }
            }
            21 -> {
                // A data payload that is not a JSONObject throws here.
                val jsonObject = event?.data as JSONObject
                val isEnergyOpen = jsonObject.optString("key_is_energy_full")
                PreferenceUtils.putString("key_is_energy_full", isEnergyOpen)
            }
            22 -> {
                runOnUiThread {
                    val intent = Intent(this, ShareActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }
            23 -> {
                runOnUiThread {
                    val intent = Intent(this, CocosWebViewActivity::class.java)
                    intent.putExtra("htmlUrl", UrlConfig.redchatWithdrawRuleUrl)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDownloadTaskEvent(event: DownloadTaskEvent?) {
        if (event == null) {
            return
        }
        when (event.type) {
            1 -> {
                // The download needs both storage permissions. Without them the request is
                // silently dropped.
                val jsonObject = event.data as JSONObject
                val taskId = jsonObject.optInt("taskId")
                val packageName = jsonObject.optString("packageName")
                val appName = jsonObject.optString("appName")
                val downloadUrl = jsonObject.optString("downloadUrl")

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                ApkDownloader.getInstance(AppContext.getIns())!!.download(taskId, packageName, appName, "${appName}下载", downloadUrl)
            }
            2 -> {
                val appActivity = getFragment(this, AppActivity::class.java)
                if (appActivity?.isAdded == true) {
                    val taskId = event.data as Int
                    Cocos2dxHelper.runOnGLThread {
                        appActivity.taskDownloadComplete(taskId)
                    }
                }
            }
            3 -> {
                val appActivity = getFragment(this, AppActivity::class.java)
                if (appActivity?.isAdded == true) {
                    val progress = event.data as Int
                    Cocos2dxHelper.runOnGLThread {
                        appActivity.taskInstallComplete(progress)
                    }
                }
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        if (v?.id == R.id.tv_debug_mode) {
            DMDialog(this, View.OnClickListener { },
                    View.OnClickListener { v?.visibility = View.GONE }).show()
        }
        return true
    }

    /**
     * Finishing the start view resumes music if the game is loaded, and otherwise navigates to the
     * game page. When exiting, it closes the activity.
     */
    override fun finishStartView() {
        mIsStartViewFinish = true

        if (mGameLoaded && !mIsGameMusicPlaying) {
            sv_main_start?.postDelayed({
                replayGameMusic()
                cl_main_progress.visibility = View.GONE
            },500)
        } else {
            showMainGamePage()
        }
        // Test-channel device info is sent earlier, from init or event 16, so it is not sent again
        // here.
        if (!mIsExitGame && !mIsYingYongBaoChannel) {
            setDeviceInfo()
        }
        sv_main_start?.let {
            if (mIsExitGame) {
                finish()
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun onAdLoaded() {}

    /**
     * Handler that reaches its callback through a WeakReference, so queued messages do not keep
     * the callback alive. Once the callback has been collected, incoming messages are dropped and
     * nothing is re-posted.
     */
    private class WeakCallbackHandler(callback: Handler.Callback) : Handler() {

        private val callbackRef: WeakReference<Handler.Callback?> =
                WeakReference(callback)

        override fun handleMessage(msg: Message) {
            if (msg == null) {
                return
            }
            val callback = callbackRef.get()
            if (callback != null) {
                callback.handleMessage(msg)
                // After each delivery the message re-posts itself: what 1 every 2000 ms and what 2
                // every 1000 ms. Any other what clears the whole queue, so MSG_LOAD_FINISH (3)
                // also stops the MSG_LOAD_PROGRESS (2) loop.
                when (msg.what) {
                    1 -> {
                        sendEmptyMessageDelayed(
                                msg.what,
                                2000
                        )
                    }
                    2 -> {
                        sendEmptyMessageDelayed(
                                msg.what,
                                1000
                        )
                    }
                    else -> {
                        removeCallbacksAndMessages(null)
                    }
                }
            }
        }
    }

    private fun loadBannerAd() {
        // Banners load only for signed-in users. A WeChat login calls this again once it succeeds.
        if (TextUtils.isEmpty(PreferenceUtils.getString("access_token"))) {
            return
        }
        fl_bottom_banner.visibility = View.VISIBLE

        val params = AdWorkerParams()
        params.setBannerContainer(fl_bottom_banner)

        mBannerAdWorker = BannerAdWorker(this, SceneAdRequest("2136"), params, object : AdListenerAdapter(), IAdListener {
            override fun onAdFailed(msg: String?) {
                Log.i("luckyMoney", "onAdFailed " + "2136" + " msg = " + msg)
            }

            override fun onAdLoaded() {
                mBannerAdWorker?.show(this@MainGameActivity)
            }

            // After the ad shows, the container is sized to the screen width and at most 55dp high.
            override fun onAdShowed() {
                val bannerContainer = mBannerAdWorker?.params?.bannerContainer
                bannerContainer?.post(ResizeViewRunnable(bannerContainer))
            }
        })

        // 加载广告
        mBannerAdWorker?.load()
    }
}
