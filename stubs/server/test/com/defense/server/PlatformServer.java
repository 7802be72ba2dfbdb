// Stand-in for the platform server: answers the app's REST requests on loopback from platform.json.
package com.defense.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Two-step login (challenge, then MD5(MD5(user:realm:password):randomKey)), keep-alive, token
 * renewal (MD5(MD5(user:realm:password):token); a replaced token stays valid for one more renewal,
 * so requests in flight pass) and logout; every other path needs a live token
 * (header X-Subject-Token) and is answered with the entry of "responses" in platform.json (calls of
 * the mobile interface with the entry of "mobile"), where ${mqtt}, ${ftpIp} and ${ftpPort} stand for
 * the loopback MQ broker and FTP server, ${self} for this server; record queries are answered from
 * the channels' records in "records". Requests are logged for tests.
 */
public class PlatformServer {
    public static final String REALM = "DSS";
    private static final String MOBILE = "/admin/API/mobile/";
    private static final String RECORDS = "/admin/API/SS/Record/";
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final JsonObject data;
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    /** token -> user name */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** renewed token -> the token it replaced, which stays valid until the renewed one is renewed in turn */
    private final Map<String, String> replaced = new ConcurrentHashMap<>();
    private final Map<String, String> vars = new ConcurrentHashMap<>();
    private HttpServer http;

