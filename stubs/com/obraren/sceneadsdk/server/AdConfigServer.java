// Local stand-in for the scene ad SDK's servers (scenead_config_service, and scenead_core_service's interact rules and user coins): answers from a JSON data file on 127.0.0.1.
package com.obraren.sceneadsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * GET /scenead_config_service/api/adPosition/config/{positionId} answers the entry {positionId} of the data
 * file, a JSON object of position id to position config:
 * {"2137": {"adConfig": [{"adPlatform": "Klein", "adId": "2137001", "adType": 1}, ...]}}.
 * GET /scenead_config_service/api/sdkConfig/config answers its entry "sdkConfig" (e.g. the cachePositionList
 * that SceneAdSdk.preLoadAd loads ahead), {} when it has none.
 * GET /scenead_config_service/api/common-ad/plan/{id} answers {"adPlanDto": entry {id} of "commonAdPlans"} (the
 * commonad source's ad plan) and GET /scenead_core_service/api/adInteract/config/{id} answers
 * {"adInteractRuleDto": entry {id} of "adInteractRules"} (the HuDong source's rule).
 * POST /scenead_core_service/api/userCoin/addNew awards the request's coinCount, else the awardCoin of entry
 * {businessType} of "coinAwards" (with its multiple awarDtime), adds it to the user's coins and answers
 * {"userCoin": {"coin": total}, "awardCoin": award, "awarDtime": multiple}; 404 when there is nothing to award.
 * The file is read on every request, so a run can change which sources a position has and in which order.
 * Without a data file the file named by the system property scenead.config.file is used, else the classpath
 * resource scenead/ad_positions.json. An unknown position gets 404.
 * {@link #start} points the SDK at the server through the system property scenead.host.
 */
public class AdConfigServer {

    public static final String HOST_PROPERTY = "scenead.host";
    public static final String DATA_FILE_PROPERTY = "scenead.config.file";
    private static final String PATH = "/scenead_config_service/api/adPosition/config/";
    private static final String SDK_CONFIG_PATH = "/scenead_config_service/api/sdkConfig/config";
    private static final String PLAN_PATH = "/scenead_config_service/api/common-ad/plan/";
    private static final String INTERACT_PATH = "/scenead_core_service/api/adInteract/config/";
    private static final String ADD_COIN_PATH = "/scenead_core_service/api/userCoin/addNew";
    private static final String DEFAULT_RESOURCE = "scenead/ad_positions.json";

    private static HttpServer server;
    private static volatile File dataFile;
    private static int userCoin;

    /**
     * Starts on 127.0.0.1:port (0 picks a free port) and returns the port.
     */
    public static synchronized int start(int port, File positionsFile) throws IOException {
        stop();
        dataFile = positionsFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, AdConfigServer::handle);
        server.createContext(SDK_CONFIG_PATH, AdConfigServer::handle);
        server.createContext(PLAN_PATH, AdConfigServer::handle);
        server.createContext(INTERACT_PATH, AdConfigServer::handle);
        server.createContext(ADD_COIN_PATH, AdConfigServer::handle);
        server.start();
        int boundPort = server.getAddress().getPort();
        System.setProperty(HOST_PROPERTY, getBaseUrl());
        return boundPort;
    }

    public static int start(int port) throws IOException {
        return start(port, null);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty(HOST_PROPERTY);
        }
    }

    public static void setDataFile(File positionsFile) {
        dataFile = positionsFile;
    }

    public static synchronized String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        String body = "{}";
        try {
            JSONObject data = new JSONObject(readData());
            if (path.equals(SDK_CONFIG_PATH)) {
                JSONObject sdkConfig = data.optJSONObject("sdkConfig");
                status = 200;
                body = sdkConfig != null ? sdkConfig.toString() : "{}";
            } else if (path.startsWith(PLAN_PATH) || path.startsWith(INTERACT_PATH)) {
                boolean plan = path.startsWith(PLAN_PATH);
                JSONObject entries = data.optJSONObject(plan ? "commonAdPlans" : "adInteractRules");
                String id = path.substring((plan ? PLAN_PATH : INTERACT_PATH).length());
                JSONObject entry = entries != null ? entries.optJSONObject(id) : null;
                if (entry != null) {
                    status = 200;
                    body = new JSONObject().put(plan ? "adPlanDto" : "adInteractRuleDto", entry).toString();
                }
            } else if (path.equals(ADD_COIN_PATH)) {
                JSONObject request = new JSONObject(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
                JSONObject awards = data.optJSONObject("coinAwards");
                JSONObject award = awards != null ? awards.optJSONObject(request.optString("businessType")) : null;
                int coin = request.has("coinCount") ? request.optInt("coinCount") : award != null ? award.optInt("awardCoin") : 0;
                if (coin > 0) {
                    synchronized (AdConfigServer.class) {
                        userCoin += coin;
                        body = new JSONObject().put("userCoin", new JSONObject().put("coin", userCoin))
                                .put("awardCoin", coin).put("awarDtime", award != null ? award.optInt("awarDtime", 1) : 1)
                                .toString();
                    }
                    status = 200;
                }
            } else if (path.startsWith(PATH)) {
                String positionId = path.substring(PATH.length());
                JSONObject config = data.optJSONObject(positionId);
                if (config != null) {
                    config.put("adPositionId", positionId);
                    status = 200;
                    body = config.toString();
                }
            }
        } catch (Exception e) {
            status = 500;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readData() throws IOException {
        File file = dataFile;
        if (file == null && System.getProperty(DATA_FILE_PROPERTY) != null) {
            file = new File(System.getProperty(DATA_FILE_PROPERTY));
        }
        if (file != null) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = AdConfigServer.class.getClassLoader().getResourceAsStream(DEFAULT_RESOURCE)) {
            if (in == null) {
                return "{}";
            }
            return new String(read(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
