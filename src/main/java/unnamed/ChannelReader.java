/*
 * Finds the app's channel number by scanning its own APK for a META-INF entry whose name starts
 * with the channel prefix, then keeping the text after the first underscore when it parses as an
 * integer. The entry name and the channel are cached in static fields. loadChannelEntry leaves the
 * name non-null, so the archive is scanned once, while an empty channel is recomputed from the
 * cached name on each call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

  private static final String CHANNEL_ENTRY_PREFIX = "obraren-channel";
  public static String channel;
  private static String channelEntryName;

  public static String getChannel(Context context) {
    // An empty cached channel is not treated as a hit, so a failed parse repeats the split, though
    // not the archive scan.
    if (!TextUtils.isEmpty(channel)) {
      return channel;
    }
    if (channelEntryName == null) {
      loadChannelEntry(context);
    }

    // 取条目名中第一个下划线后的部分作为渠道号，须为数字
    String[] parts = channelEntryName.split("_");
    // The channel is kept only if it parses as an int, e.g. "obraren-channel_123" gives "123".
    channel = "";
    if (parts.length >= 2) {
      channel = parts[1];
    }
    try {
      Integer.parseInt(channel);
    } catch (Exception e) {
      channel = "";
    }

    return channel;
  }

  private static synchronized void loadChannelEntry(Context context) {
    final String apkPath = context.getApplicationInfo().sourceDir;
    ZipFile zipFile = null;
    try {
      zipFile = new ZipFile(apkPath);
      final Enumeration<? extends ZipEntry> entries = zipFile.entries();
      while (entries.hasMoreElements()) {
        ZipEntry zipEntry = entries.nextElement();

        String name = zipEntry.getName();
        // When several entries match, the last one in the archive's order wins.
        if (name.startsWith("META-INF/" + CHANNEL_ENTRY_PREFIX)) {
          channelEntryName = name;
        }
      }
    } catch (IOException ex) {
      ex.printStackTrace();
    } finally {
      if (zipFile != null) {
        try {
          zipFile.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // Set in finally so a failed read still leaves a non-null name, which keeps getChannel from
      // splitting null and from scanning again.
      if (channelEntryName == null) {
        channelEntryName = "";
      }
    }
  }


}
