package com.cm.base.infoc.data;

/**
 * 上报策略：All 表示所有数据都上报。
 */
public enum ReportPolicy {
    /**
     * The only constant. Its name is mixed case, so valueOf needs exactly "All".
     */
    All
}
