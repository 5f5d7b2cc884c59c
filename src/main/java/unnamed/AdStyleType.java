/*
 * String keys for an ad's creative resource type: horizontal or vertical video, or a big, small or
 * three-image layout.
 */
package unnamed;

/**
 * 描述：广告样式（代表广告的资源类型）
 */
public interface AdStyleType {

    /**
     * 横版视频
     */
    String HORIZONTAL_VIDEO = "horizontal_video";


    /**
     * 竖版视频
     */
    String VERTICAL_VIDEO = "vertical_video";


    /**
     * 大图
     */
    String BIG_IMAGE = "big_image";

    /**
     * 小图
     */
    String SMALL_IMAGE = "small_image";

    /**
     * 多图
     */
    String THREE_IMAGE = "three_image";


    /**
     * Fallback for any type not listed above.
     */
    String OTHER = "other";
}
