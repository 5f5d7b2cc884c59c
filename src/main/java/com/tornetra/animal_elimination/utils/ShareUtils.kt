/*
 * Sends images, files and web links to social apps, either through the Umeng share SDK's
 * ShareAction or through an explicit ACTION_SEND intent aimed at a named package and activity.
 * Each Umeng path first asks UMShareAPI.isInstall about the target SHARE_MEDIA. When the app is
 * missing, it shows the toast_platform_not_install toast, or calls an UninstallListener where one
 * is given. The intent path checks installation with PackageManager, attaches the Uri that
 * FileUtils gives for the file as EXTRA_STREAM and starts a chooser for a result. The short
 * per-platform wrappers only fix the platform constant, or the package and activity pair.
 */
package com.tornetra.animal_elimination.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.widget.Toast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.tornetra.animal_elimination.R
import java.io.File

object ShareUtils {
    val instance = this
    /**
     * On the intent path these package names are checked with isPackageInstalled and then paired
     * with the activity constants below to form the explicit component.
     */
    const val qqPackage = "com.tencent.mobileqq"
    const val wechatPackage = "com.tencent.mm"
    const val weiboPackage = "com.sina.weibo"
    const val kuaishouPackage = "com.smile.gifmaker"
    const val douyinPackage = "com.ss.android.ugc.aweme"

    const val qqJumpActivity = "com.tencent.mobileqq.activity.JumpActivity"
    const val wechatImageActivity = "com.tencent.mm.ui.tools.ShareImgUI"
    const val wechatTimelineActivity = "com.tencent.mm.ui.tools.ShareToTimeLineUI"
    const val douyinShareActivity = "com.ss.android.ugc.aweme.share.SystemShareActivity"
    const val weiboActivity = "com.sina.weibo.composerinde.ComposerDispatchActivity"
    const val kuaishouActivity = "com.velbeno.gifshow.activity.UriRouterActivity"

    const val videoMimeType = "video/*"
    const val imageMimeType = "image/*"

    const val shareRequestCode = 100

    /**
     * Lets a caller handle a missing target app in place of the default toast.
     */
    interface UninstallListener{
        fun onNotInstalled()
    }

