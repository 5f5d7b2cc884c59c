package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SqlDownloadCacheCallback;
import unnamed.SqlDownloadCacheInterface;
import unnamed.SqlStatementCache;

/**
 * The download cache over SQLite, served to SqlDownloadCacheAidlWrapper through the
 * SqlDownloadCacheInterface binder. Table "downloads" holds each DownloadInfo and table "chunks"
 * each DownloadChunk, as parcel bytes under their ids. The wrapper sends each DownloadStore call
 * as one binder call, not always of the same name (deleteSegment goes as insertSegment, clearAll
 * as removeAll, and dropping its callback as clearAll); each method here does what the store call
 * behind it means.
 */
public class SqlDownloadCacheService extends Service {

    /**
     * Changing the name opens a new, empty database, and the downloads stored under the old name
     * are no longer seen.
     */
    private static final String DB_NAME = "socialbase_downloader.db";

    private Cache binder;

    /**
     * Binds the service for the connection; false without a context.
     */
    public static boolean bind(Context context, ServiceConnection connection) {
        if (context == null) {
            return false;
        }
        // BIND_AUTO_CREATE creates the service if it is not running; the result is what
        // bindService returns.
        return context.bindService(new Intent(context, SqlDownloadCacheService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The database is opened once per service instance, and the binder holds the handle until
        // onDestroy closes it.
        binder = new Cache(new Helper(this).getWritableDatabase());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The database is closed before the service itself is torn down.
        binder.database.close();
        super.onDestroy();
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // At version 1, raising the version runs onUpgrade, which leaves the tables as they
            // are.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Blobs are raw Parcel bytes, which depend on how the class writes itself. Changing
            // the parcel layout of DownloadInfo or DownloadChunk leaves the stored rows
            // unreadable.
            db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY, info BLOB)");
            // There is one row per chunk index of a download, and that pair is unique.
            db.execSQL("CREATE TABLE chunks (download_id INTEGER, chunk_index INTEGER, chunk BLOB,"
                    + " PRIMARY KEY (download_id, chunk_index))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static class Cache extends SqlDownloadCacheInterface.Stub {

        private final SQLiteDatabase database;
        private final SqlStatementCache infoStatements;
        private final SqlStatementCache chunkStatements;
        private volatile SqlDownloadCacheCallback callback;

        Cache(SQLiteDatabase database) {
            this.database = database;
            // The last array names the key that the delete statements bind. For chunks it is
            // download_id alone, so one delete removes every chunk of a download.
            infoStatements = new SqlStatementCache(database, "downloads", new String[]{"id", "info"}, new String[]{"id"});
            chunkStatements = new SqlStatementCache(database, "chunks",
                    new String[]{"download_id", "chunk_index", "chunk"}, new String[]{"download_id"});
        }

        /**
         * The bytes are read back only by unmarshall below; the parcel is recycled even if writing
         * throws.
         */
        private static byte[] marshall(Parcelable value) {
            Parcel parcel = Parcel.obtain();
            try {
                value.writeToParcel(parcel, 0);
                return parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }

        private static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
            Parcel parcel = Parcel.obtain();
            try {
                // The position is reset to 0 after unmarshall, which leaves it at the end; without
                // the reset, createFromParcel would start reading past the data.
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                return creator.createFromParcel(parcel);
            } finally {
                parcel.recycle();
            }
        }

        /**
         * Column 0 of each row must be the blob, and rows keep the query's order. No rows gives an
         * empty list, never null.
         */
        private <T> List<T> query(String sql, String[] args, Parcelable.Creator<T> creator) {
            List<T> result = new ArrayList<>();
            Cursor cursor = database.rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    result.add(unmarshall(cursor.getBlob(0), creator));
                }
            } finally {
                cursor.close();
            }
            return result;
        }

        private DownloadInfo info(int id) {
            List<DownloadInfo> infos = query("SELECT info FROM downloads WHERE id = ?",
                    new String[]{String.valueOf(id)}, DownloadInfo.CREATOR);
            // Returns null when no row has the id.
            return infos.isEmpty() ? null : infos.get(0);
        }

        private List<DownloadInfo> infos() {
            // Sorted by id, so filter, findInfoByStatus and restore all see the infos in id order.
            return query("SELECT info FROM downloads ORDER BY id", null, DownloadInfo.CREATOR);
        }

        /**
         * Null infos are skipped. The statement is shared, so binding and executing are done under
         * its lock to keep concurrent binder calls from mixing their bound values.
         */
        private void putInfo(DownloadInfo info) {
            if (info == null) {
                return;
            }
            SQLiteStatement statement = infoStatements.getQueryStatement();
            synchronized (statement) {
                statement.bindLong(1, info.getId());
                statement.bindBlob(2, marshall(info));
                statement.executeInsert();
            }
        }

        private boolean deleteInfo(int id) {
            // The check comes before the delete, because the result says whether the info existed.
            // The download's chunks are deleted even when no info row was found.
            boolean found = info(id) != null;
            delete(infoStatements.getDeleteStatement(), id);
            delete(chunkStatements.getDeleteStatement(), id);
            return found;
        }

        /**
         * Only argument 1, the key column, is bound.
         */
        private static void delete(SQLiteStatement statement, int id) {
            synchronized (statement) {
                statement.bindLong(1, id);
                statement.executeUpdateDelete();
            }
        }

        private void putChunk(DownloadChunk chunk) {
            if (chunk == null) {
                return;
            }
            SQLiteStatement statement = chunkStatements.getQueryStatement();
            synchronized (statement) {
                // The values are bound in the column order given to chunkStatements: download id,
                // chunk index, then the parcel bytes.
                statement.bindLong(1, chunk.getDownloadId());
                statement.bindLong(2, chunk.getChunkIndex());
                statement.bindBlob(3, marshall(chunk));
                statement.executeInsert();
            }
        }

        private void replaceChunks(int id, List<DownloadChunk> chunks) {
            // The delete and the inserts commit together. If an insert throws, the transaction
            // rolls back and the old chunks remain. A null list leaves the download with no
            // chunks.
            database.beginTransaction();
            try {
                delete(chunkStatements.getDeleteStatement(), id);
                if (chunks != null) {
                    for (DownloadChunk chunk : chunks) {
                        putChunk(chunk);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }

        private List<DownloadInfo> filter(int field, String value) {
            List<DownloadInfo> result = new ArrayList<>();
            for (DownloadInfo info : infos()) {
                // Field 0 is the url, 1 the name, 2 the mime type, and any other value the save
                // path. A null value, or a null field on an info, never matches.
                String v = field == 0 ? info.getUrl() : field == 1 ? info.getName() : field == 2 ? info.getMimeType() : info.getSavePath();
                if (value != null && value.equals(v)) {
                    result.add(info);
                }
            }
            return result;
        }

        // the callback of restoreDownloadState

        @Override
        public void registerCallback(SqlDownloadCacheCallback callbackBinder) throws android.os.RemoteException {
            // The callback is stored even when null, which clears it. Otherwise every info is sent
            // with its chunks in one onResult, after all rows have been read on this binder call.
            callback = callbackBinder;
            if (callbackBinder == null) {
                return;
            }
            Map<Integer, DownloadInfo> infoMap = new HashMap<>();
            Map<Integer, List<DownloadChunk>> chunkMap = new HashMap<>();
            for (DownloadInfo info : infos()) {
                infoMap.put(info.getId(), info);
                // An info without chunks maps to an empty list, not a missing entry.
                chunkMap.put(info.getId(), listSegments(info.getId()));
            }
            callbackBinder.onResult(infoMap, chunkMap);
        }

        @Override
        public void clearAll() {
            // This is the wrapper dropping its callback; no rows are deleted here.
            callback = null;
        }

        // infos

        @Override
        public boolean hasInfo(int downloadId) {
            return info(downloadId) != null;
        }

        @Override
        public boolean isTaskPaused(int id) {
            // Returns true whenever a row exists for the id, whatever its status.
            return info(id) != null;
        }

        /**
         * This lookup, and the others below that take an int first, find by that int alone and
         * ignore the remaining arguments.
         */
        @Override
        public DownloadInfo findInfoByTaskKey(int taskKey) {
            return info(taskKey);
        }

        @Override
        public DownloadInfo findInfoById(int id) {
            return info(id);
        }

        @Override
        public DownloadInfo findInfoByIndex(int index) {
            return info(index);
        }

        @Override
        public DownloadInfo findInfoByGroup(int group) {
            return info(group);
        }

        @Override
        public DownloadInfo findInfoByIdAndStatus(int groupId, int status) {
            return info(groupId);
        }

        @Override
        public DownloadInfo findInfoByIdAndTime(int id, long time) {
            return info(id);
        }

        @Override
        public DownloadInfo findLatestInfo(int id, long time) {
            return info(id);
        }

        @Override
        public DownloadInfo findInfoByIdAndTimestamp(int id, long timestamp) {
            return info(id);
        }

        @Override
        public DownloadInfo findInfoByPosition(int index, long position) {
            return info(index);
        }

        @Override
        public DownloadInfo findInfoByCreateTime(int id, long createTime) {
            return info(id);
        }

        @Override
        public DownloadInfo findInfoByStatus(int status) {
            // A linear scan in id order: the first info with the status is returned, or null when
            // none has it.
            for (DownloadInfo info : infos()) {
                if (info.getStatus() == status) {
                    return info;
                }
            }
            return null;
        }

        /**
         * The store's createInfo: the stored info takes the total size, and the name if it has
         * none.
         */
        @Override
        public DownloadInfo findInfoByKey(int id, long token, String packageName, String className) {
            // token becomes the total size, and className becomes the name only when the stored
            // info has none. An unknown id returns null and writes nothing.
            DownloadInfo info = info(id);
            if (info != null) {
                info.setTotalBytes(token);
                if (className != null && info.getName() == null) {
                    info.setName(className);
                }
                putInfo(info);
            }
            return info;
        }

        @Override
        public List<DownloadInfo> listInfosByUrl(String url) {
            return filter(0, url);
        }

        @Override
        public List<DownloadInfo> listInfosByTag(String tag) {
            // Matches on the info's name.
            return filter(1, tag);
        }

        @Override
        public List<DownloadInfo> listInfosByGroup(String group) {
            // Matches on the info's mime type.
            return filter(2, group);
        }

        @Override
        public List<DownloadInfo> listInfosByStatus(String status) {
            // Matches on the info's save path.
            return filter(3, status);
        }

        @Override
        public List<DownloadInfo> listAllInfos() {
            return infos();
        }

        @Override
        public void saveInfo(DownloadInfo downloadInfo) {
            putInfo(downloadInfo);
        }

        @Override
        public boolean updateInfo(DownloadInfo downloadInfo) {
            putInfo(downloadInfo);
            // Returns false only for null, which putInfo skips.
            return downloadInfo != null;
        }

        @Override
        public void removeInfo(int downloadId) {
            deleteInfo(downloadId);
        }

        @Override
        public boolean isTaskDownloading(int id) {
            // Deletes the info and its chunks, and returns true when the info existed.
            return deleteInfo(id);
        }

        @Override
        public void removeAll() {
            // Every info and chunk row is deleted, but the callback is kept.
            database.delete("downloads", null, null);
            database.delete("chunks", null, null);
        }

        @Override
        public boolean isEmpty() {
            // Returns true while the database is open, whatever the number of rows.
            return database.isOpen();
        }

        @Override
        public boolean hasRunningTasks() {
            // Returns true when any info row exists, whatever its status.
            return !infos().isEmpty();
        }

        // chunks

        @Override
        public List<DownloadChunk> listSegments(int groupId) {
            // Ordered by chunk_index, so chunks come back in index order. An unknown id gives an
            // empty list.
            return query("SELECT chunk FROM chunks WHERE download_id = ? ORDER BY chunk_index",
                    new String[]{String.valueOf(groupId)}, DownloadChunk.CREATOR);
        }

        @Override
        public void saveSegment(DownloadChunk downloadSegment) {
            putChunk(downloadSegment);
        }

        @Override
        public void insertSegment(DownloadChunk downloadSegment) {
            // Removes the single chunk row for that download and index; a null chunk is ignored.
            if (downloadSegment != null) {
                database.delete("chunks", "download_id = ? AND chunk_index = ?", new String[]{
                        String.valueOf(downloadSegment.getDownloadId()), String.valueOf(downloadSegment.getChunkIndex())});
            }
        }

        @Override
        public void updateSegmentSize(int groupId, int offset, long size) {
            // offset is matched against the chunk index, and size becomes that chunk's current
            // offset. If no chunk matches, nothing is written.
            for (DownloadChunk chunk : listSegments(groupId)) {
                if (chunk.getChunkIndex() == offset) {
                    chunk.setCurrentOffset(size);
                    putChunk(chunk);
                }
            }
        }

        /**
         * A stored chunk keeps no sub-chunks, so there is no sub-chunk offset to write.
         */
        @Override
        public void updateProgress(int groupId, int offset, int attemptCount, long currentOffset) {
        }

        /**
         * A stored chunk keeps no status, so there is nothing to write.
         */
        @Override
        public void updateStatusAndProgress(int groupId, int status, int offset, int offset2) {
        }

        @Override
        public void replaceSegments(int groupId, List<DownloadChunk> list) {
            // The whole chunk list is replaced, with the old rows deleted first in the same
            // transaction.
            replaceChunks(groupId, list);
        }

        @Override
        public void saveSegments(int groupId, List<DownloadChunk> list) {
            // This behaves exactly like replaceSegments, so rows missing from the list are
            // dropped.
            replaceChunks(groupId, list);
        }
    }
}
