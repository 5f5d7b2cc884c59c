/*
 * TaskInfo2 implementation that stores a download's url, file name, save path, md5, mime type,
 * cache key, title, tag, error message and flags, and returns them from its getters. An instance
 * comes either from the public no-argument constructor, which leaves every field at its default,
 * or from TaskInfoBuilder.build, which hands the builder to the private constructor that copies
 * each field. The JSON accessors and the description return null, and the retry count returns
 * zero. setProgress and setStatus discard their argument.
 */
package unnamed;

import org.json.JSONObject;

@Deprecated
public class DefaultTaskInfo implements TaskInfo2 {
    private String cacheKey;
    private String cookie;
    private String errorMessage;
    private String extraJsonText;
    private boolean finished;
    private String fileName;
    private String md5;
    private String mimeType;
    private boolean needsRetry;
    private boolean resumable;
    private String retryInfo;
    private boolean silent;
    private String savePath;
    private Object tag;
    private String title;
    private String url;
    private String userAgent;

    /**
     * Always returns null, so callers get no extra JSON object from this class.
     */
    @Override
    public JSONObject getExtraJson() {
        return null;
    }

    /**
     * The value is discarded; no field records progress or status.
     */
    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setStatus(String status) {
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public JSONObject getResponseJson() {
        return null;
    }

    /**
     * Reachable only through TaskInfoBuilder.build because it is private. It copies all seventeen
     * builder fields one to one, so the new object holds the same references and flag values as
     * the builder at that moment.
     */
    private DefaultTaskInfo(TaskInfoBuilder builder) {
        this.url = builder.url;
        this.resumable = builder.resumable;
        this.savePath = builder.savePath;
        this.fileName = builder.fileName;
        this.md5 = builder.md5;
        this.mimeType = builder.mimeType;
        this.cacheKey = builder.cacheKey;
        this.userAgent = builder.userAgent;
        this.cookie = builder.cookie;
        this.errorMessage = builder.errorMessage;
        this.retryInfo = builder.retryInfo;
        this.tag = builder.tag;
        this.finished = builder.finished;
        this.needsRetry = builder.needsRetry;
        this.silent = builder.silent;
        this.extraJsonText = builder.extraJsonText;
        this.title = builder.title;
    }

    /**
     * Leaves every string and the tag null and every flag false, so each getter here returns null
     * or false.
     */
    public DefaultTaskInfo() {
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isResumable() {
        return this.resumable;
    }

    @Override
    public String getSavePath() {
        return this.savePath;
    }

    @Override
    public String getFileName() {
        return this.fileName;
    }

    @Override
    public String getMd5() {
        return this.md5;
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Mirrors the seventeen fields of the outer class; build passes this builder to the private
     * constructor, which reads its fields directly.
     */
    public static final class TaskInfoBuilder {
        private String cacheKey;
        private String cookie;
        private String errorMessage;
        private String extraJsonText;
        private boolean finished;
        private String fileName;
        private String md5;
        private String mimeType;
        private boolean needsRetry;
        private boolean resumable;
        private String retryInfo;
        private boolean silent;
        private String savePath;
        private Object tag;
        private String title;
        private String url;
        private String userAgent;

        /**
         * Each call makes a new DefaultTaskInfo, so one builder can yield several instances with
         * equal values.
         */
        public DefaultTaskInfo build() {
            return new DefaultTaskInfo(this);
        }
    }
}
