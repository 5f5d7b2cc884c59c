// Local stand-in for the infoc report server (its address is the caller's, passed into ReporterConfig.init, and not to be had): takes records on one 127.0.0.1 port, decodes them with kfmt.dat, records the rows.
package com.cm.base.infoc.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

/**
 * One port takes both ways InfocUploader sends: a connection that starts with "POST" is HTTP (POST /bulk/v2/
 * carries a gzip of records one after another), any other carries one raw record (UdpRunnable) and gets the
 * answer as one length byte and its text.
 * A record is the tree's own format (DataParser.packRecord): short total length, byte flag, int id, short 2,
 * int CRC32 of the body, then the body: the common fields in DatSerializer.buildHeader's layout, then the event,
 * whose leading short code names its line of the format file ("name:code field:type ..."). Strings are a short
 * length and UTF-8 bytes XORed with 0x88; bit fields are packed, low bit first, into the bytes after the code.
 * The format file is read for every record. The answer is "[common]\r\nresult=1\r\ntime=<seconds>" when every
 * record decodes and its CRC holds (its rows are then recorded), result=0 otherwise.
 */
public class InfocServerStandIn {
    /** The library's format file (relative to the project directory). */
    public static final String FORMAT_FILE = "src/main/assets/kfmt.dat";
    /** DatSerializer.buildHeader's fields in order, named as DeviceInfo.toContentValues and DataParser name them. */
    private static final String HEADER = "header:0 ver:short _cmid:string _xaid:string _mcc:short _mnc:short"
            + " _version_sdk:string _version_app:int _channel:string _language:string _brand:string _model:string"
            + " _timezone:string _package:string _osver:string _os:byte _api_level:short _uid:string _uptime:int"
            + " _sessionid:string";

    /** One decoded record. */
    public static class Row {
        public final String table;
        /** "socket" or "bulk". */
        public final String via;
        public final int id;
        public final Map<String, Object> common;
        public final Map<String, Object> fields;

        Row(String table, String via, int id, Map<String, Object> common, Map<String, Object> fields) {
            this.table = table;
            this.via = via;
            this.id = id;
            this.common = common;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return table + " via " + via + " " + fields;
        }
    }

    private final File formatFile;
    private final List<Row> rows = new CopyOnWriteArrayList<>();
    private int port;
    private ServerSocket server;

    public InfocServerStandIn(File formatFile) {
        this.formatFile = formatFile;
    }

    /** Listens on 127.0.0.1: a free port the first time, the same port after a stop. */
    public synchronized void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        port = server.getLocalPort();
        final ServerSocket listening = server;
        Thread acceptor = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    new Thread(() -> serve(socket), "infoc-server-connection").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "infoc-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The server is down: connections are refused until the next start. */
    public synchronized void stop() throws IOException {
        server.close();
    }

    /** The address to hand to ReporterConfig.init. */
    public String address() {
        return "http://127.0.0.1:" + port;
    }

    public List<Row> rows() {
        return rows;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            in.mark(4);
            byte[] start = new byte[4];
            in.readFully(start);
            in.reset();
            if (new String(start, StandardCharsets.ISO_8859_1).equals("POST")) {
                serveHttp(in, out);
                return;
            }
            int length = in.readUnsignedShort();
            byte[] record = new byte[Math.max(length, 2)];
            ByteBuffer.wrap(record).putShort((short) length);
            in.readFully(record, 2, record.length - 2);
            byte[] answer = answer(decode(record, "socket")).getBytes(StandardCharsets.UTF_8);
            out.write(answer.length);
            out.write(answer);
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    private void serveHttp(DataInputStream in, OutputStream out) throws IOException {
        String[] requestLine = readLine(in).split(" ");
        int length = 0;
        for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
            if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        in.readFully(body);
        String status = "404 Not Found";
        String text = "";
        if (requestLine.length > 1 && requestLine[1].equals("/bulk/v2/")) {
            status = "200 OK";
            text = answer(decode(gunzip(body), "bulk")) + "\r\n";
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static String answer(boolean ok) {
        return "[common]\r\nresult=" + (ok ? 1 : 0) + "\r\ntime=" + System.currentTimeMillis() / 1000;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private static byte[] gunzip(byte[] body) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes records one after another; their rows are recorded only if all of them decode. */
    private boolean decode(byte[] data, String via) {
        if (data == null) {
            return false;
        }
        try {
            Map<Integer, String> formats = new LinkedHashMap<>();
            for (String line : Files.readAllLines(formatFile.toPath(), StandardCharsets.UTF_8)) {
                String head = line.split(" ")[0];
                if (head.contains(":")) {
                    formats.put(Integer.parseInt(head.split(":")[1]), line);
                }
            }
            List<Row> decoded = new ArrayList<>();
            ByteBuffer records = ByteBuffer.wrap(data);
            while (records.hasRemaining()) {
                int length = records.getShort() & 0xffff;
                byte flag = records.get();
                int id = records.getInt();
                short version = records.getShort();
                int crc = records.getInt();
                byte[] body = new byte[length - 13];
                records.get(body);
                CRC32 check = new CRC32();
                check.update(body);
                if (flag != 1 || version != 2 || (int) check.getValue() != crc) {
                    return false;
                }
                ByteBuffer fields = ByteBuffer.wrap(body);
                Map<String, Object> common = readFields(HEADER, fields);
                String format = formats.get((int) fields.getShort());
                if (format == null) {
                    return false;
                }
                Map<String, Object> event = readFields(format, fields);
                if (fields.hasRemaining()) {
                    return false;
                }
                decoded.add(new Row(format.substring(0, format.indexOf(':')), via, id, common, event));
            }
            rows.addAll(decoded);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Reads the fields of a format line ("name:code field:type ..."); bit fields come first, packed. */
    private static Map<String, Object> readFields(String format, ByteBuffer in) {
        List<String[]> fields = new ArrayList<>();
        int bitCount = 0;
        String[] items = format.split(" ");
        for (int i = 1; i < items.length; i++) {
            if (items[i].contains(":")) {
                fields.add(items[i].split(":"));
                bitCount += items[i].endsWith(":bit") ? 1 : 0;
            }
        }
        byte[] bits = new byte[bitCount == 0 ? 0 : (bitCount - 1) / 8 + 1];
        in.get(bits);
        Map<String, Object> values = new LinkedHashMap<>();
        int bit = 0;
        for (String[] field : fields) {
            switch (field[1]) {
                case "bit":
                    values.put(field[0], (bits[bit / 8] & (1 << (bit % 8))) != 0);
                    bit++;
                    break;
                case "byte":
                    values.put(field[0], (int) in.get());
                    break;
                case "short":
                    values.put(field[0], (int) in.getShort());
                    break;
                case "int":
                    values.put(field[0], in.getInt());
                    break;
                case "int64":
                    values.put(field[0], in.getLong());
                    break;
                case "string":
                    byte[] text = new byte[in.getShort() & 0xffff];
                    in.get(text);
                    for (int i = 0; i < text.length; i++) {
                        text[i] ^= (byte) 0x88;
                    }
                    values.put(field[0], new String(text, StandardCharsets.UTF_8));
                    break;
                case "binary":
                    byte[] raw = new byte[in.getShort() & 0xffff];
                    in.get(raw);
                    values.put(field[0], raw);
                    break;
                default:
                    break;
            }
        }
        return values;
    }
}
