/*
 * Turns event values into binary report records through one shared instance. encodeEvent writes a
 * two-byte type code followed by a fixed layout. encodeNamedEvent serializes values against the
 * schema found by name in eventTable. Both pass the body to packRecord, which prepends the common
 * fields and a 13-byte header carrying a CRC32. initialized, eventTable, eventName, eventId and
 * commonValues are not assigned here, so callers set them first, and loadCommonFields then
 * resolves currentField.
 */
package com.cm.base.infoc.base;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import com.cm.base.infoc.data.ReportPayload;
import unnamed.ByteEncoder;
import unnamed.DatSerializer;
import unnamed.ReportMap;
import unnamed.InfocLog;
import unnamed.ReporterConfig;

public class DataParser {

    private static DataParser instance;
    public boolean initialized;
    public ContentValues commonValues;
    private ReportPayload currentField;

    public String eventName;
    public int eventId;

    ReportMap<String, ReportPayload> eventTable;

    private DataParser() {

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static DataParser getInstance() {
        if (instance == null) {
            synchronized (DataParser.class) {
                if (instance == null) {
                    instance = new DataParser();
                }
            }
        }
        return instance;
    }


    /**
     * Resolves the common-field schema for eventName and, when collection is enabled, copies the
     * callback's values into commonValues, which must already be non-null. Before init it throws
     * in debug builds and otherwise only reports and returns.
     */
    public final void loadCommonFields() {
        if (!initialized) {
            if ((InfocLog.debugEnabled)) {
                throw new RuntimeException("init fail ,please check !");
            }
            InfocLog.reportError("DataParseHandler ,initJsonData fail");
            return;
        }
        if (eventTable != null) {
            this.currentField = eventTable.get(eventName);
            // A missing entry leaves currentField null, so packRecord later uses the preset header
            // instead of serialized common fields.
            if (currentField == null) {
                InfocLog.error("公共字段获取为空，请检查时是否放入.dat文件，或者init时传入的publicName是否正确，如果只使用分析功能，不上报数据，可以忽略该条日志");
            }
            ReporterConfig.getReportCallback().clearCache();
        }
        if (ReporterConfig.isDataCollectionEnabled()) {
            // putAll overwrites keys already present and keeps keys the callback no longer
            // supplies, so values accumulate across calls.
            this.commonValues.putAll(ReporterConfig.getReportCallback().toContentValues());
        }
    }

    /**
     * Uses hand-written layouts for types 83 to 87 instead of the eventTable schema; 83 and 84
     * share one layout, and any other type writes only the type code. Any exception yields null.
     */
    public final byte[] encodeEvent(int reportDataType, ContentValues eventValue) {
        if (!initialized) {
            if ((InfocLog.debugEnabled)) {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            }
            InfocLog.reportError("DataParseHandler ,initJsonData fail");
            return null;
        }
        byte[] eventContent;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(ByteEncoder.encodeShort((short) reportDataType));
            switch (reportDataType) {
                case 83:
                    DatSerializer.writeString(outputStream, eventValue.getAsString("extra"));
                    break;
                case 84:
                    DatSerializer.writeString(outputStream, eventValue.getAsString("extra"));
                    break;
                case 85:
                    // A missing err_code makes getAsInteger return null, and unboxing it throws;
                    // the catch below turns that into a null result.
                    outputStream.write(ByteEncoder.encodeInt(eventValue.getAsInteger("err_code")));
                    DatSerializer.writeString(outputStream, eventValue.getAsString("msg"));
                    break;
                case 86:
                    DatSerializer.writeString(outputStream, eventValue.getAsString("activity_name"));
                    outputStream.write(ByteEncoder.encodeLong(eventValue.getAsLong("resume_time")));
                    outputStream.write(ByteEncoder.encodeLong(eventValue.getAsLong("pause_time")));
                    break;
                case 87:
                    outputStream.write(ByteEncoder.encodeInt(eventValue.getAsInteger("dataid")));
                    DatSerializer.writeString(outputStream, eventValue.getAsString("expid"));
                    DatSerializer.writeString(outputStream, eventValue.getAsString("event"));
                    DatSerializer.writeString(outputStream, eventValue.getAsString("msg"));
                    break;
            }
            outputStream.flush();
            outputStream.close();
            eventContent = outputStream.toByteArray();
            if (eventContent == null) { //序列化时候出错
                InfocLog.error(reportDataType + "序列化失败");
                return null;
            }
            return packRecord(eventContent);
        } catch (Exception e) {
            InfocLog.logException(e);
            return null;
        }
    }

