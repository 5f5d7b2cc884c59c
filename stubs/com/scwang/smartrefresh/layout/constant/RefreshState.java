// Stand-in for SmartRefreshLayout's RefreshState (old-package library, not served): only the type is named by the code.
package com.scwang.smartrefresh.layout.constant;

/**
 * No constants here, unlike the library's enum of refresh states.
 */
public enum RefreshState {
}
