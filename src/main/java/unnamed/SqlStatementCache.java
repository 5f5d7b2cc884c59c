/*
 * Compiles one SQLiteStatement lazily for each of four SQL forms against a single table, built
 * from the table name, columns and where-columns given to the constructor, and keeps each for
 * reuse. Each getter compiles outside the lock, then stores its statement under synchronized(this)
 * only if the field is still null. A thread that loses the race closes its own statement and
 * returns the stored one.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ss.android.socialbase.downloader.ipc.SqlStatements;

public class SqlStatementCache {
    /**
     * Every statement is compiled against this database and lives as long as this object keeps it.
     */
    private final SQLiteDatabase database;
    
    private final String tableName;
    
    /**
     * These columns feed the insert, update and insert-or-replace builders, but not the delete
     * builder.
     */
    private final String[] columnNames;
    
    /**
     * These columns feed the delete, update and insert-or-replace builders, and not the insert.
     */
    private final String[] whereColumns;
    
    private SQLiteStatement insertStatement;
    
    private SQLiteStatement deleteStatement;
    
    private SQLiteStatement updateStatement;
    
    private SQLiteStatement queryStatement;

    public SQLiteStatement getInsertStatement() {
        if (insertStatement == null) {
            String sql = SqlStatements.buildInsert("INSERT INTO ", tableName, columnNames);
            SQLiteStatement statement = database.compileStatement(sql);
            // Example: two threads both see null and both compile. The first one into the lock
            // stores its statement. The second finds the field set, keeps it unchanged, and closes
            // its own statement.
            synchronized (this) {
                if (insertStatement == null) {
                    insertStatement = statement;
                }
            }
            // The field is read again after the lock, so a thread returns the stored statement
            // even when its own compile lost.
            if (insertStatement != statement) {
                statement.close();
            }
        }
        return insertStatement;
    }

    public SQLiteStatement getDeleteStatement() {
        if (deleteStatement == null) {
            String sql = SqlStatements.buildDelete(tableName, whereColumns);
            SQLiteStatement statement = database.compileStatement(sql);
            synchronized (this) {
                if (deleteStatement == null) {
                    deleteStatement = statement;
                }
            }
            if (deleteStatement != statement) {
                statement.close();
            }
        }
        return deleteStatement;
    }

    public SQLiteStatement getUpdateStatement() {
        if (updateStatement == null) {
            String sql = SqlStatements.buildUpdate(tableName, columnNames, whereColumns);
            SQLiteStatement statement = database.compileStatement(sql);
            synchronized (this) {
                if (updateStatement == null) {
                    updateStatement = statement;
                }
            }
            if (updateStatement != statement) {
                statement.close();
            }
        }
        return updateStatement;
    }

    public SQLiteStatement getQueryStatement() {
        if (queryStatement == null) {
            String sql = SqlStatements.buildInsertOrReplace(tableName, columnNames, whereColumns);
            SQLiteStatement statement = database.compileStatement(sql);
            synchronized (this) {
                if (queryStatement == null) {
                    queryStatement = statement;
                }
            }
            if (queryStatement != statement) {
                statement.close();
            }
        }
        return queryStatement;
    }

    /**
     * The constructor only stores its arguments. No SQL is compiled until a getter is first
     * called.
     */
    public SqlStatementCache(SQLiteDatabase database, String tableName, String[] columnNames, String[] whereColumns) {
        this.database = database;
        this.tableName = tableName;
        this.columnNames = columnNames;
        this.whereColumns = whereColumns;
    }
}
