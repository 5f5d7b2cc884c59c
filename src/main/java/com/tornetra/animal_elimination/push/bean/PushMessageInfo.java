/*
 * Serializable data holder for one push message, filled from JSON by field name, as GAcceptService
 * does with Gson to read title, label and pushSource. It carries message ids, timing strings,
 * display text and routing fields, plus a nested responseParams.launchParams copy of several
 * routing fields. The methods only get and set fields, so a missing JSON key leaves an int at 0,
 * an object at null and the two ids at the empty string.
 */
package com.tornetra.animal_elimination.push.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel in an Intent or Bundle, and every nested bean
 * implements it too, because a non-serializable object in the graph makes writing fail with
 * NotSerializableException. No serialVersionUID is declared, so the default one is derived from
 * the class shape, and changing the fields makes earlier serialized forms unreadable.
 */
public class PushMessageInfo implements Serializable {
    public static final int PASS_THROUGH_TYPE = 0;//透传消息
    public static final int NOTIFICATION_TYPE = 1; //通知消息

    /**
     * A fresh instance, or a Gson read that has no taskId key, returns "" rather than null, but an
     * explicit JSON null or setTaskId(null) still stores null.
     */
    private String taskId = "";
    private String messageId = "";
    /**
     * Gson's default naming reads the underscored names such as server_id, pass_through and
     * send_time as the exact JSON keys, so renaming these fields changes which key fills them.
     */
    private String server_id;
    /**
     * An absent key reads as 0, which equals PASS_THROUGH_TYPE, although nothing in this class
     * ties the field to the two constants.
     */
    private int pass_through;
    /**
     * Kept as the raw string the sender supplied; pushTime is handled the same way, and no parsing
     * happens here.
     */
    private String send_time;
    private String title;
    /**
     * Together with title and label, this is what a notification click passes to trackPushClick;
     * an absent key gives 0, the same value used when parsing fails.
     */
    private int pushSource;
    private String label;
    private String redirectUrl;
    private String pushTime;
    private int actionType;
    private String actionId;
    private String newActionId;
    private String originalId;
    private int programType;
    private String content;
    private int redirectType;
    /**
     * Holds its own copies of routing fields under launchParams; nothing here syncs them with the
     * top-level fields of the same names, so the two can differ.
     */
    private ResponseParamsBean responseParams;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public int getPass_through() {
        return pass_through;
    }

    public void setPass_through(int pass_through) {
        this.pass_through = pass_through;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPushSource() {
        return pushSource;
    }

    public void setPushSource(int pushSource) {
        this.pushSource = pushSource;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getNewActionId() {
        return newActionId;
    }

    public void setNewActionId(String newActionId) {
        this.newActionId = newActionId;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public int getProgramType() {
        return programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public ResponseParamsBean getResponseParams() {
        return responseParams;
    }

    public void setResponseParams(ResponseParamsBean responseParams) {
        this.responseParams = responseParams;
    }

    /**
     * Maps a responseParams JSON object; launch and launchParams are each null when their key is
     * absent.
     */
    public static class ResponseParamsBean implements Serializable {

        private String launch;
        private LaunchParamsBean launchParams;

        public String getLaunch() {
            return launch;
        }

        public void setLaunch(String launch) {
            this.launch = launch;
        }

        public LaunchParamsBean getLaunchParams() {
            return launchParams;
        }

        public void setLaunchParams(LaunchParamsBean launchParams) {
            this.launchParams = launchParams;
        }

        /**
         * Repeats nine top-level routing fields, and Gson fills them only from keys inside
         * launchParams, never from the outer object.
         */
        public static class LaunchParamsBean implements Serializable {

            private String newActionId;
            private String actionId;
            private int pushSource;
            private int actionType;
            private String label;
            private String originalId;
            private int redirectType;
            private int programType;
            private String redirectUrl;

            public int getRedirectType() {
                return redirectType;
            }

            public void setRedirectType(int redirectType) {
                this.redirectType = redirectType;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            public int getActionType() {
                return actionType;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public String getActionId() {
                return actionId;
            }

            public void setActionId(String actionId) {
                this.actionId = actionId;
            }

            public String getNewActionId() {
                return newActionId;
            }

            public void setNewActionId(String newActionId) {
                this.newActionId = newActionId;
            }

            public int getPushSource() {
                return pushSource;
            }

            public void setPushSource(int pushSource) {
                this.pushSource = pushSource;
            }

            public String getOriginalId() {
                return originalId;
            }

            public void setOriginalId(String originalId) {
                this.originalId = originalId;
            }

            public int getProgramType() {
                return programType;
            }

            public void setProgramType(int programType) {
                this.programType = programType;
            }
        }
    }
}
