// Stand-in for the scene ad SDK's support module (welfare pages and coin dialogs; not in the tree, not served):
// each page opens SupportPageActivity with the intent it was given, each dialog shows what it was given.
package com.obraren.sceneadsdk.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;

public class SupportServiceStandIn implements ISupportService {

    @Override
    public void openJddDialog(Context context, int coin, int multiple, SceneAdPath sceneAdPath) {
        showDialog(context, "金币奖励", "获得 " + coin + " 金币，" + multiple + " 倍" + describe(sceneAdPath));
    }

    @Override
    public void showSignInDialog(String signInData, SceneAdPath sceneAdPath) {
        showDialog(null, "签到", signInData + describe(sceneAdPath));
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath) {
        showDialog(null, "趣赚享签到", describe(sceneAdPath));
    }

    @Override
    public void showZjtxNewUserDialog(String config) {
        showDialog(null, "新用户", config);
    }

    @Override
    public void LaunchGeneralDialog(Context context, int showCondition, String icon, SceneAdPath sceneAdPath) {
        showDialog(context, "通用弹框", "version " + showCondition + "\n" + icon + describe(sceneAdPath));
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        openPage(context, new Intent(), "提现");
    }

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        openPage(context, intent, "签到福利");
    }

    @Override
    public void launchIdiomAnswer(Context context, Intent intent) {
        openPage(context, intent, "成语答题");
    }

    @Override
    public void openWheel(Context context, Intent intent) {
        openPage(context, intent, "转盘");
    }

    private static void openPage(Context context, Intent intent, String title) {
        intent.setClass(context, SupportPageActivity.class).putExtra(SupportPageActivity.KEY_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A dialog needs a page: the given one, else the SDK's top page. */
    private static void showDialog(Context context, String title, String message) {
        Activity activity = context instanceof Activity ? (Activity) context : SceneAdSdk.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    private static String describe(SceneAdPath sceneAdPath) {
        return sceneAdPath == null ? "" : "\n" + sceneAdPath.getActivityEntrance() + " " + sceneAdPath.getActivityId();
    }
}
