package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class SyncStreamReader implements ChunkReader {

    /**
     * One buffer serves every read(). Each call overwrites the previous contents, so recycle() has
     * nothing to do.
     */
    private final com.ss.android.socialbase.downloader.f.do_ buffer;

    private final InputStream stream;

    public SyncStreamReader(InputStream inputStream, int buffSize) {
        this.stream = inputStream;
        buffer = new com.ss.android.socialbase.downloader.f.do_(buffSize);
    }

    @Override
    public com.ss.android.socialbase.downloader.f.do_ read() throws IOException {
        // Stores -1 at end of stream.
        buffer.for__3 = stream.read(buffer.do__4);
        return buffer;
    }

    @Override
    public void recycle(com.ss.android.socialbase.downloader.f.do_ b) {}

    @Override
    public void close() {
        com.ss.android.socialbase.downloader.i.try_.do__37(stream);
    }
}
