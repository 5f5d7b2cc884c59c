package unnamed;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.IOException;

/**
 * Source of data chunks. Buffers returned by read() are given back through recycle() once
 * consumed.
 */
public interface ChunkReader {

    com.ss.android.socialbase.downloader.f.do_ read() throws IOException, BaseException, InterruptedException;

    void recycle(com.ss.android.socialbase.downloader.f.do_ buffer);

    void close();
}
