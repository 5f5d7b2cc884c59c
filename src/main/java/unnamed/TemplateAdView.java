package unnamed;

/**
 * 平台模板渲染的广告 view，经 AdLoader.wrapperRender(TemplateAdView) 交给平台包一层
 */
public interface TemplateAdView {
}
