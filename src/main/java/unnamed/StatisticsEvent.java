package unnamed;

/**
 * SDK 统计事件的基类。子类的字段由 fastjson 转成事件属性，AdStatistics 上报。
 */
public class StatisticsEvent {
}
