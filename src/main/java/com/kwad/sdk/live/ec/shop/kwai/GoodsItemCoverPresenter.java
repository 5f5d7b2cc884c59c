/*
 * Binds the cover part of one goods list row: the index badge, the being-introduced tag with its
 * animation, the rounded cover image and the row background. The bound item's isIntroducing flag
 * drives the tag, the animation and the background, and together with position 0 it also hides the
 * badge. Views are looked up once in onCreate and reused on every bind.
 */
package com.kwad.sdk.live.ec.shop.kwai;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.ImageLoaderProxy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kwad.sdk.live.ec.kwai.GoodsItemBasePresenter;
import com.kwad.sdk.live.ec.model.LiveGoodsInfo;
import com.kwad.sdk.utils.UiUtils;
import com.kwad.sdk.widget.WebpAnimationImageView;

public class GoodsItemCoverPresenter extends GoodsItemBasePresenter {
    private ImageView cover;
    private View rootView;
    private TextView indexTag;
    private View introducingTag;
    private WebpAnimationImageView introducingImage;
    private boolean introAnimStarted = false;

    @Override
    protected void onBind() {
        super.onBind();
        // The badge is hidden only for an introducing item in the first row. For example, that
        // item at position 0 shows just the tag, while the same item at position 2 shows its
        // sequence number as well as the tag.
        if (((LiveGoodsInfo)itemContext.data).isIntroducing && itemContext.position == 0) {
            indexTag.setVisibility(View.GONE);
        } else {
            indexTag.setText(String.valueOf(((LiveGoodsInfo)itemContext.data).sequence));
            indexTag.setVisibility(View.VISIBLE);
        }
        if (((LiveGoodsInfo)itemContext.data).isIntroducing) {
            introducingTag.setVisibility(View.VISIBLE);
            // Loads the introducing animation from a fixed remote asset into the WebP view, using
            // the same blur drawable as both placeholder and error image.
            ImageLoaderProxy.INSTANCE.load(itemContext.context, "https://static.example/assets/live_goods_item_introducing_anim.gif",
                introducingImage, getContext().getResources().getDrawable(R.drawable.ksad_entry_blur_def_bg),
                getContext().getResources().getDrawable(R.drawable.ksad_entry_blur_def_bg));
            introducingImage.setVisibility(View.VISIBLE);
            // introAnimStarted is only ever set to true, so playAnimation runs on the first
            // introducing bind of this presenter instance.
            if (introducingImage != null && !introAnimStarted) {
                introducingImage.playAnimation();
                introAnimStarted = true;
            }
        } else {
            introducingTag.setVisibility(View.GONE);
        }
        String url = ((LiveGoodsInfo)itemContext.data).picInfo.url;
        // Glide center-crops the image first and then rounds its corners with a 4dp radius
        // converted to pixels. The cover background drawable is shown while loading and on
        // failure, and picInfo must be non-null.
        Glide.with(itemContext.context).load(url).placeholder(getContext().getResources().getDrawable(R.drawable.ksad_live_goods_cover_bg))
            .error(getContext().getResources().getDrawable(R.drawable.ksad_live_goods_cover_bg))
            .transform(new Transformation[]{new CenterCrop(), new RoundedCorners(UiUtils.dip2px(
                getContext(), 4.0F))}).into(cover);
        // Introducing rows get a faint orange-red tint with alpha 0x14 of 0xFF (about 8%), and
        // other rows get opaque white. Both branches set a color, so a recycled row never keeps
        // the tint.
        if(((LiveGoodsInfo)itemContext.data).isIntroducing){
            rootView.setBackgroundColor(Color.parseColor("#14FA4A05"));
        }else{
            rootView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cover = ((ImageView)findViewById(R.id.ksad_live_goods_item_cover));
        indexTag = ((TextView)findViewById(R.id.ksad_live_goods_item_index_tag));
        introducingTag = ((View)findViewById(R.id.ksad_live_goods_item_introducing_tag));
        rootView = ((View)findViewById(R.id.ksad_live_goods_item_root));
        introducingImage = (WebpAnimationImageView) findViewById(R.id.ksad_live_goods_item_introducing_image);
    }
}
