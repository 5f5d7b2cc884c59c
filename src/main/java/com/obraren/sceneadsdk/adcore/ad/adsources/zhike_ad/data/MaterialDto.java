package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

/**
 * 直客广告素材
 */
public class MaterialDto implements Serializable {

    /**
     * Every material is a string kept as sent, null when the plan carries no such material.
     */
    private String id;
    private String button;
    private String detail;
    private String icons;
    private String image;
    private String label;
    private String video; // 视频素材地址

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIcons() {
        return icons;
    }

    public void setIcons(String icons) {
        this.icons = icons;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Null when the plan has no video material, so callers must check before use.
     */
    public String getVideo() {
        return video;
    }

    /**
     * Bean-named accessor: renaming one changes the JSON key it maps to.
     */
    public void setVideo(String video) {
        this.video = video;
    }
}
