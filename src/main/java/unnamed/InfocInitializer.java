package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.cm.base.infoc.base.DataParser;
import com.cm.base.infoc.base.InfocReporter;
import com.cm.base.infoc.base.InfocSettings;
import com.cm.base.infoc.data.ReportRow;

/**
 * Runs once per ReporterConfig.init: gives the preferences their context, hands the settings to the
 * parser, and records the first service-active report so the cache check can start uploading.
 */
public final class InfocInitializer {

    public static void init(Context context) {
        // Preferences are set up first because the first-start check below reads them.
        PrefUtils.init(context);

        InfocSettings settings = InfocSettings.getInstance();
        DataParser parser = DataParser.getInstance();
        // A missing settings map becomes an empty ContentValues, so the parser never holds null
        // here.
        parser.commonValues = settings.contentValues != null ? settings.contentValues : new ContentValues();
        parser.eventId = settings.recordLimit;
        parser.initialized = settings.enabled;

        // 首次启动：产生服务活跃数据
        if (PrefUtils.getLong("sactive_report_time") == -1) {
            // The time is stored before the row is queued, so later init calls skip this branch.
            PrefUtils.putLong("sactive_report_time", System.currentTimeMillis());
            ReportRow row = new ReportRow();
            row.rowId = 3;
            InfocReporter.getInstance().enqueue(row);
        }
    }
}
