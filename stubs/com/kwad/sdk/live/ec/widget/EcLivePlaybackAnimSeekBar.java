// Stand-in for the closed Kuaishou content SDK (not served): the playback page's seek bar, over a SeekBar.
package com.kwad.sdk.live.ec.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

public class EcLivePlaybackAnimSeekBar extends FrameLayout {
    private final SeekBar seekBar;
    private PlaybackSeekListener listener;
    private boolean tracking;

    public interface PlaybackSeekListener {
        void onProgressChanged(EcLivePlaybackAnimSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(EcLivePlaybackAnimSeekBar seekBar);

        void onStopTrackingTouch(EcLivePlaybackAnimSeekBar seekBar);
    }

    public EcLivePlaybackAnimSeekBar(Context context) {
        this(context, null);
    }

    public EcLivePlaybackAnimSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(EcLivePlaybackAnimSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(EcLivePlaybackAnimSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(EcLivePlaybackAnimSeekBar.this);
                }
            }
        });
    }

    public void setProgressColor(int color) {
        seekBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setProgressHeight(int height) {
        seekBar.setMinimumHeight(height);
    }

    public void setMaxProgress(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    /** False while the user drags the thumb. */
    public boolean canUpdateProgress() {
        return !tracking;
    }

    public void setControlsShown(boolean shown) {
        seekBar.getThumb().setAlpha(shown ? 255 : 0);
    }

    public void setOnSeekBarChangeListener(PlaybackSeekListener listener) {
        this.listener = listener;
    }
}
