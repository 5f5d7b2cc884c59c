/*
 * Turns one report row into a compact binary record, and builds the header used by report uploads.
 * serialize reads the payload's field specs, each written "name:type". It looks up each named
 * value in the ContentValues. Every bit field goes into one shared bit array, and other types are
 * appended in spec order. It then emits the code, the trimmed bit bytes and the field bytes.
 * String fields and header strings go through writeString, which writes a length prefix and then
 * the UTF-8 bytes XORed with 0x88. buildHeader caches the fixed device fields on its first
 * successful call and appends a fresh timestamp and base info on every call.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cm.base.infoc.data.DeviceInfo;
import com.cm.base.infoc.data.ReportPayload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

public final class DatSerializer {

    /**
     * Holds the fixed part of the header from the first successful buildHeader call. It is only
     * assigned while null, so later changes to those device fields never reach it.
     */
    private static byte[] cachedHeader;

    /**
     * Returns null for null inputs or too few values. When debug is on and the reporter is
     * initialized, InfocLog.error throws there instead. Otherwise it returns the encoded record,
     * even if some fields fell back to zero placeholders.
     */
    public static byte[] serialize(ReportPayload payload, ContentValues contentValues) {
        if (payload == null || contentValues == null) {
            InfocLog.error("serializeData error : datFileItem == null || contentValues == null");
            return null;
        }
        // A code of -1 means key still holds the raw spec line, space-separated with "name:code"
        // first. For key "evt:12 a:int b:string" this sets code 12 and values [a:int, b:string].
        // If the first token has no colon, code stays -1. Key is cleared either way.
        if (payload.code == -1) {
            String[] row = payload.key.split(" ");
            String head = row[0];
            if (!TextUtils.isEmpty(head)
                    && head.contains(":")) {
                String[] headers = head.split(":");
                InfocLog.debug("====================解析数据==============   " + headers[0]);
                // A non-numeric part after the colon makes parseInt throw NumberFormatException
                // out of serialize.
                payload.code = Integer.parseInt(headers[1]);
            }
            int length = row.length;
            if (length > 1) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 1; i < length; i++) {
                    String item = row[i];
                    // Repeated spaces give empty tokens from split, and these are dropped here.
                    if (!TextUtils.isEmpty(item)) {
                        list.add(item);
                    }
                }
                payload.values = list;
            }
            payload.key = null;
        }

        List<String> items = payload.values;
        int dataLen = items.size();
        int mapLen = contentValues.size();
        // Only the counts are compared. Extra ContentValues entries are simply never read. A
        // misspelled name passes this check and fails later at its lookup.
        if (dataLen > mapLen) {
            //dat文件比传入数据的字段要多，不合法
            InfocLog.error(payload.text + "埋点表中,kfmt.dat文件中字段长度和传入数据长度不同，"
                    + " .dat文件中该埋点长度是：" + dataLen + " ,传入数据长度是：" + mapLen);
            return null;
        }
        ByteArrayOutputStream dataOutput = new ByteArrayOutputStream();
        // One bit is reserved per spec, which is enough even if every spec is a bit. So 10 specs
        // give (10-1)/8+1 = 2 bytes, and 0 specs still give 1. Bits fill from the low end: the nth
        // bit field sets bit n%8 of byte n/8.
        byte[] bits = new byte[(dataLen - 1) / 8 + 1];
        int mCurrentBit = 0;
        try {
            for (int idx = 0; idx < dataLen; idx++) {
                String key = items.get(idx);
                // Specs without a colon are skipped and write nothing. The same happens for type
                // names that match no case below.
                if (key.contains(":")) {
                    String[] kt = key.split(":");
                    String kT = kt[0];
                    String vT = kt[1];

                    try {
                        switch (vT) {
                            case "bit":
                                Object o = contentValues.get(kT);
                                boolean result = false;
                                // A Boolean casts directly, and null counts as false. On
                                // ClassCastException, text counts as true if it is "true" in any
                                // case or "1", and a number counts as true if it is nonzero.
                                try {
                                    result = o != null && (boolean) o;
                                } catch (ClassCastException e) {
                                    if (o instanceof CharSequence) {
                                        result = Boolean.valueOf(o.toString().trim()) || "1".equals(o.toString().trim());
                                    } else if (o instanceof Number) {
                                        result = ((Number) o).intValue() != 0;
                                    }
                                }
                                if (result) {
                                    bits[mCurrentBit / 8] |= (1 << (mCurrentBit % 8));
                                }
                                mCurrentBit++;
                                break;
                            case "byte":
                                // ByteArrayOutputStream.write(int) keeps only the low 8 bits, so
                                // 300 (0x12C) is written as 44 (0x2C).
                                dataOutput.write((byte) contentValues.getAsShort(kT).shortValue());
                                break;
                            case "short":
                                // The Integer is narrowed to short, so out-of-range values wrap:
                                // 70000 becomes 4464.
                                dataOutput.write(ByteEncoder.encodeShort(contentValues.getAsInteger(kT).shortValue()));
                                break;
                            case "int":
                                dataOutput.write(ByteEncoder.encodeInt(contentValues.getAsLong(kT).intValue()));
                                break;
                            case "int64":
                                dataOutput.write(ByteEncoder.encodeLong(contentValues.getAsLong(kT).longValue()));
                                break;
                            case "string":
                                writeString(dataOutput, contentValues.getAsString(kT));
                                break;
                            case "binary":
                                byte[] dt;
                                try {   // insert bytes
                                    // Raw byte arrays are written as given. When the lookup yields
                                    // null or throws, the value is read as a string and encoded.
                                    // The length prefix is the short-cast byte count.
                                    dt = contentValues.getAsByteArray(kT);
                                    if (dt == null) {
                                        dt = ByteEncoder.encodeString(contentValues.getAsString(kT));
                                    }
                                } catch (Exception e) {
                                    dt = ByteEncoder.encodeString(contentValues.getAsString(kT));
                                }
                                if (dt == null || dt.length == 0) {
                                    dataOutput.write(ByteEncoder.encodeShort((short) 0));
                                } else {
                                    dataOutput.write(ByteEncoder.encodeShort((short) dt.length));
                                    dataOutput.write(dt);
                                }

                                break;
                        }
                    } catch (Exception e) {
                        // A missing key, where getAsX returns null and unboxing throws, or an
                        // unconvertible value, ends up here. InfocLog.error runs first, so in
                        // debug mode with the reporter initialized it throws before any
                        // placeholder is written. Otherwise a zero is written with the same
                        // encoder as the normal path, so later fields keep their places. Short,
                        // string and binary all get a zero short, which for the last two reads as
                        // an empty length.
                        InfocLog.error(payload.text + "埋点表中 "+kT+"字段类型错误，请对照kfmt.dat文件中修改相应类型");
                        try {
                            if ("byte".equals(vT)) {
                                dataOutput.write(0);
                            } else if ("int".equals(vT)) {
                                dataOutput.write(ByteEncoder.encodeInt(0));
                            } else if ("int64".equals(vT)) {
                                dataOutput.write(ByteEncoder.encodeLong(0L));
                            } else {
                                dataOutput.write(ByteEncoder.encodeShort((short) 0));
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
            // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
            // the written bytes.
            dataOutput.flush();
            dataOutput.close();
        } catch (IOException e) {
            InfocLog.logException(e);
        }

        ByteArrayOutputStream idOutput = new ByteArrayOutputStream();
        try {
            // The code comes first, cast to short. Bit bytes follow only when at least one bit
            // field exists, trimmed to the bits used: 3 bit fields need (3-1)/8+1 = 1 byte even
            // when the array holds 2.
            idOutput.write(ByteEncoder.encodeShort((short) payload.code));
            if (mCurrentBit > 0) {
                idOutput.write(Arrays.copyOf(bits, (mCurrentBit - 1) / 8 + 1));
            }
            idOutput.write(dataOutput.toByteArray());
            idOutput.flush();
            idOutput.close();
        } catch (IOException e) {
            InfocLog.logException(e);
        }
        return idOutput.toByteArray();
    }

    /**
     * Null, empty or unencodable text becomes a lone zero-length prefix. SneakyThrows lets the
     * IOException declared by write pass without a throws clause. The length is cast to short, so
     * a UTF-8 form longer than 32767 bytes gets a wrapped prefix.
     */
    @SneakyThrows
    public static void writeString(ByteArrayOutputStream outputStream, String data)
            {
        if (TextUtils.isEmpty(data)) {
            outputStream.write(ByteEncoder.encodeShort((short) 0));
        } else {
            byte[] bytes = DatSerializer.encodeString(data);
            if (bytes == null || bytes.length == 0) {
                outputStream.write(ByteEncoder.encodeShort((short) 0));
            } else {
                outputStream.write(ByteEncoder.encodeShort((short) bytes.length));
                outputStream.write(bytes);
            }
        }
    }

    /**
     * Returns null rather than throwing for empty input or any encoding failure, and writeString
     * treats null as zero length.
     */
    private static byte[] encodeString(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {   // just xor encode
            return xorEncode(value);
        } catch (Exception e) {
            InfocLog.logException(e);
            return null;
        }
    }

    /**
     * XORing each byte with 0x88 is its own inverse, so applying it a second time restores the
     * UTF-8 bytes.
     */
    private static byte[] xorEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return ByteEncoder.encodeShort((short) 0);
        }
        byte[] dt;
        try {
            dt = value.getBytes("UTF-8");
        } catch (Exception e) {
            InfocLog.logException(e);
            return ByteEncoder.encodeShort((short) 0);
        }
        int len = dt.length;
        for (int idx = 0; idx < len; idx++) {
            dt[idx] = (byte) (dt[idx] ^ 0x88);
        }
        return dt;
    }

    /**
     * 上报公共头信息
     *
     * @return 返回公共字段信息
     */
    public static byte[] buildHeader() {
        byte[] header = null;
        try {
            // Device info is read on every call because the timestamp and base info appended below
            // change between calls.
            DeviceInfo info = ReporterConfig.getReportCallback();
            // The order of these writes is the header layout, starting with version 1. Moving any
            // line shifts every field after it.
            if (cachedHeader == null) {
                ByteArrayOutputStream secondByte = new ByteArrayOutputStream();
                short ver = 1;
                secondByte.write(ByteEncoder.encodeShort(ver));
                DatSerializer.writeString(secondByte, info.getCmid());
                DatSerializer.writeString(secondByte, info.getXaid());
                secondByte.write(ByteEncoder.encodeShort(info.getMcc()));
                secondByte.write(ByteEncoder.encodeShort(info.getMnc()));
                DatSerializer.writeString(secondByte, info.getSdkVersion());
                secondByte.write(ByteEncoder.encodeInt(info.getAppVersion()));
                DatSerializer.writeString(secondByte, info.getChannel());
                DatSerializer.writeString(secondByte, info.getLanguage());
                DatSerializer.writeString(secondByte, info.getBrand());
                DatSerializer.writeString(secondByte, info.getModel());
                DatSerializer.writeString(secondByte, info.getTimezone());
                DatSerializer.writeString(secondByte, info.getPackageName());
                DatSerializer.writeString(secondByte, info.getOsVersion());
                secondByte.write(ByteEncoder.encodeBytes(info.getOsType()));
                secondByte.write(ByteEncoder.encodeShort(info.getApiLevel()));
                DatSerializer.writeString(secondByte, info.getUid());
                secondByte.flush();
                secondByte.close();
                cachedHeader = secondByte.toByteArray();
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(cachedHeader);
            outputStream.write(ByteEncoder.encodeInt(info.getTimestamp()));
            DatSerializer.writeString(outputStream, info.getBaseInfo());
            header = outputStream.toByteArray();
        } catch (IOException e) {
            // Any IOException yields an empty header rather than a partial one. Because the cache
            // is assigned only after the whole fixed part is written, a failure there leaves it
            // null, so the next call rebuilds it.
            header = new byte[0];
            InfocLog.logException(e);
        }
        return header;
    }


}
