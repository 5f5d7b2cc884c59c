package com.obraren.sceneadsdk.base.common.ad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户从哪个活动入口进来：活动入口和活动 id，随页面跳转传递（可放进 Intent / Bundle）。
 */
public class SceneAdPath implements Parcelable {

    private String activityEntrance;
    private String activityId;

    /**
     * With this constructor both fields stay null, and null strings survive parceling.
     */
    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activityId) {
        this.activityEntrance = activityEntrance;
        this.activityId = activityId;
    }

    /**
     * Reads in the same order writeToParcel writes. Changing one order without the other swaps
     * entrance and id.
     */
    protected SceneAdPath(Parcel in) {
        activityEntrance = in.readString();
        activityId = in.readString();
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public void setActivityEntrance(String activityEntrance) {
        this.activityEntrance = activityEntrance;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityEntrance);
        dest.writeString(activityId);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, hence 0.
        return 0;
    }

    public static final Creator<SceneAdPath> CREATOR = new Creator<SceneAdPath>() {
        @Override
        public SceneAdPath createFromParcel(Parcel in) {
            return new SceneAdPath(in);
        }

        @Override
        public SceneAdPath[] newArray(int size) {
            return new SceneAdPath[size];
        }
    };
}
