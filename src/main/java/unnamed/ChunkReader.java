/*
 * Reads a stream in ReadBuffer chunks; callers return buffers with recycle() and stop reading with
 * close().
 */
package unnamed;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.IOException;

public interface ChunkReader {

    com.ss.android.socialbase.downloader.segment.ReadBuffer read() throws IOException, BaseException, InterruptedException;

    void recycle(com.ss.android.socialbase.downloader.segment.ReadBuffer buffer);

    void close();
}
