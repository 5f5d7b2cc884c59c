package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Device and app fields for the report header (DeviceInfo).
 */
public final class DeviceUtils {

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Null and errors both give an empty string, never null.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first three digits of the SIM operator ("46000" gives 460); 0 when there is none.
     */
    public static short getMccCode(Context context) {
        String operator = getSimOperator(context);
        // Fewer than three characters cannot hold an MCC. Non-digits give 0 through the catch.
        if (operator.length() < 3) {
            return 0;
        }
        try {
            return Short.parseShort(operator.substring(0, 3));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The digits after the MCC ("46001" gives 1); 0 when there is none.
     */
    public static short getMncCode(Context context) {
        String operator = getSimOperator(context);
        // The MNC is everything after the first three characters. Leading zeros are dropped, so
        // "310260" gives 260 and "46001" gives 1.
        if (operator.length() < 4) {
            return 0;
        }
        try {
            return Short.parseShort(operator.substring(3));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // A missing package or any other error gives 0.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Language and country, e.g. "zh_CN".
     */
    public static String getLanguageCode(Context context) {
        // The locale may be null here, and the default locale is used then. A locale with no
        // country gives a trailing "_", e.g. "en_".
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static int getApiLevelCode() {
        return Build.VERSION.SDK_INT;
    }

    private static String getSimOperator(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getSimOperator();
            // A missing service, a null operator or an error all give "", which the MCC and MNC
            // getters turn into 0.
            return TextUtils.isEmpty(operator) ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }
}
