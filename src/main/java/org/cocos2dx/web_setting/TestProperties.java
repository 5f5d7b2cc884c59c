/*
 * Keeps test-environment settings in a properties file on external storage and reads them through
 * a lazily created singleton. The constructor loads the file into memory, creating the file first
 * if it is missing. Setters write through a static helper that reloads the file, changes one key
 * and stores it again. Getters read the in-memory copy, so what a caller sees depends on whether
 * that copy was updated or the singleton was rebuilt.
 */
package org.cocos2dx.web_setting;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class TestProperties {

    /**
     * volatile is needed so the double-checked locking in getIns publishes a fully built instance.
     */
    private static volatile TestProperties sIns;

    private static final String KEY_IS_TEST_SERVICE = "is_test_service";

    private static final String KEY_NET_MODE = "key_net_mode";

    private static String SDCARD = Environment.getExternalStorageDirectory().getPath();
    private static String APPNAME = "xmscenesdk";
    private static String SEPARATOR = File.separator;
    public static String APP_PATH = SDCARD + SEPARATOR + APPNAME;

    private static final String TEST_PROPERTIES_FILE_PATH = APP_PATH + File.separator + "test.txt";

    private Properties mProperties = new Properties();

    private Boolean mIsTestService;

    private TestProperties() {
        FileInputStream is = null;
        try {
            File file = new File(TEST_PROPERTIES_FILE_PATH);
            // createNewFile throws IOException if the app directory does not exist; the exception
            // is caught and the properties stay empty.
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            is = new FileInputStream(file);
            mProperties.load(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static TestProperties getIns() {
        if (sIns == null) {
            synchronized (TestProperties.class) {
                if (sIns == null) {
                    sIns = new TestProperties();
                }
            }
        }
        return sIns;
    }

    public boolean isTestService() {
        if (mIsTestService == null) {
            // A missing key defaults to "1", so the test service counts as on until the file says
            // otherwise. The first result is cached in mIsTestService.
            mIsTestService = mProperties.getProperty(KEY_IS_TEST_SERVICE, "1").equals("1");
        }
        return mIsTestService;
    }

    public void setUseTestService(boolean useTestService) {
        // The file is written only when the value actually changes. mProperties is not updated
        // here, only the cached Boolean.
        if (useTestService != isTestService()) {
            this.mIsTestService = useTestService;
            writeProperties(KEY_IS_TEST_SERVICE, useTestService ? "1" : "0");
        }
    }

    public void setNetMode(int mode) {
        // Updates the in-memory copy as well as the file, so getNetMode sees the new value right
        // away.
        mProperties.setProperty(KEY_NET_MODE, mode + "");
        writeProperties(KEY_NET_MODE, mode + "");
    }

    public int getNetMode() {
        // An empty or absent value gives 0. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        return TextUtils.isEmpty(getStringArgument(KEY_NET_MODE))?
                0
                : Integer.valueOf(getStringArgument(KEY_NET_MODE));
    }

    public boolean isChecked(String key) {
        String property = getStringArgument(key);
        // Only the exact string "1" counts as checked; a missing key reads as "" and gives false.
        return !TextUtils.isEmpty(property) && property.equals("1");
    }

    public String getStringArgument(String key) {
        if (mProperties != null) {
            return mProperties.getProperty(key, "");
        }
        return "";
    }

    public void setStringArgument(String key, String value) {

        File file = new File(TEST_PROPERTIES_FILE_PATH);
        if(!file.exists()){
            try{
                file.createNewFile();
            } catch (IOException e){
                e.printStackTrace();
            }
        }
        writeProperties(key, value);
        // Rebuilds the singleton so the next getIns reloads the file with the new value.
        // References already held still see the old data.
        sIns = new TestProperties();
    }


    private static void writeProperties(String key, String value) {
        InputStream in = null;
        Properties prop = new Properties();
        OutputStream fos = null;
        try {
            in = new FileInputStream(TEST_PROPERTIES_FILE_PATH);
            prop.load(in);

            // The output stream is opened only after load has finished, because opening it
            // truncates the file. Opening it first would lose every other key.
            fos = new FileOutputStream(TEST_PROPERTIES_FILE_PATH);
            prop.setProperty(key, value);
            // store rewrites the whole file with a comment line naming the key that changed.
            prop.store(fos, "Update '" + key + "' value");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