    fun shareUMImageToWechatMoments(activity: Activity, umShareAPI: UMShareAPI,
                            umImage : UMImage,shareListener: UMShareListener,unInstallListener: UninstallListener){
        // Here the listener is required, so the not-installed case always goes to it and never to
        // a toast.
        if (umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            val shareparam = ShareAction(activity)
            shareparam.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umImage)
                .setCallback(shareListener)
                .share()
        }else{
            unInstallListener.onNotInstalled()
        }
    }

    fun shareBitmapToWechatMoments(
        activity: Activity, umShareAPI: UMShareAPI, imageFile: Bitmap, shareListener: UMShareListener,
        uninstallListener: UninstallListener?
    ) {
        if (umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            val image = UMImage(activity, imageFile)
            // The image is set as its own thumbnail, so the preview comes from the same bitmap.
            image.setThumb(image)

            ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .setCallback(shareListener)
                .share()
        }else{
            // A null listener falls back to the same toast the other helpers show.
            if (uninstallListener != null){
                uninstallListener.onNotInstalled()
            }else{
                Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
            }

        }

    }

    fun shareFileToPlatform(activity: Activity, umShareAPI: UMShareAPI, platform: SHARE_MEDIA, file: File, listener: UMShareListener? = null) {
        if (umShareAPI.isInstall(activity, platform)) {
            val image = UMImage(activity, file)
            image.setThumb(image)

            // listener defaults to null, and setCallback then receives null.
            ShareAction(activity)
                .setPlatform(platform)
                .withText("")
                .withMedia(image)
                .setCallback(listener)
                .share()
        }else{
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareWebToPlatform(activity: Activity, umShareAPI: UMShareAPI, platform: SHARE_MEDIA, mediaUrl: String, title: String, imageUrl: String, description: String?, shareListener: UMShareListener) {
        // A null description becomes an empty string before UMWeb is built; the link and title are
        // passed as given, and imageUrl is wrapped in a UMImage.
        val descs = description ?: ""
        if (umShareAPI.isInstall(activity, platform)) {
            val web = UMWeb(mediaUrl, title, descs, UMImage(activity, imageUrl))
            ShareAction(activity )
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share()
        }else{
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareFileToWechatMomentsWithThumb(
        context: Activity, localPicture: File, umShareAPI: UMShareAPI, mShareListener: UMShareListener
    ) {
        // The UMImage is built before the install check, so it is created even when the app is
        // missing.
        val image = UMImage(context, localPicture)
        image.setThumb(image)
        if (umShareAPI.isInstall(context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .setCallback(mShareListener)
                .share()
        }else{
            Toast.makeText(context, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareImageToWechat(activity: Activity, filePath: String, shareTitle: String) {
        // Each wrapper on this path fixes a package and activity pair, and all of them send
        // imageMimeType.
        shareImageWithIntent(activity, filePath, shareTitle, wechatPackage, wechatImageActivity)
    }

    fun shareImageToWechatTimeline(activity: Activity, filePath: String, shareTitle: String) {
        shareImageWithIntent(
            activity, filePath, shareTitle, wechatPackage, wechatTimelineActivity
        )
    }

    fun shareImageToQq(activity: Activity, filePath: String, shareTitle: String) {
        shareImageWithIntent(activity, filePath, shareTitle, qqPackage, qqJumpActivity)
    }

    fun shareImageToWeibo(activity: Activity, filePath: String, shareTitle: String) {
        shareImageWithIntent(activity, filePath, shareTitle, weiboPackage, weiboActivity)
    }

    private fun shareImageWithIntent(activity: Activity, filePath: String, title: String, packageName: String, activityClass: String) {
        startShareIntent(activity, imageMimeType, filePath, title, packageName, activityClass)
    }

    private fun startShareIntent(activity: Activity, type: String, filePath: String, title: String, packageName: String, activityClass: String) {
        // The install check goes through PackageManager rather than UMShareAPI, because this path
        // doesn't use the SDK.
        if (isPackageInstalled(activity, packageName)) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                // FLAG_ACTIVITY_NEW_TASK lets the target start in its own task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage(packageName)
                setType(type)
                // The explicit component names one activity; setPackage alone would let any
                // matching activity in that package take the intent.
                component = ComponentName(packageName, activityClass)
                putExtra(Intent.EXTRA_STREAM, FileUtils.instance.getUriFromPath(filePath))
            }
            // The chooser wraps the explicit intent and uses title as its heading; 1001 is the
            // request code the calling activity's onActivityResult receives.
            activity.startActivityForResult(Intent.createChooser(intent, title), 1001)
        }else{
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareFileToWechat(activity : Activity, umShareAPI: UMShareAPI,filePath : String){
        shareLocalFile(activity, umShareAPI, SHARE_MEDIA.WEIXIN, filePath)
    }

    fun shareFileToWechatMoments(activity : Activity, umShareAPI: UMShareAPI,filePath : String){
        shareLocalFile(activity, umShareAPI, SHARE_MEDIA.WEIXIN_CIRCLE, filePath)
    }

    fun shareFileToQq(activity : Activity, umShareAPI: UMShareAPI,filePath : String){
        shareLocalFile(activity, umShareAPI, SHARE_MEDIA.QQ, filePath)
    }

    fun shareFileToWeibo(activity : Activity, umShareAPI: UMShareAPI,filePath : String){
        shareLocalFile(activity, umShareAPI, SHARE_MEDIA.SINA, filePath)
    }

    fun shareLocalFile(activity: Activity,umShareAPI: UMShareAPI, platform: SHARE_MEDIA, localFilePath: String) {
        val image = UMImage(activity, File(localFilePath))
        if (umShareAPI.isInstall(activity, platform)) {
            // No setCallback is made on this path, so the caller has no listener for the share
            // result.
            ShareAction(activity)
                .setPlatform(platform)
                .withText("")
                .withMedia(image)
                .share()
        }else{
            Toast.makeText(activity, R.string.toast_platform_not_install, Toast.LENGTH_SHORT).show()
        }
    }

    private fun isPackageInstalled(activity: Activity, packagename: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed. The
            // stack trace is printed, packageInfo stays null, and the result is false.
            packageInfo = activity.packageManager.getPackageInfo(packagename, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return packageInfo != null
    }

}
