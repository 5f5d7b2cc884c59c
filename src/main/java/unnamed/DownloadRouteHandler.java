/*
 * Route-chain link for RouteTypes.COMMONAD_DOWNLOAD. "param" is read as text and bound to
 * CommonAdDownloadInfo with fastjson. An installed package is opened and reported. Otherwise the
 * store page is tried when isJumpMarket is set, and startDownload covers both a disabled store
 * jump and a failed store launch. Once the type matches, the route is claimed even if info parses
 * to null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadHelper;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils2;

import org.json.JSONObject;

public class DownloadRouteHandler extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        try {
            JSONObject jsonObject = new JSONObject(routeStrJson);
            String type = jsonObject.optString("type");
            if (!TextUtils.isEmpty(type) && type.equals(RouteKeys.RouteTypes.COMMONAD_DOWNLOAD)) {
                //打开应用或者下载
                String s = jsonObject.optString("param");
                CommonAdDownloadInfo info = JSON.parseObject(s, CommonAdDownloadInfo.class);
                if (info != null) {
                    if (DeviceUtils2.isAppInstalled(context, info.getPackageName())) {
                        //已安装应用，直接打开
                        DeviceUtils2.openApp(context, info.getPackageName());
                        //上传统计事件-点击广告
                        ZhikeDownloadManager.getInstance(context).reportDownState("点击广告打开应用", info.getPackageName());
                    } else {
                        //没有安装应用
                        if (info.isJumpMarket()) {
                            try {
                                // The market: scheme opens a store detail page for the package. If
                                // no activity handles it, startActivity throws and the catch falls
                                // back to a direct download.
                                Uri uri = Uri.parse("market://details?id=" + info.getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // NEW_TASK is required because context may not be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                //如果打开应用市场错误，则直接下载
                                startDownload(context, info);
                            }
                        } else {
                            //应用市场跳转开关关闭，则直接下载
                            startDownload(context, info);
                        }
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Downloads at once when the URL already has a running task or the download is silent
     * (isNeedNotify false). Otherwise it opens ConfirmDownloadActivity with the info under
     * "key_data", unless DownloadHelper.isConfirmShown reports true for that URL.
     */
    private void startDownload(Context context, CommonAdDownloadInfo info) {
        if (DownloadHelper.isTaskRunning(info.getDownloadUrl()) || !info.isNeedNotify()) {
            //任务已存在或无需提示，直接下载
            ZhikeDownloadManager.getInstance(context).startDownload(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify());
        } else {
            //任务不存在，非静默下载，则需要弹框提示用户处理
            if (!DownloadHelper.isConfirmShown(info.getDownloadUrl())) {
                Intent downloadActIntent = new Intent();
                downloadActIntent.setClass(context, ConfirmDownloadActivity.class);
                downloadActIntent.putExtra("key_data", info);
                downloadActIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DeviceUtils2.startActivitySafely(context, downloadActIntent);
            }
        }
    }
}
