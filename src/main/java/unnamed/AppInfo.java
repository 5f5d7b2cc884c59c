/*
 * Holds an application's identifying strings (id, channel, device id, name and version) in public
 * mutable fields. The fields are filled by copying the matching fields of an AppInfoBuilder.
 * Callers chain the builder's setters, each of which returns the same builder, and then call
 * build, which passes the builder to the public constructor.
 */
package unnamed;

public class AppInfo {
    public String appId;
    public String channel = "";
    public String deviceId;
    public String appName;
    public String versionName;

    public static class AppInfoBuilder {
        private String appId;
        private String channel;
        private String deviceId;
        private String appName;
        private String versionName;

        public AppInfoBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppInfoBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public AppInfoBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AppInfoBuilder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        /**
         * Each call creates a new AppInfo from the builder's current values, so one builder can
         * produce several instances.
         */
        public AppInfo build() {
            return new AppInfo(this);
        }
    }

    public AppInfo(AppInfoBuilder builder) {
        this.appId = builder.appId;
        this.channel = builder.channel;
        this.deviceId = builder.deviceId;
        this.appName = builder.appName;
        this.versionName = builder.versionName;
    }
}
