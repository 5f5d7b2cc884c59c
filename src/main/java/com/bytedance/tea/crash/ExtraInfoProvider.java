/*
 * Returns extra string key-value pairs for the given crash type.
 */
package com.bytedance.tea.crash;

import java.util.Map;

/**
 * 按崩溃类型提供附加信息
 */
public interface ExtraInfoProvider {
  Map<? extends String, ? extends String> provideExtras(CrashType type);
}
