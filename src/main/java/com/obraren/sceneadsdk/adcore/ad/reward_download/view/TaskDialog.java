package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.sceneadsdk.R;

/**
 * 回到前台时的提醒：有下载完成还没安装的奖励应用，安装后才能领取奖励。
 */
public class TaskDialog extends AlertDialog {

    public TaskDialog(Activity activity) {
        super(activity);
        setTitle(R.string.sceneadsdk_task_dialog_title);
        setMessage(activity.getString(R.string.sceneadsdk_task_dialog_content));
        // The only button just dismisses the dialog. Confirming triggers nothing else.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.sceneadsdk_task_dialog_confirm), (dialog, which) -> dismiss());
    }
}
