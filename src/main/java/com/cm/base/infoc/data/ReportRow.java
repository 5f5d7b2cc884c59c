/*
 * Mutable holder pairing a table name and row id with that row's column values.
 */
package com.cm.base.infoc.data;

import android.content.ContentValues;

public final class ReportRow {
  public String tableName;
  public int rowId;
  public ContentValues contentValues;
}