    public PlatformServer() {
        InputStream in = PlatformServer.class.getResourceAsStream("platform.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Where the MQ config and the FTP info point: e.g. set("mqtt", "127.0.0.1:1883"), set("ftpPort", "2121"). */
    public PlatformServer set(String name, String value) {
        vars.put(name, value);
        return this;
    }

    /** Answers path with json in place of the data file's entry (e.g. another platform version, a test's own alarms). */
    public PlatformServer answer(String path, String json) {
        if (path.startsWith(MOBILE)) {
            data.getAsJsonObject("mobile").add(path.substring(MOBILE.length()), JsonParser.parseString(json));
        } else {
            data.getAsJsonObject("responses").add(path, JsonParser.parseString(json));
        }
        return this;
    }

    /** Adds a record of the channel (epoch seconds), as the platform stores what a camera recorded. */
    public PlatformServer record(String channelId, long start, long end) {
        JsonObject record = JsonParser.parseString("{\"recordName\":\"" + channelId + "@" + start + "\",\"recordSource\":\"3\","
                + "\"recordType\":\"1\",\"streamId\":\"1\",\"diskId\":\"1\",\"ssId\":\"1\",\"fileLength\":\"1048576\"}").getAsJsonObject();
        record.addProperty("startTime", String.valueOf(start));
        record.addProperty("endTime", String.valueOf(end));
        JsonObject records = data.getAsJsonObject("records");
        if (!records.has(channelId)) {
            records.add(channelId, new JsonArray());
        }
        records.getAsJsonArray(channelId).add(record);
        return this;
    }

    /** Adds menu rights to the user's (GetMenuRights), as the platform's administrator grants them. */
    public PlatformServer grant(String... menus) {
        JsonArray rights = data.getAsJsonObject("responses").getAsJsonObject("/admin/API/BRM/User/GetMenuRights")
                .getAsJsonObject("data").getAsJsonArray("menuRights");
        for (String menu : menus) {
            rights.add(menu);
        }
        return this;
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        vars.putIfAbsent("self", "127.0.0.1:" + http.getAddress().getPort());
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public boolean hasSession(String token) {
        return sessions.containsKey(token);
    }

    /** Ends every session, as the server does when it drops its clients. */
    public void dropSessions() {
        sessions.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(ex.getRequestMethod() + " " + path);
        JsonObject req = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        String token = ex.getRequestHeaders().getFirst("X-Subject-Token");
        String query = ex.getRequestURI().getQuery();
        if (token == null && query != null && query.startsWith("token=")) {
            token = query.substring("token=".length()); // pictures carry the token in the address
        }
        switch (path) {
            case "/admin/API/accounts/authorize":
                authorize(ex, req);
                return;
            case "/admin/API/accounts/keepalive":
                reply(ex, hasSession(str(req, "token")) ? 200 : 401, "{\"code\":1000}");
                return;
            case "/admin/API/accounts/updateToken":
                String user = token == null ? null : sessions.get(token);
                if (user == null || !md5(digest(user) + ":" + token).equals(str(req, "signature"))) {
                    reply(ex, 401, "{\"code\":401}");
                    return;
                }
                String older = replaced.remove(token);
                if (older != null) {
                    sessions.remove(older);
                }
                String next = newSession(user);
                replaced.put(next, token);
                reply(ex, 200, "{\"code\":1000,\"data\":{\"token\":\"" + next + "\",\"duration\":" + data.get("duration") + "}}");
                return;
            case "/admin/API/accounts/unauthorize":
                sessions.remove(str(req, "token"));
                sessions.remove(String.valueOf(replaced.remove(str(req, "token"))));
                reply(ex, 200, "{\"code\":1000}");
                return;
            default:
                JsonElement answer = path.startsWith(MOBILE) ? mobile(path.substring(MOBILE.length()), req)
                        : path.startsWith(RECORDS) ? records(path.substring(RECORDS.length()), req.getAsJsonObject("data"))
                        : data.getAsJsonObject("responses").get(path);
                if (answer != null && path.endsWith("/person/search-by-feature/page") && str(req, "personName") != null) {
                    answer = byName(answer, str(req, "personName"));
                }
                if (token == null || !sessions.containsKey(token)) {
                    reply(ex, 401, "{\"code\":401}");
                } else if (path.endsWith(".png")) {
                    picture(ex);
                } else if (answer == null) {
                    reply(ex, 404, "{\"code\":404}");
                } else {
                    String text = answer.toString();
                    for (Map.Entry<String, String> v : vars.entrySet()) {
                        text = text.replace("${" + v.getKey() + "}", v.getValue());
                    }
                    reply(ex, 200, text);
                }
        }
    }

    /**
     * A call of the mobile interface ({"args": [...]}): the entry "method/firstArg" of "mobile", else
     * "method", as {"code":1000,"data":...}; a device list holds only the devices asked for, an alarm
     * list only the alarms asked for; a method the file does not hold is not found.
     */
    private JsonElement mobile(String method, JsonObject req) {
        JsonObject calls = data.getAsJsonObject("mobile");
        JsonArray args = req.has("args") ? req.getAsJsonArray("args") : new JsonArray();
        String key = args.size() > 0 && args.get(0).isJsonPrimitive() ? method + "/" + args.get(0).getAsString() : method;
        JsonElement value = calls.has(key) ? calls.get(key) : calls.get(method);
        if (value == null) {
            return null;
        }
        if (method.equals("getDeviceList") || method.equals("queryDeviceList")) {
            JsonArray devices = new JsonArray();
            for (JsonElement device : value.getAsJsonObject().getAsJsonArray("devWithChannelList")) {
                if (args.get(0).getAsJsonArray().contains(device.getAsJsonObject().getAsJsonObject("deviceInfo").get("uuid"))) {
                    devices.add(device);
                }
            }
            JsonObject list = new JsonObject();
            list.add("devWithChannelList", devices);
            value = list;
        } else if (method.equals("queryMulSrcAlarm")) {
            value = alarms(value.getAsJsonArray(), args);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1000);
        answer.add("data", value);
        return answer;
    }

    /** A person search by attributes: the persons whose name holds the name asked for. */
    private static JsonElement byName(JsonElement answer, String name) {
        JsonObject copy = answer.getAsJsonObject().deepCopy();
        JsonArray rows = copy.getAsJsonObject("data").getAsJsonArray("pageData");
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!str(rows.get(i).getAsJsonObject(), "name").contains(name)) {
                rows.remove(i);
            }
        }
        return copy;
    }

    /**
     * The asked channel's records that overlap the asked span (QueryRecords), or a flag a day of the
     * asked month "yyyyMM", 1 where a record overlaps the day in this machine's time zone
     * (GetChannelMonthRecordStatus); another record path with its entry of "responses".
     */
    private JsonElement records(String method, JsonObject asked) {
        JsonObject stored = data.getAsJsonObject("records");
        JsonArray records = stored.has(str(asked, "channelId")) ? stored.getAsJsonArray(str(asked, "channelId")) : new JsonArray();
        JsonObject found = new JsonObject();
        if (method.equals("QueryRecords")) {
            JsonArray hits = new JsonArray();
            for (JsonElement record : records) {
                if (overlaps(record, Long.parseLong(str(asked, "startTime")), Long.parseLong(str(asked, "endTime")))) {
                    hits.add(record);
                }
            }
            found.add("records", hits);
        } else if (method.equals("GetChannelMonthRecordStatus")) {
            YearMonth month = YearMonth.parse(str(asked, "month"), DateTimeFormatter.ofPattern("yyyyMM"));
            StringJoiner days = new StringJoiner(",");
            for (int day = 1; day <= month.lengthOfMonth(); day++) {
                long from = month.atDay(day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                long to = month.atDay(day).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                boolean recorded = false;
                for (JsonElement record : records) {
                    recorded |= overlaps(record, from, to);
                }
                days.add(recorded ? "1" : "0");
            }
            found.addProperty("days", days.toString());
        } else {
            return data.getAsJsonObject("responses").get(RECORDS + method);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1000);
        answer.add("data", found);
        return answer;
    }

    private static boolean overlaps(JsonElement record, long from, long to) {
        return Long.parseLong(str(record.getAsJsonObject(), "startTime")) < to
                && Long.parseLong(str(record.getAsJsonObject(), "endTime")) > from;
    }

    /**
     * The page of alarms that queryMulSrcAlarm(deviceIds, channelIds, startTime, endTime, alarmTypes,
     * alarmGrades, handleStatus, handleUser, pageNo, count, ...) asks for: of the types, grades and
     * handle states listed (none listed: all), in the time range in seconds (-1: open), page pageNo
     * (from 0) of count alarms. An alarm's handle state is the bit of its dealWith name (1, 2, 4, ...).
     */
    private static JsonArray alarms(JsonArray all, JsonArray args) {
        List<String> states = List.of("ALARM_DEALWITH_UNPROCESSED", "ALARM_DEALWITH_PENDING", "ALARM_DEALWITH_RESOLVE",
                "ALARM_DEALWITH_SUGGESTTED", "ALARM_DEALWITH_IGNORED");
        long start = args.get(2).getAsLong(), end = args.get(3).getAsLong();
        JsonArray found = new JsonArray();
        for (JsonElement element : all) {
            JsonObject alarm = element.getAsJsonObject();
            long time = alarm.get("time").getAsLong();
            if (lists(args.get(4), alarm.get("alarmType")) && lists(args.get(5), alarm.get("level"))
                    && lists(args.get(6), new JsonPrimitive(1 << states.indexOf(str(alarm, "dealWith"))))
                    && (start < 0 || time >= start) && (end < 0 || time <= end)) {
                found.add(alarm);
            }
        }
        int count = args.get(9).getAsInt();
        JsonArray page = new JsonArray();
        for (int i = args.get(8).getAsInt() * count; i < found.size() && page.size() < count; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    /** Whether a list argument holds the value, or lists nothing (null or empty), which holds all. */
    private static boolean lists(JsonElement list, JsonElement value) {
        return list.isJsonNull() || list.getAsJsonArray().size() == 0 || list.getAsJsonArray().contains(value);
    }

    private void authorize(HttpExchange ex, JsonObject req) throws IOException {
        String user = str(req, "userName");
        if (!req.has("signature")) {
            String randomKey = UUID.randomUUID().toString().replace("-", "");
            challenges.put(user, randomKey);
            reply(ex, 401, "{\"realm\":\"" + REALM + "\",\"randomKey\":\"" + randomKey + "\",\"encryptType\":\"MD5\"}");
            return;
        }
        String randomKey = challenges.remove(user);
        String password = data.getAsJsonObject("users").has(user) ? data.getAsJsonObject("users").get(user).getAsString() : null;
        if (password == null || randomKey == null || !randomKey.equals(str(req, "randomKey"))
                || !md5(digest(user) + ":" + randomKey).equals(str(req, "signature"))) {
            reply(ex, 200, "{\"code\":2001,\"desc\":\"user name or password error\"}");
            return;
        }
        JsonObject resp = data.getAsJsonObject("login").deepCopy();
        resp.addProperty("code", 1000);
        resp.addProperty("token", newSession(user));
        reply(ex, 200, new Gson().toJson(resp));
    }

    private String newSession(String user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    private String digest(String user) {
        return md5(user + ":" + REALM + ":" + data.getAsJsonObject("users").get(user).getAsString());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A raster map's picture: a plain placeholder of 400 x 300 in one colour. */
    private static void picture(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xCFD8DC));
        g.fillRect(0, 0, 400, 300);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in by itself: PlatformServer PORT [MQTT_HOST:PORT] [FTP_HOST:PORT]. */
    public static void main(String[] args) throws Exception {
        PlatformServer server = new PlatformServer();
        if (args.length > 1) server.set("mqtt", args[1]);
        if (args.length > 2) server.set("ftpIp", args[2].split(":")[0]).set("ftpPort", args[2].split(":")[1]);
        System.out.println("platform stand-in on 127.0.0.1:" + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
