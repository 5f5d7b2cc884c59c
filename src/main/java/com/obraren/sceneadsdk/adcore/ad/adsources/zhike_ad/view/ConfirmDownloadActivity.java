package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadHelper;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

import unnamed.ZhikeDownloadManager;

/**
 * 非静默下载前请用户确认，确认后开始下载
 */
public class ConfirmDownloadActivity extends Activity {
    public static final String KEY_DATA = "key_data";

    private CommonAdDownloadInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without info or a URL, the screen closes before the confirm flag is set.
        info = (CommonAdDownloadInfo) getIntent().getSerializableExtra(KEY_DATA);
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            finish();
            return;
        }
        // Set before the layout so the flag is up while this screen exists. onDestroy clears it
        // whichever button is pressed.
        DownloadHelper.setConfirmShown(info.getDownloadUrl(), true);
        setContentView(R.layout.sceneadsdk_activity_confirm_download);
        // The message falls back to the package name, but the download still receives the raw
        // appName.
        String appName = TextUtils.isEmpty(info.getAppName()) ? info.getPackageName() : info.getAppName();
        TextView messageView = findViewById(R.id.confirm_download_message);
        messageView.setText(getString(R.string.sceneadsdk_confirm_download_message, appName));
        findViewById(R.id.confirm_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.confirm_download_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhikeDownloadManager.getInstance(getApplicationContext()).startDownload(info.getDownloadUrl(),
                        info.getAppName(), info.getPackageName(), info.isNeedNotify());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // info is null only when the extra was missing. An empty URL here just removes a URL that
        // was never added.
        if (info != null) {
            DownloadHelper.setConfirmShown(info.getDownloadUrl(), false);
        }
    }
}
