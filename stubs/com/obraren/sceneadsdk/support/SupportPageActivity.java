// Stand-in for the pages of the scene ad SDK's support module (withdraw, sign-in, wheel, idiom answer):
// a plain page with the title of the page it stands for, the extras it was started with and a close button.
package com.obraren.sceneadsdk.support;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.base.views.base.BaseActivity;

public class SupportPageActivity extends BaseActivity {

    public static final String KEY_TITLE = "support_page_title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(KEY_TITLE));
        title.setTextSize(20);
        layout.addView(title);
        Bundle extras = getIntent().getExtras();
        StringBuilder text = new StringBuilder();
        for (String key : extras.keySet()) {
            if (!KEY_TITLE.equals(key)) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        TextView extrasView = new TextView(this);
        extrasView.setText(text);
        layout.addView(extrasView);
        Button close = new Button(this);
        close.setText("关闭");
        // finish follows the intent's back_route, as the SDK's own pages do.
        close.setOnClickListener(v -> finish());
        layout.addView(close);
        setContentView(layout);
    }
}
