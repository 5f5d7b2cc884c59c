package com.tornetra.animal_elimination.bannerdialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.tornetra.animal_elimination.R;

/**
 * The out-of-app banner dialog that BannerDialogScheduler starts with the extra "type". A show
 * counts towards the type's daily limit; a tap opens the game with the type as justActivityType,
 * the close icon only closes.
 */
public class BannerDialogActivity extends Activity implements View.OnClickListener {

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a start by the scheduler shows the dialog; any other start (e.g. from recents) closes.
        if (!BannerDialogManager.enabled) {
            finish();
            return;
        }
        BannerDialogManager.enabled = false;
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.common_banner_dialog_view);
        ImageView logo = findViewById(R.id.iv_type_logo);
        TextView content = findViewById(R.id.tv_content);
        switch (type) {
            case 0:
                logo.setImageResource(R.drawable.ic_banner_dialog_enery_full);
                content.setText(HtmlCompat.fromHtml("体力值已满！，<font color=\"#FE8222\">快马加鞭赚红包<font/> >>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
            case 1:
                content.setText("[红包]恭喜发财，大吉大利");
                break;
            case 2:
                logo.setImageResource(R.drawable.ic_banner_dialog_go_red_envelope);
                content.setText(HtmlCompat.fromHtml("您的<font color=\"#FE8222\">百元红包<font/> >>还未领取！，速领", HtmlCompat.FROM_HTML_MODE_LEGACY));
                break;
            default:
                logo.setImageResource(R.drawable.ic_banner_dialog_after_meal);
                content.setText("饭后答题领红包，消食还赚钱>>");
                break;
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
        content.setOnClickListener(this);
        logo.setOnClickListener(this);

        long now = System.currentTimeMillis();
        BannerDialogManager.saveShowRecord(type, BannerDialogManager.getShowCountToday(type) + 1, now);
        BannerDialogManager.saveLastShowTime(now);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.iv_close) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(getPackageName());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.putExtra("justActivityType", type);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
