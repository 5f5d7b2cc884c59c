// Stand-in for the cmgame mini-game SDK's game page (not served): a plain page that names the game it was started for.
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class H5GameActivity extends Activity {

    public static final String KEY_GAME_ID = "gameId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("game " + getIntent().getStringExtra(KEY_GAME_ID));
        setContentView(view);
    }
}
