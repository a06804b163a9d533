package com.bj.zchj.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP API server, which cannot be had here: a small in-memory replacement
 * on a loopback port. It answers the POST paths that the Retrofit services in
 * com.bj.zchj.app.api.bs call, with JSON bodies, in the envelope FastJsonResponseBodyConverter
 * reads: {"code":200,"msg":"...","isSuccess":true,"data":{...}} ({} for calls with no data).
 * What one call stores in {@link StubState}, a later call returns. Each part of the app registers
 * its endpoints from a class of its own (see {@link #standard()}).
 */
public class StubServer {

    /** One API path: reads the call, works on the state, returns the data object (null for {}). */
    public interface Endpoint {
        Object handle(Call call);
    }

    /** A business error: answered as HTTP 200 with this code and message in the envelope. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The request as an endpoint sees it. */
    public static class Call {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String contentType;
        public final byte[] raw;
        public final JSONObject body;
        private final StubState state;

        Call(String path, Map<String, String> query, Map<String, String> headers, String contentType,
             byte[] raw, StubState state) {
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.contentType = contentType;
            this.raw = raw;
            this.state = state;
            JSONObject parsed = null;
            if (contentType != null && contentType.startsWith("application/json") && raw.length > 0) {
                parsed = JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
            }
            this.body = parsed == null ? new JSONObject() : parsed;
        }

        public String str(String key) {
            Object v = body.get(key);
            return v == null ? "" : String.valueOf(v).trim();
        }

        /** A query parameter of the URL, "" when absent. */
        public String param(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        /** The parts of a multipart/form-data body with this field name, in order. */
        public List<Part> parts(String name) {
            List<Part> found = new ArrayList<>();
            for (Part part : Part.parse(contentType, raw)) {
                if (name.equals(part.name)) {
                    found.add(part);
                }
            }
            return found;
        }

        /** The signed-in user named by the access_token header; 401 when the token is unknown. */
        public StubState.User user() {
            StubState.User user = state.userByToken(headers.get("access_token"));
            if (user == null) {
                throw new ApiError(401, "登录已过期，请重新登录");
            }
            return user;
        }
    }

    /** One part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static List<Part> parse(String contentType, byte[] raw) {
            List<Part> parts = new ArrayList<>();
            if (contentType == null || !contentType.startsWith("multipart/")) {
                return parts;
            }
            String boundary = null;
            for (String param : contentType.split(";")) {
                param = param.trim();
                if (param.startsWith("boundary=")) {
                    boundary = param.substring("boundary=".length()).replace("\"", "");
                }
            }
            if (boundary == null) {
                return parts;
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                    break;
                }
                int headStart = start + 2;
                int bodyStart = indexOf(raw, headEnd, headStart);
                int next = indexOf(raw, delimiter, headStart);
                if (bodyStart < 0 || next < 0 || bodyStart > next) {
                    break;
                }
                String head = new String(raw, headStart, bodyStart - headStart, StandardCharsets.UTF_8);
                int bodyEnd = next - 2;
                byte[] bytes = new byte[Math.max(0, bodyEnd - (bodyStart + 4))];
                System.arraycopy(raw, bodyStart + 4, bytes, 0, bytes.length);
                String name = null;
                String filename = "";
                String type = "";
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        String f = headerParam(line, "filename");
                        filename = f == null ? "" : f;
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                parts.add(new Part(name, filename, type, bytes));
                at = next;
            }
            return parts;
        }

        private static String headerParam(String line, String key) {
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(key + "=")) {
                    return piece.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    public final StubState state;
    private final Map<String, Endpoint> mRoutes = new ConcurrentHashMap<>();
    private HttpServer mServer;

    public StubServer(StubState state) {
        this.state = state;
    }

    /** A server with every part's endpoints registered on a fresh state. */
    public static StubServer standard() {
        StubServer server = new StubServer(new StubState());
        CommonEndpoints.register(server);
        UserEndpoints.register(server);
        DynamicEndpoints.register(server);
        PublishEndpoints.register(server);
        DetailsEndpoints.register(server);
        MyContentEndpoints.register(server);
        CircleEndpoints.register(server);
        MineEndpoints.register(server);
        MessageEndpoints.register(server);
        ProfileEndpoints.register(server);
        SettingsEndpoints.register(server);
        VisitorEndpoints.register(server);
        WalletEndpoints.register(server);
        SearchEndpoints.register(server);
        ChannelEndpoints.register(server);
        return server;
    }

    public void on(String path, Endpoint endpoint) {
        mRoutes.put(path, endpoint);
    }

    /** Starts on a free loopback port and returns the base URL the app's Host.BASE_URL takes. */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts on the given loopback port (0: a free one) and returns the base URL. */
    public String start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
        return baseUrl();
    }

    public String baseUrl() {
        return origin() + "/api/";
    }

    /** Scheme, host and port of the running server, e.g. http://127.0.0.1:40123. */
    public String origin() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /**
     * The full URL of a path stored on this server (files are kept under server-relative paths,
     * as the app sends them back); "" stays "", a full URL stays as it is.
     */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path == null ? "" : path;
        }
        return origin() + (path.startsWith("/") ? path : "/" + path);
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = readAll(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod())) {
                byte[] file = state.files.get(path);
                String type = java.net.URLConnection.guessContentTypeFromName(path);
                send(exchange, file == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        file == null ? new byte[0] : file);
                return;
            }
            String name = path.startsWith("/api/") ? path.substring("/api/".length()) : path.substring(1);
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, java.util.List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            Call call = new Call(name, query(exchange.getRequestURI().getRawQuery()), headers,
                    headers.get("content-type"), raw, state);
            JSONObject envelope = new JSONObject(true);
            Endpoint endpoint = mRoutes.get(name);
            try {
                if (endpoint == null) {
                    throw new ApiError(404, "接口不存在: " + name);
                }
                Object data = endpoint.handle(call);
                envelope.put("code", 200);
                envelope.put("msg", "操作成功");
                envelope.put("isSuccess", true);
                envelope.put("data", data == null ? new JSONObject() : data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
                envelope.put("isSuccess", false);
                envelope.put("data", new JSONObject());
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue)
                            .getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Each answer closes its connection: a kept-alive one could leave the app's next call on it
        // unanswered for many seconds
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
