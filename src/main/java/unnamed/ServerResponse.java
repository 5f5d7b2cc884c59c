/*
 * Parses a CRLF-separated server reply made of a "[common]" line, a "result=" line and a "time="
 * line into a result code and a time.
 */
package unnamed;

import android.text.TextUtils;

public final class ServerResponse {

    public long responseTime = 0L;
    public int resultCode = 0;

    public static ServerResponse parseResponse(String message) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }

        String[] lines = message.split("\r\n");
        ServerResponse response = new ServerResponse();
        if (lines == null || lines.length < 3) {
            // Fewer than three lines returns a response with both fields 0, not null; only a bad
            // header, result or time line gives null.
            return response;
        }

        if (!lines[0].contains("[common]")) {
            return null;
        }
        String result = null;
        if (!lines[1].startsWith("result=")) {
            return null;
        }
        // Seven is the length of "result=", so "result=12 " gives 12; a non-numeric value is
        // logged and leaves the field at 0.
        result = lines[1].substring(7).trim();
        try {
            response.resultCode = Integer.parseInt(result);
        } catch(NumberFormatException e) {
            InfocLog.logException(e);
        }

        if (!lines[2].startsWith("time=")) {
            return null;
        }
        String time = lines[2].substring(5).trim();
        try {
            response.responseTime = Long.parseLong(time);
        } catch(NumberFormatException e) {
            InfocLog.logException(e);
        }

        return response;
    }

}
