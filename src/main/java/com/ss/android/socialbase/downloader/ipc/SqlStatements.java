/*
 * Builds SQL text for insert, update and delete statements that use ? placeholders, with table and
 * column names wrapped in double quotes. The public builders assemble a StringBuilder through the
 * small append helpers, and each helper returns the same builder so calls can be chained. Values
 * never appear in the text, and callers bind them to the placeholders in column order.
 */
package com.ss.android.socialbase.downloader.ipc;

public class SqlStatements {

    public static StringBuilder appendQuoted(StringBuilder b, String name) {
        b.append('"');
        b.append(name);
        b.append('"');
        return b;
    }

    /**
     * The table is appended unquoted, so a caller that wants "t"."c" passes a table already
     * wrapped in quotes, as buildDelete and buildUpdate do.
     */
    public static StringBuilder appendQualified(StringBuilder b, String table, String column) {
        b.append(table);
        b.append(".\"");
        b.append(column);
        b.append('"');
        return b;
    }

    /**
     * For {"a","b"} this gives "a","b", and an empty array appends nothing.
     */
    public static StringBuilder appendQuotedList(StringBuilder b, String[] names) {
        int len = names.length;
        for (int i = 0; i < len; ++i) {
            b.append('"');
            b.append(names[i]);
            b.append('"');
            if (i < len - 1) {
                b.append(',');
            }
        }
        return b;
    }

    /**
     * For column 3 this gives ?,?,? and a count of zero or less appends nothing.
     */
    public static StringBuilder appendPlaceholders(StringBuilder b, int column) {
        for (int i = 0; i < column; i++) {
            if (i < column - 1) {
                b.append("?,");
            } else {
                b.append('?');
            }
        }
        return b;
    }

    /**
     * Produces "a"=?,"b"=? with unqualified names, for a SET clause.
     */
    public static StringBuilder appendAssignments(StringBuilder b, String[] names){
        for (int i = 0; i < names.length; ++i) {
            String column = names[i];
            appendQuoted(b, column).append("=?");
            if (i < names.length - 1) {
                b.append(',');
            }
        }
        return b;
    }

    public static StringBuilder appendQualifiedAssignments(StringBuilder b, String table, String[] names) {
        for (int i = 0; i < names.length; ++i) {
            String column = names[i];
            appendQualified(b, table, column).append("=?");
            if (i < names.length - 1) {
                b.append(',');
            }
        }
        return b;
    }

    /**
     * Joins qualified terms with AND, so a row must match every listed column.
     */
    private static StringBuilder appendQualifiedConditions(StringBuilder b, String table, String[] names) {
        for (int i = 0; i < names.length; ++i) {
            appendQualified(b, table, names[i]).append("=?");
            if (i < names.length - 1) {
                b.append(" AND ");
            }
        }
        return b;
    }

    /**
     * type is placed before the quoted table with no space added, so it must supply its own
     * trailing space. For columns {"a","b"} the text ends with ("a","b") VALUES (?,?).
     */
    public static String buildInsert(String type, String table, String[] columns) {
        StringBuilder b = new StringBuilder(type);
        b.append('"');
        b.append(table);
        b.append('"');
        b.append(" (");
        appendQuotedList(b, columns);
        b.append(") VALUES (");
        appendPlaceholders(b, columns.length);
        b.append(')');
        return b.toString();
    }

    public static String buildDelete(String table, String[] whereColumns) {
        String quotedTable = '"' + table + '"';

        StringBuilder b = new StringBuilder("DELETE FROM ");
        b.append(quotedTable);

        // A null or empty where list produces no WHERE clause, so the statement deletes every row.
        if (whereColumns != null && whereColumns.length > 0) {
            b.append(" WHERE ");
            // The table is already quoted here, giving "t"."c"=? terms joined by AND.
            appendQualifiedConditions(b, quotedTable, whereColumns);
        }

        return b.toString();
    }

    public static String buildUpdate(String table,String[] setColumns, String[] whereColumns) {
        String quotedTable = '"' + table + '"';
        StringBuilder b = new StringBuilder("UPDATE ");
        b.append(quotedTable);
        b.append(" SET ");
        // SET names are unqualified while WHERE names carry the quoted table, so set {"a"} and
        // where {"id"} on table t give UPDATE "t" SET "a"=? WHERE "t"."id"=?.
        appendAssignments(b, setColumns);

        if (whereColumns != null && whereColumns.length > 0) {
            b.append(" WHERE ");
            appendQualifiedConditions(b, quotedTable, whereColumns);
        }

        return b.toString();
    }

    public static String buildInsertOrReplace(String table, String[] columns, String[] args) {
        // The fixed INSERT OR REPLACE INTO prefix makes SQLite replace a row whose key conflicts
        // instead of rejecting the insert.
        StringBuilder b = new StringBuilder("INSERT OR REPLACE INTO ");
        String quotedTable = '"' + table + '"';
        b.append(quotedTable);
        b.append(" (");
        appendQuotedList(b, columns);
        b.append(") VALUES (");
        appendPlaceholders(b, columns.length);
        b.append(')');
        return b.toString();
    }
}
