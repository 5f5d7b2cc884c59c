/*
 * Error event whose fields fastjson serialises under snake_case keys when passed to
 * AdStatistics.reportErrorEvent.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * sdk 错误上报
 */
public class SdkErrorEvent extends StatisticsEvent {
    @JSONField(name = "adpos_id")
    public String adposId;
    @JSONField(name = "error_type")
    public String errorType;
    @JSONField(name = "result_info")
    public String resultInfo;
}
