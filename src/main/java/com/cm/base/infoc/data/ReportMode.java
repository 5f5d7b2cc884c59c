package com.cm.base.infoc.data;

/**
 * 上报模式：OPEN 正常上报，SAVE_ONLY 只存缓存不上传，CLOSED 丢弃数据。
 */
public enum ReportMode {
    /**
     * Declaration order sets ordinal(): OPEN 0, SAVE_ONLY 1, CLOSED 2.
     */
    OPEN,
    SAVE_ONLY,
    CLOSED
}
