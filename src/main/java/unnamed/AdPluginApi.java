/*
 * API paths for the ad plugin list and plugin configuration.
 */
package unnamed;

public interface AdPluginApi {
    interface PluginPaths {
        // 获取插件列表
        String pluginListPath = "/api/ad/plugin/list";
        // 获取配置文件
        String pluginConfigPath = "/api/adPlugin/config";
    }
}
