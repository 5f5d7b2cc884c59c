/*
 * Maps an integer render type to a concrete ad view object, in two separate families: interaction
 * views returned as InteractionAdView and banner views returned as BannerAdRender. The two public
 * convenience methods delegate to their "Checked" variants with the check turned on. With the
 * check on, a non-null ad that has neither image URLs nor an advanced view gets a fallback view
 * before the type switch is consulted. Each call builds a new view from the given context and
 * parent, and a type without a case falls through to a default class instead of failing.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 广告view样式渲染工厂
 *
 */

public class AdRenderFactory {

    /**
     * 按渲染类型创建广告样式，对无图广告使用兜底样式
     * @param renderType 渲染类型
     * @param context 上下文
     * @param parent 父容器
     * @param ad 广告数据，可为null
     * @return 对应的渲染对象
     */
    public static InteractionAdView createRender(int renderType, Context context, ViewGroup parent, NativeAd<?> ad) {
        // Passing true means a non-null ad with no images and no advanced view gets
        // NativeAdNoBannerView, whatever renderType says.
        return createRenderChecked(renderType, context, parent, ad, true);
    }

    /**
     * 按渲染类型创建广告样式
     * @param renderType 渲染类型
     * @param context 上下文
     * @param parent 父容器
     * @param ad 广告数据，可为null
     * @param checked 为true时，无图且无高级视图的广告使用兜底样式
     * @return 对应的渲染对象
     */
    public static InteractionAdView createRenderChecked(int renderType, Context context, ViewGroup parent,
                                                        NativeAd<?> ad, boolean checked) {

        // The fallback check runs before the switch, so it overrides every render type. A null ad
        // skips it and leaves the switch alone to decide, which is also what happens when checked
        // is false.
        if (checked && ad != null && isEmptyAd(ad)) {
            return new NativeAdNoBannerView( context, parent);
        }

        // Types without a case, for example 2, 5 or 12, reach the default branch and get
        // NativeAdStyle1Render. A new type needs its own case here to get its own view.
        switch (renderType) {
            case 1:
                return new DefaultAdStyle2( context, parent);
            case 3:
                return new NativeAdStyle3View( context, parent);
            case 4:
                // 多图时使用多图样式
                if (ad != null && ad.getImageUrlList() != null && ad.getImageUrlList().size() > 1) {
                    return new NativeAdMultiImgStyle4View(context, parent);
                } else {
                    return new NativeAdStyle3View(context, parent);
                }
            case 10:
                return new NativeAdStyle5View(context, parent);
            case 11:
                return new NativeAdStyle6View(context, parent);
            case 13:
                return new NativeAdStyle7View( context, parent);
            case 14:
                return new NativeAdStyle8MarqueeView(context, parent);
            case 15:
                // Type 15 asks for the same class that the empty-ad fallback above produces.
                return new NativeAdNoBannerView( context, parent);
            case 21:
                // Types 21 and 22 share one class and differ only in the int argument, 3 versus 2.
                // Types 23 and 24 do the same with the other class and the arguments in reverse
                // order.
                return new MarqueeAdStyle10(context, parent, 3);
            case 22:
                return new MarqueeAdStyle10(context, parent, 2);
            case 23:
                return new MarqueeAdStyle11(context, parent, 2);
            case 24:
                return new MarqueeAdStyle11(context, parent, 3);
            case 34:
                return new NewsAdStyle12(context, parent);
            case 35:
                return new NewsAdStyle13(context, parent);
            case 36:
                return new NewsAdStyle14(context, parent);
            case 37:
                return new NewsAdStyle15(context, parent);
            case 38:
                return new IconAdStyle16(context, parent);
            case 39:
                return new CardAdStyle17(context, parent);
            case 40:
                return new AdStyle18(context, parent);
            case 41:
                return new NewsAdStyle19(context, parent);
            case 42:
                return new AdStyle20(context, parent);
            case 43:
                return new DefaultAdStyle21(context, parent);
            case 44:
                return new AdStyle22(context, parent);
            case 45:
                return new NewsAdStyle23(context, parent);
            case 46:
                return new AdStyle24(context, parent);
            case 47:
                return new NativeAdStyle25View(context, parent);
            case 48:
                return new NativeAdStyle26View(context, parent);
            case 49:
                return new NativeAdStyle27View(context, parent);
            case 55:
                return new NativeAdType55View(context, parent);
            default:
                return new NativeAdStyle1Render(context, parent);
        }
    }

    /**
     * 创建一个banner广告View，对无图广告使用兜底样式
     * @param renderType 渲染类型
     * @param context 上下文
     * @param parent 父容器
     * @param ad 广告数据，可为null
     * @return 对应的banner渲染对象
     */
    public static BannerAdRender createBannerRender(int renderType, Context context, ViewGroup parent, NativeAd<?> ad) {
        // The check is turned on here as in createRender, so an empty ad gets
        // InteractionStyle6Render.
        return createBannerRenderChecked(renderType, context, parent, ad, true);
    }

    /**
     * 创建一个banner广告View
     * @param renderType 渲染类型
     * @param context 上下文
     * @param parent 父容器
     * @param ad 广告数据，可为null
     * @param checked 为true时，无图且无高级视图的广告使用兜底样式
     * @return 对应的banner渲染对象
     */
    public static BannerAdRender createBannerRenderChecked(int renderType, Context context, ViewGroup parent, NativeAd<?> ad, boolean checked) {

        // The banner fallback is InteractionStyle6Render, the same class that type 16 returns.
        // With a null ad or checked false, only renderType decides.
        if (checked && ad != null && isEmptyAd(ad)) {
            return new InteractionStyle6Render(context,parent);
        }

        // Banner type numbers are dispatched on their own, apart from the interaction switch
        // above. For example, type 1 gives DefaultAdStyle2 there but DefaultInteractionView here.
        switch (renderType) {
            case 6:
                return new BannerInteractionView(context, parent);
            case 7:
                return new BannerInteractionViewB(context, parent);
            case 8:
                return new BannerIconInteractionView(context, parent);
            case 9:
                return new InteractionStyle5Render(context, parent);
            case 16:
                return new InteractionStyle6Render(context, parent);
            case 17:
                return new InteractionStyle7Render(context, parent);
            case 18:
                return new InteractionStyle8Render(context, parent);
            case 19:
                return new InteractionStyle9Render(context, parent);
            case 20:
                return new ScaleButtonInteractionView(context, parent);
            case 25:
                return new CountdownInteractionView(context, parent);
            case 26:
                return new InteractionType26View(context, parent);
            case 33:
                return new ImageStripInteractionView(context, parent);
            case 50:
                return new NewsInteractionView(context, parent);
            // Any banner type without a case, such as 10 or 15, gets DefaultInteractionView.
            default:
                return new DefaultInteractionView(context, parent);

        }
    }


    /**
     * 判断是否为无图广告
     * @param ad 实体广告
     * @return 没有图片且没有高级视图时返回true
     */
    private static boolean isEmptyAd(NativeAd<?> ad) {
        // An ad counts as empty when its image list is null or has zero entries and
        // getAdvancedView() also returns null. A single image URL or any advanced view makes it
        // non-empty. Both callers check that ad is non-null before calling this.
        return (ad.getImageUrlList() == null || ad.getImageUrlList().isEmpty())
                && ad.getAdvancedView() == null;
    }

}
