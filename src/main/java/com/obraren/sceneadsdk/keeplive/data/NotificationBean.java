package com.obraren.sceneadsdk.keeplive.data;

/**
 * 常驻通知栏的配置（/api/notificationBar/detailedInfo 的结果）：nbarSwitch 为 1 且有 nbarObject 时按它的样式展示通知
 */
public class NotificationBean {

    private int nbarSwitch;
    private NbarObject nbarObject;

    public int getNbarSwitch() {
        return nbarSwitch;
    }

    public void setNbarSwitch(int nbarSwitch) {
        this.nbarSwitch = nbarSwitch;
    }

    public NbarObject getNbarObject() {
        return nbarObject;
    }

    public void setNbarObject(NbarObject nbarObject) {
        this.nbarObject = nbarObject;
    }

    /**
     * 通知的内容：type 为 1 时展示用户的金币，否则展示标题、内容、按钮和图标；
     * jumpType 为 1 时点击打开 jumpUrl，为 2 时把 jumpUrl 交给监听者，否则打开应用
     */
    public static class NbarObject {

        private int type;
        private int jumpType;
        private String jumpUrl;
        private String title;
        private String content;
        private String btnText;
        private String iconUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
