/*
 * Builds small JSON payloads about the plugin host and sends each as a single event through
 * StatisticsTracker. Most payloads start with the host version read through PluginApiReader and
 * the device SDK level, then add event-specific fields; reportHostSupport instead takes the host
 * version from its caller. Four event names are used: ad_source_host_support, ad_source_host_error
 * for download and ad-load failures, ad_source_host_request for request and download steps, and
 * ad_source_host_event for numbered plugin steps. A JSONException is printed, and the payload
 * built up to that point is still sent.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.statistics.StatisticsTracker;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginStatsReporter {

  /**
   * 上报宿主支持情况
   *
   * @param context
   * @param hostVersion
   * @param downUrls
   */
  public static void reportHostSupport(Context context, int hostVersion,
      Map<String, Boolean> downUrls) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(hostVersion));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      // The map is nested as text, so {"a.apk": true} is stored as the string value
      // "{\"a.apk\":true}".
      jsonObject.put("plugin_download_url", new JSONObject(downUrls).toString());
      // If the reflected list is null, JSONObject.put removes the name, so the key is left out.
      jsonObject.put("plugin_version_list", PluginApiReader.getPluginListString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Sent even when a put above threw, with whichever fields were added before it.
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_support", jsonObject);
  }

  /**
   * 下载失败
   *
   * @param context
   * @param error
   */
  public static void reportHostError(Context context, String error) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      jsonObject.put("plugin_version_list", PluginApiReader.getPluginListString());
      // A null error leaves the key out, since JSONObject.put with a null value removes the name.
      jsonObject.put("download_error", error);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Same event name as reportLoadAdError; the download_error or load_ad_error key tells the two
    // apart.
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_error", jsonObject);
  }

  /**
   * 加载广告失败
   *
   * @param context
   * @param error
   */
  public static void reportLoadAdError(Context context, String error) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      jsonObject.put("plugin_version_list", PluginApiReader.getPluginListString());
      jsonObject.put("load_ad_error", error);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_error", jsonObject);
  }

  /**
   * API请求：开始请求
   *
   * @param context
   */
  public static void reportRequestStart(Context context) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      // A fixed marker value; this event carries no request details.
      jsonObject.put("start_request", "开始请求");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_request", jsonObject);
  }

  /**
   * API请求：开始下载
   *
   * @param context
   * @param list
   */
  public static void reportDownloadStart(Context context, List<PluginListBean> list) {
    StringBuilder downloadUrls = new StringBuilder();
    for (PluginListBean bean : list) {
      // Each URL gets a "======" suffix, so beans with URLs a and b give "a======b======", and an
      // empty list leaves only the prefix text.
      downloadUrls.append(bean.getUrl()).append("======");
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      jsonObject.put("start_download", "开始下载：" + downloadUrls.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Same event name as reportRequestStart's and reportDownloadDone's; the start_download key
    // marks this step.
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_request", jsonObject);
  }

  /**
   * API请求：下载完成
   *
   * @param context
   * @param done
   * @param error
   */
  public static void reportDownloadDone(Context context, List<String> done, List<String> error) {
    // Null or empty lists become "", so the message then has nothing after each label.
    String doneLog = getValFromList(done);
    String errorLog = getValFromList(error);
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      jsonObject.put("download_done", "下载成功 " + doneLog + ", 下载失败： " + errorLog);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_request", jsonObject);

  }

  private static String getValFromList(List<String> list) {
    String result = "";
    if (list != null && list.size() > 0) {
      // Arrays.toString formats the entries as "[a, b]".
      result = Arrays.toString(list.toArray(new String[]{}));
    }
    return result;
  }

  // 插件启动 - 开始请求
  public static void reportPluginEvent(Context context) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      // Code "1" opens the numbered ad_source_host_event sequence; reportDownloadBegin sends "2",
      // reportDownloadFinished "3", reportNoResponse "7" and reportTestEvent "999".
      jsonObject.put("plugin_host_event", "1");
      jsonObject.put("plugin_host_message", "开始请求插件");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_event", jsonObject);
  }


  //下载开始
  public static void reportDownloadBegin(Context context, List<PluginListBean> fullDownloadUrl) {

    StringBuilder downloadUrls = new StringBuilder();
    for (PluginListBean bean : fullDownloadUrl) {
      // Same "======" join as reportDownloadStart; the list must be non-null because the loop runs
      // before any check.
      downloadUrls.append(bean.getUrl()).append("======");
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      jsonObject.put("plugin_host_event", "2");
      jsonObject.put("plugin_host_message", "开始下载");
      jsonObject.put("plugin_host_target", downloadUrls.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_event", jsonObject);
  }

  public static void reportDownloadFinished(Context context, List<String> downloadUrls,
      boolean fromCache) {
    StringBuilder result = new StringBuilder();
    // downloadUrls must be non-null, because this loop dereferences it before the check below,
    // which only decides the cache tag.
    for (String bean : downloadUrls) {
      result.append(bean).append("======");
    }
    String cache = "";
    // The tag is set only when fromCache is true and the list is non-empty.
    if (fromCache && downloadUrls != null && downloadUrls.size() > 0) {
      cache = "插件之前已下载完成";
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      jsonObject.put("plugin_host_event", "3");
      jsonObject.put("plugin_host_message", "下载完成");
      jsonObject.put("plugin_host_target", result.toString());
      // An empty string when not from cache, so the key is still present in the payload.
      jsonObject.put("plugin_host_event_tag", cache);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_event", jsonObject);
  }

  public static void reportTestEvent(Context context) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      jsonObject.put("plugin_host_event", "999");
      jsonObject.put("plugin_host_message", "测试事件");
      // Fixed target text; nothing from the caller is sent.
      jsonObject.put("plugin_host_target", "NormalTestFragment#tongwan_float_click");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_event", jsonObject);
  }

  public static void reportNoResponse(Context context, String url) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("host_version", String.valueOf(PluginApiReader.getHostVersion()));
      jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
      jsonObject.put("plugin_host_event", "7");
      jsonObject.put("plugin_host_message", "下载插件过程中无响应");
      // A null url leaves plugin_host_target out of the payload.
      jsonObject.put("plugin_host_target", url);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    StatisticsTracker.getInstance(context).doStatistics("ad_source_host_event", jsonObject);
  }
}
