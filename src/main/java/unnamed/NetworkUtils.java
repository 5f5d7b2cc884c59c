/*
 * Static helpers over Android's ConnectivityManager and TelephonyManager that report connectivity,
 * network type and SIM carrier. Exceptions thrown by the system-service calls are caught and
 * turned into null, false, "unknown" or an empty string.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 网络状态工具类
 */
public class NetworkUtils
{
    public static NetworkInfo getNetworkInfo(Context context, int networkType)
    {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        // A missing manager and an exception from getNetworkInfo both yield null, so callers need
        // only a null check.
        if (connectivityManager == null)
        {
            return null;
        }

        NetworkInfo networkInfo;
        try
        {
            networkInfo = connectivityManager.getNetworkInfo(networkType);
        }
        catch (Exception e)
        {
            networkInfo = null;
        }

        return networkInfo;
    }

    //判断网络是否已经连接
    public static boolean isNetworkConnected(Context context)
    {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);

        // A null active network counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    //获取网络类型
    public static String getNetworkType(Context context)
    {
        NetworkInfo info = getActiveNetworkInfo(context);

        if (info != null)
        {
            int type = info.getType();

            // Type 0 returns the subtype name when present, else the type name; type 1 returns the
            // type name; any other type, or no active network, gives "unknown".
            if (type == 0)
            {
                String subTypeName = info.getSubtypeName();

                return TextUtils.isEmpty(subTypeName) ? info.getTypeName() : subTypeName;
            }

            if (type == 1)
            {
                return info.getTypeName();
            }
        }

        return "unknown";
    }

    public static boolean isWifiAvailable(Context context)
    {
        // Checks the Wi-Fi network specifically, whether or not it is the active one.
        NetworkInfo networkInfo = getNetworkInfo(context, ConnectivityManager.TYPE_WIFI);

        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isMobileConnected(Context context)
    {
        NetworkInfo networkInfo = getNetworkInfo(context, ConnectivityManager.TYPE_MOBILE);

        return networkInfo != null && networkInfo.isConnected();
    }

    public static NetworkInfo getActiveNetworkInfo(Context context)
    {
        ConnectivityManager cm = getConnectivityManager(context);

        if (cm == null)
        {
            return null;
        }

        // Exceptions from the system service become null, which callers treat as no network.
        try
        {
            return cm.getActiveNetworkInfo();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    //获取运营商名称
    public static String getSimOperatorName(Context context)
    {
        try
        {
            // A null context or a missing telephony service throws inside the try and ends in the
            // empty string below.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();

            // An empty or null operator code gives the empty string.
            if (TextUtils.isEmpty(operator))
            {
                return "";
            }
            else
            {
                // Codes not among the eight cases leave the switch without returning and fall
                // through to the empty-string return.
                switch (operator)
                {
                    case "46000":
                        return "CMCC";//中国移动
                    case "46001":
                        return "CUCC";//中国联通
                    case "46002":
                        return "CMCC";//中国移动
                    case "46003":
                        return "CTCC";//中国电信
                    case "46005":
                        return "CTCC";//中国电信
                    case "46007":
                        return "CMCC";//中国移动
                    case "46009":
                        return "CUCC";//中国联通
                    case "46011":
                        return "CTCC";//中国电信
                }
            }
        }
        catch (Exception e)
        {
            //ignore
        }

        return "";
    }

    //获取网络管理器
    private static ConnectivityManager getConnectivityManager(Context context)
    {
        // context must not be null, since getApplicationContext is called outside the try; a null
        // application context falls back to the given context.
        Context appContext = context.getApplicationContext();

        if (appContext == null)
        {
            appContext = context;
        }

        try
        {
            return (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
