package unnamed;

/**
 * 插屏（banner 弹窗）广告的样式：在原生样式之上带倒计时，见 {@link BaseInteractionView}
 */
public interface BannerAdRender extends InteractionAdView {
}
