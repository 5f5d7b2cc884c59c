// Local stand-in for the app's server (api.appservice.example, not to be had): answers the app's posts on 127.0.0.1 from a JSON data file, serves the update APK it names, records the requests.
package com.tornetra.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The data file maps each path to the HttpResult-shaped answer posted to it
 * ({"code":0,"message":"","costTime":0,"data":{...}}); it is read again on every request, so a run can
 * change it. "{server}" in it stands for this server's address, "{download}" for its download
 * listener's, where a GET of the path of the update config's downUrl gets a small generated APK.
 * Paths without an answer get a plain 404.
 */
public class AppServerStandIn {
    /** System property UrlConfig.baseUrl reads: the address the app's requests go to. */
    public static final String URL_PROPERTY = "app.server.url";
    /** The data file the stand-in answers from by default (relative to the project directory). */
    public static final String DEFAULT_DATA_FILE = "stubs/com/tornetra/stub/server/app-server.json";
    public static final String UPDATE_PATH = "/callshow-account/api/sys/app/update";

    private static AppServerStandIn shared;

    /** One request as the stand-in got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + body;
        }
    }

    private volatile File dataFile;
    private int port;
    private HttpServer server;
    private ServerSocket downloadServer;
    private ExecutorService executor;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final byte[] apk = makeApk();

    public AppServerStandIn(File dataFile) {
        this(dataFile, 0);
    }

    /** Port 0 takes a free port. */
    public AppServerStandIn(File dataFile, int port) {
        this.dataFile = dataFile;
        this.port = port;
    }

    /**
     * The one stand-in of this class loader, started on the default data file on first use; sets
     * {@link #URL_PROPERTY} to its address, so ApiClient, which keeps the first base URL it reads,
     * goes to it.
     */
    public static synchronized AppServerStandIn shared() throws IOException {
        if (shared == null) {
            shared = new AppServerStandIn(new File(DEFAULT_DATA_FILE)).start();
        }
        if (shared.server == null) {
            shared.start();
        }
        System.setProperty(URL_PROPERTY, shared.getUrl());
        return shared;
    }

    /**
     * Binds 127.0.0.1. After a stop it binds the port it had again, so a client that kept the
     * address finds it.
     */
    public synchronized AppServerStandIn start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "AppServerStandIn");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        port = server.getAddress().getPort();
        downloadServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        executor.execute(this::serveDownloads);
        return this;
    }

    /**
     * The update APK, served as a plain file server does (exact header names, a length for HEAD
     * too), which the JDK's HttpServer can't do: "{download}" in the data file is its address.
     */
    private void serveDownloads() {
        ServerSocket listening = downloadServer;
        while (!listening.isClosed()) {
            try (Socket socket = listening.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                String[] requestLine = String.valueOf(in.readLine()).split(" ");
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    // headers are not needed
                }
                String method = requestLine[0];
                String path = requestLine.length > 1 ? URI.create(requestLine[1]).getPath() : "";
                requests.add(new Request(method, path, ""));
                OutputStream out = socket.getOutputStream();
                if (path.equals(downloadPath(readData()))) {
                    String head = "HTTP/1.1 200 OK\r\nContent-Type: application/vnd.android.package-archive\r\n"
                            + "Content-Length: " + apk.length + "\r\n"
                            // The app installs a download only when its MD5 matches this header.
                            + "Content-Md5: " + Base64.getEncoder().encodeToString(md5(apk)) + "\r\n"
                            + "Connection: close\r\n\r\n";
                    out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                    if ("GET".equals(method)) {
                        out.write(apk);
                    }
                } else {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                }
                out.flush();
            } catch (IOException | RuntimeException e) {
                // a broken connection or a closed server: go on, or end with the loop
            }
        }
    }

    public synchronized void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        try {
            downloadServer.close();
        } catch (IOException e) {
            // closing anyway
        }
        executor.shutdownNow();
        server = null;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + port;
    }

    public int getPort() {
        return port;
    }

    public void setDataFile(File dataFile) {
        this.dataFile = dataFile;
    }

    public List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    public List<Request> getRequests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    public void clearRequests() {
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            requests.add(new Request(method, path, body));
            JsonObject data = readData();
            if ("POST".equals(method) && data.has(path)) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, 200, data.get(path).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, ("no answer for " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject readData() throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        text = text.replace("{server}", getUrl()).replace("{download}", "http://127.0.0.1:" + downloadServer.getLocalPort());
        return new Gson().fromJson(text, JsonObject.class);
    }

    /** Path of the update config's downUrl, or null when the data file names none. */
    private static String downloadPath(JsonObject data) {
        try {
            JsonElement url = data.getAsJsonObject(UPDATE_PATH).getAsJsonObject("data")
                    .getAsJsonObject("config").get("downUrl");
            return URI.create(url.getAsString()).getPath();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small zip (an APK's format) holding one text entry: nothing installable. */
    private static byte[] makeApk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write("Dummy APK served by the app server stand-in.".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the stand-in on its own: args are the data file (default {@link #DEFAULT_DATA_FILE})
     * and the port (default 0, a free one); prints the address and runs until stopped.
     */
    public static void main(String[] args) throws Exception {
        File file = new File(args.length > 0 ? args[0] : DEFAULT_DATA_FILE);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        AppServerStandIn server = new AppServerStandIn(file, port).start();
        System.out.println(URL_PROPERTY + "=" + server.getUrl());
        Thread.currentThread().join();
    }
}
