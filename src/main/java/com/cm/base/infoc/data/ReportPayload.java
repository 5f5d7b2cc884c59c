/*
 * Mutable report holder; code stays -1 until a caller assigns it.
 */
package com.cm.base.infoc.data;

import java.util.List;

public final class ReportPayload {
  public int code = -1;
  public String key;
  public String text;
  public List<String> values;
}