    /**
     * Returns null when the table is absent, the name has no schema, serialization yields null or
     * an IOException occurs; other exceptions reach the caller, unlike in encodeEvent.
     */
    public final byte[] encodeNamedEvent(String name, ContentValues value) {
        if (!initialized) {
            if ((InfocLog.debugEnabled)) {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            }
            InfocLog.reportError("DataParseHandler ,initJsonData fail");
            return null;
        }
        try {
            if (eventTable == null) {
                InfocLog.error("未检查到kfmt.dat文件，不可上报数据，".concat(String.valueOf(name)));
                return null;
            }
            ReportPayload field = eventTable.get(name);
            if (field == null) {
                InfocLog.error("埋点表中未找到".concat(String.valueOf(name)));
                return null;
            }
            byte[] eventContent = DatSerializer.serialize(field, value);
            if (eventContent == null) {
                InfocLog.error(field.text + "序列化失败");
                return null;
            }
            return packRecord(eventContent);
        } catch (IOException e) {
            InfocLog.logException(e);
        }
        return null;
    }

    /**
     * @param eventContent 序列化的bytes
     * @return 拼接后未加密的bytes
     */
    private byte[] packRecord(byte[] eventContent) throws IOException {
        byte[] publicFieldContent;
        // 公共字段
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Common fields are rebuilt for every record, and with a schema _uptime and _sessionid are
        // refreshed first when collection is enabled.
        if (currentField == null) {
            // 当前进程中没有加载公共字段
            InfocLog.debug("未解析成功.dat文件公共字段，将加载预置字段");
            publicFieldContent = DatSerializer.buildHeader();
        } else {
            if (ReporterConfig.isDataCollectionEnabled()) {
                // Seconds since the epoch, so 5999 ms becomes 5 after integer division.
                commonValues.put("_uptime", (int) (System.currentTimeMillis() / 1000L));
                commonValues.put("_sessionid", InfocReporter.getInstance().sessionId);
            }
            publicFieldContent = DatSerializer.serialize(currentField, commonValues);
        }
        if (publicFieldContent == null) {
            InfocLog.error("公共字段为空，不能上报");
            return null;
        }
        outputStream.write(publicFieldContent); //公共字段序列化的bytes
        outputStream.write(eventContent); //payload bytes copy
        outputStream.flush();
        int length = outputStream.size();
        byte[] outputStreamByteArray = outputStream.toByteArray();
        outputStream.close();

        // The checksum covers the common fields and the body, not the header written before them.
        CRC32 crc32 = new CRC32();
        try {
            crc32.update(outputStreamByteArray);
        } catch (Exception e) {
            InfocLog.logException(e);
            // A failed update does not abort the record; the checksum slot is written as zero
            // instead.
            crc32 = null;
        }
        outputStream = new ByteArrayOutputStream();
        // 13 is the header itself: 2 bytes of length, 1 flag, 4 id, 2 constant and 4 checksum, so
        // 40 bytes of content give 53. The short cast keeps only the low 16 bits.
        length = length + 13; //short + byte + int + short + int
        outputStream.write(ByteEncoder.encodeShort((short) length)); // short, 长度
        outputStream.write(ByteEncoder.encodeByte((byte) 1)); // byte, flag
        outputStream.write(ByteEncoder.encodeInt(eventId)); // int, id
        outputStream.write(ByteEncoder.encodeShort((short) 2));
        if (crc32 != null) {
            outputStream.write(ByteEncoder.encodeInt((int) crc32.getValue())); //补crc 的值
        } else {
            outputStream.write(ByteEncoder.encodeInt(0));
        }
        outputStream.write(outputStreamByteArray);
        outputStream.flush();
        outputStreamByteArray = outputStream.toByteArray();
        outputStream.close();
        return outputStreamByteArray;
    }
}
