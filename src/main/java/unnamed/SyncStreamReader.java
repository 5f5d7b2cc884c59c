/*
 * Reads the stream on the caller's thread into one ReadBuffer that every read() reuses, so each
 * call overwrites the data from the previous one.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class SyncStreamReader implements ChunkReader {

    private final com.ss.android.socialbase.downloader.segment.ReadBuffer buffer;

    private final InputStream stream;

    public SyncStreamReader(InputStream inputStream, int buffSize) {
        this.stream = inputStream;
        buffer = new com.ss.android.socialbase.downloader.segment.ReadBuffer(buffSize);
    }

    @Override
    public com.ss.android.socialbase.downloader.segment.ReadBuffer read() throws IOException {
        // size is the byte count of this read, or -1 at end of stream; a failed read throws to the
        // caller.
        buffer.size = stream.read(buffer.data);
        return buffer;
    }

    @Override
    public void recycle(com.ss.android.socialbase.downloader.segment.ReadBuffer b) {}

    @Override
    public void close() {
        com.ss.android.socialbase.downloader.segment.StreamReaderUtils.closeQuietly(stream);
    }
}
