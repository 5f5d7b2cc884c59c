/*
 * Static file-system helpers that read text files, create files and directories, delete trees, and
 * prune a directory to its newest five entries. Most of them catch every exception, log it and
 * return false instead of throwing, and the delete helpers treat a missing path as already
 * deleted. check2Del chains the helpers: orderByDate sorts the entries oldest first, then
 * deleteFile(File) removes the oldest ones.
 */
package com.tencent.klevin.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtils {

    public static final String TAG = "KLEINSDK_FileUtils";

    /**
     * 将文本文件中的内容读入到buffer中
     *
     * @param filePath 文件路径
     */
    public static String ReadTxtFile(String filePath) {

        // Each line read is followed by "\n", so a file holding "a\r\nb" with no final line break
        // returns "a\nb\n"; a missing path or a directory returns the empty string.
        StringBuffer buffer = new StringBuffer();

        FileInputStream fis = null;
        File file = new File(filePath);

        if (!file.isDirectory() && file.exists()) {

            try {
                fis = new FileInputStream(file);
                // Decoding is fixed to UTF-8 regardless of the platform default charset.
                InputStreamReader isr = new InputStreamReader(fis, "utf-8");
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    buffer.append(line);
                    buffer.append("\n");
                }

            } catch (Exception e) {
                // read errors return whatever was read so far
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.w(TAG, "The File doesn't not exist.");
        }

        return buffer.toString();
    }

    /**
     * Keeps at most five entries: with eight entries, sorted oldest first, indices 0 to 2 are
     * deleted and the five newest stay; five or fewer are left alone.
     */
    public static boolean check2Del(String filePath) {
        boolean flag = false;
        try {
            File file = new File(filePath);

            // A missing path, or an existing path that is not a directory, counts as success with
            // nothing deleted.
            if (!file.exists()) {
                return true;
            }

            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length >= 6) {
                    orderByDate(files);
                    for (int i = 0; i < files.length - 5; i++) {
                        boolean ret = deleteFile(files[i]);
                        // Pruning stops at the first entry that cannot be deleted, leaving the
                        // rest in place and returning false.
                        if (!ret) {
                            return false;
                        }
                    }
                }
            }
            flag = true;
        } catch (Exception e) {
            Log.e(TAG, "check2Del err:" + e.getMessage());
            flag = false;
        }
        return flag;
    }

    /**
     * Returns true for an existing file without touching it; otherwise the parent directories are
     * attempted and createNewFile decides the result.
     */
    public static boolean create(File file) throws IOException {

        boolean flag = false;
        try {
            if (file.exists()) {
                return true;
            }

            File parent = file.getParentFile();
            // A false result from mkdirs is only logged, since it is also false when the parent
            // already exists; a path with no parent makes getParentFile null, and the resulting
            // exception yields false.
            if (!parent.mkdirs()) {
                Log.e(TAG, "FileUtils unCompress mkdirs fail . create :" + parent.getAbsolutePath());
            }

            flag = file.createNewFile();
        } catch (Exception e) {
            Log.e(TAG, "create err:" + e.getMessage());
            flag = false;
        }
        return flag;
    }

    public static boolean createFile(String filePath) throws IOException {
        File file = new File(filePath);
        return create(file);
    }

    /**
     * Deletes depth first, emptying each directory through recursive calls on child paths before
     * deleting it, and stops with false at the first child that fails.
     */
    public static boolean deleteFile(String fileName) {
        boolean flag = false;
        try {
            File file = new File(fileName);

            if (!file.exists()) {
                return true;
            }

            if (file.isDirectory()) {
                String[] files = file.list();
                if (files != null) {
                    for (String dir : files) {
                        boolean ret = deleteFile(fileName + File.separator + dir);
                        if (!ret) {
                            return false;
                        }
                    }
                }
            }
            flag = file.delete();
        } catch (Exception e) {
            Log.e(TAG, "deleteFile err:" + e.getMessage());
            flag = false;
        }
        return flag;
    }

    public static boolean isFileExist(String fName) {
        File file = new File(fName);
        return file.exists();
    }

    public static boolean mkdir(String dirPath) {
        boolean flag = false;
        try {
            File file = new File(dirPath);
            // An existing directory returns true at once; otherwise true is returned once mkdirs
            // has been attempted, its failure being only logged.
            if (file.exists() && file.isDirectory()) {
                return true;
            }

            if (!file.mkdirs()) {
                Log.e(TAG, "FileUtils unCompress mkdir fail . create :" + file.getAbsolutePath());
            }
            flag = true;
        } catch (Exception e) {
            Log.e(TAG, "mkdir err:" + e.getMessage());
            flag = false;
        }
        return flag;
    }

    /**
     * Sorts in place by ascending lastModified, oldest first; the comparator returns only the sign
     * of the time difference.
     */
    public static void orderByDate(File[] files) {
        Comparator cmp = new Comparator<File>() {
            public int compare(File o1, File o2) {
                long diff = o1.lastModified() - o2.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }

            public boolean equals(Object obj) {
                return true;
            }

        };
        Arrays.sort(files, cmp);
    }

    /**
     * Only the direct children are removed, each with a plain File.delete, before the directory
     * itself; a child that is a non-empty directory cannot be deleted this way, which ends the
     * call with false.
     */
    public static boolean deleteFile(File file) {
        boolean flag = false;
        try {
            if (!file.exists()) {
                return true;
            }

            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File tempfile : files) {
                        boolean ret = tempfile.delete();
                        if (!ret) {
                            return false;
                        }
                    }
                }
            }
            flag = file.delete();
        } catch (Exception e) {
            Log.e(TAG, "deleteFile err:" + e.getMessage());
            flag = false;
        }
        return flag;
    }
}
