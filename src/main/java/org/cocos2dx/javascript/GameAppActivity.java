/*
 * Hosts the game screen. On create it turns off the opening transition, sets the layout and adds
 * an AppActivity fragment into the root container only on a first start, because after recreation
 * the fragment manager restores the existing fragment.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.base.views.base.BaseActivity;

import org.cocos2dx.R;

public class GameAppActivity extends BaseActivity {

    private static final String TAG = "GameAppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_xcocos_game_layout);
        if (savedInstanceState == null)
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.root, new AppActivity())
                .commit();
    }
}
