/*
 * Shows "＠" plus the author's name, with the top logo drawn to its left, in the watermark view. An
 * empty name makes the view INVISIBLE, so it keeps its space in the layout.
 */
package com.kwad.sdk.live.slide.detail.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.BaseDetailPresenter;
import com.kwad.sdk.live.mode.LiveModeUtils;
import com.kwad.sdk.utils.ClickUtils;

public class LiveWatermarkPresenter extends BaseDetailPresenter {
    private TextView watermarkView;

    private void setLogoBounds(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are fixed here at 27
        // by 12 dp.
        drawable.setBounds(0, 0, ClickUtils.dip2px(getContext(), 27.0f), ClickUtils.dip2px(getContext(), 12.0f));
    }

    @Override
    protected void onBind() {
        super.onBind();
        String authorName = LiveModeUtils.getAuthorName(this.callerContext.adTemplate);
        if (TextUtils.isEmpty(authorName)) {
            this.watermarkView.setVisibility(View.INVISIBLE);
        } else {
            this.watermarkView.setVisibility(View.VISIBLE);
        }
        // The text and logo are set even when the view is hidden.
        this.watermarkView.setText(String.format("＠%s", authorName));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.ksad_live_top_logo);
        setLogoBounds(drawable);
        // A 0 dp padding puts the logo directly against the text.
        this.watermarkView.setCompoundDrawablePadding(ClickUtils.dip2px(getContext(), 0.0f));
        this.watermarkView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.watermarkView = (TextView) findViewById(R.id.ksad_live_water_mark);
    }
}
