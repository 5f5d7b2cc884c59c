/*
 * Manages chunk files under the app files dir in infoc_sdk/<dirName>, named
 * base_uuid_millis_index.ich. saveChunk writes a new chunk with index 0 while holding an exclusive
 * file lock, and renameWithNextIndex raises the trailing index by one. shouldDiscard reads the
 * creation time and index back from the name to decide whether a chunk is too old or has reached
 * the retry limit. readFileBytes loads a chunk's whole content, and getSdkDir builds the same
 * directory path.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InfocFileUtils {

    public static boolean saveChunk(Context context, String dirName, String baseName, byte[] content) {
        if (context == null) {
            return false;
        }
        if (content != null) {

            File sdkFilesDir = new File(context.getFilesDir(), "infoc_sdk");
            if (!sdkFilesDir.exists()) {
                sdkFilesDir.mkdir();
            }

            File dataDir = new File(sdkFilesDir, dirName);
            if (!dataDir.exists()) {
                dataDir.mkdir();
            }
            boolean isChunkSaved = false;
            StringBuilder nameBuilder = new StringBuilder();
            // Example: base "ev" yields ev_<uuid>_<millis>_0.ich. The UUID keeps names apart
            // within the same millisecond, and the last two numbers are what shouldDiscard parses.
            nameBuilder.append(baseName).append("_").append(UUID.randomUUID().toString()).append("_").append(System.currentTimeMillis()).append("_0.ich");
            String chunkName = nameBuilder.toString();
            try {
                File chunkFile = new File(dataDir, chunkName);
                FileOutputStream fos = new FileOutputStream(chunkFile);
                FileChannel fileChannel = fos.getChannel();
                // tryLock returns null at once when another process holds the lock. In that case
                // nothing is written and false is returned.
                final FileLock lock = fileChannel.tryLock();
                if (lock != null) {
                    fos.write(content);
                    lock.release();
                    isChunkSaved = true;
                }
                fos.close();
            } catch (IOException e) {
                InfocLog.logException(e);
            }
            return isChunkSaved;
        }
        return false;
    }

    public static byte[] readFileBytes(File file) {
        try {
            FileInputStream fis = new FileInputStream(file);
            // available() only sizes the buffer, capped at 1024 bytes. The loop reads to end of
            // stream, so larger files still come back whole, while a file reporting 0 available
            // returns null.
            int blockSize = fis.available();
            if (blockSize > 1024) {
                blockSize = 1024;
            }
            if (blockSize <= 0) {
                fis.close();
                return null;
            }
            byte[] bufferBytes = new byte[blockSize];
            int size;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((size = fis.read(bufferBytes)) != -1) {
                baos.write(bufferBytes, 0, size);
            }
            fis.close();
            return baos.toByteArray();
        } catch (IOException e) {
            // The IOException leaves unchecked through sneakyThrow and keeps its original type.
            throw sneakyThrow(e);
        }
    }

    public static File getSdkDir(Context context, String sdkDir) {
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(context.getFilesDir()).append(File.separator)
                .append("infoc_sdk").append(File.separator)
                .append(sdkDir);
        return new File(pathBuilder.toString());
    }

    public static void renameWithNextIndex(File file) {
        try {
            String name = file.getName();

            // Example: a name ending in _2.ich captures 2 and is renamed to end in _3.ich.
            Pattern pattern = Pattern.compile(".*_(\\d+).ich");
            final Matcher matcher = pattern.matcher(name);

            int curIndex = 0;
            if (matcher.matches()) {
                String group = matcher.group(1);
                curIndex = Integer.parseInt(group);
            }

            curIndex++;

            String newName = name.replaceAll("_(\\d+).ich", "_" + curIndex + ".ich");

            if (file.renameTo(new File(file.getParent() + File.separator + newName))) {
                InfocLog.debug("重命名：" + name + "  --> " + newName);
            }
        } catch (Exception e) {
            InfocLog.logException(e);
        }
    }

    public static boolean shouldDiscard(File file, int maxDays, int maxRetry) {
        long curCreateTime = 0;
        int curIndex = 0;
        try {
            String name = file.getName();

            // The greedy .* leaves the last two numeric fields as the millis and the retry index.
            // A name that does not match or fails to parse keeps a create time of 0 and is
            // discarded.
            Pattern pattern = Pattern.compile(".*_(\\d+)_(\\d+).ich");
            final Matcher matcher = pattern.matcher(name);

            if (matcher.matches()) {
                curCreateTime = Long.parseLong(matcher.group(1));
                curIndex = Integer.parseInt(matcher.group(2));
                matcher.reset(String.valueOf(curIndex + 1));
            }
        } catch (Exception e) {
            InfocLog.logException(e);
        }

        if (curCreateTime <= 0) {
            return true;
        }

        long passed = System.currentTimeMillis() - curCreateTime;
        // Counts whole days: the long division truncates before 0.5 is added, so 2.9 days gives 2.
        // Example: with maxDays 7 and maxRetry 3, a chunk is discarded at 7 days or at index 3.
        long passedDay = (long) (passed / (24 * 3600 * 1000) + 0.5);
        return passedDay >= maxDays || curIndex >= maxRetry;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
