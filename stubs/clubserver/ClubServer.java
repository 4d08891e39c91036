package clubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the club server (the real one can't be had): a small HTTP server on 127.0.0.1 that
 * serves the paths the app's MainClient and DownloadService request, answering {status, msg, data}.
 * It keeps users and SMS codes in memory: nothing is canned, every user is registered through it.
 *
 * Run alone: mvn -B -q test-compile exec:java -Dexec.args="[port] [version code] [file of that version]"
 */
public class ClubServer {
    private static final String BASE = "/club/";
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final String versionCode;
    private final File versionFile;
    private HttpServer server;

    /** One registered member; the password is the MD5 the app sends. */
    static class Member {
        Long id;
        String phone;
        String password;
        double points;
    }

    public ClubServer(String versionCode, File versionFile) {
        this.versionCode = versionCode;
        this.versionFile = versionFile;
    }

    /** Starts on 127.0.0.1 at the port (0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to the phone, as its SMS inbox would show it. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** The address MainClient puts before each url: Config.SERVER_ADDRESS and SERVER_RESOURCE. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (!path.startsWith(BASE)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        path = path.substring(BASE.length());
        if (versionFile != null && path.equals("files/" + versionFile.getName())) {
            send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(versionFile.toPath()));
            return;
        }
        Object answer;
        synchronized (this) {
            answer = answer(path, query(exchange), exchange);
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Map<String, String> query, HttpExchange exchange) throws IOException {
        switch (path) {
            case "app/sendCode": {
                String phone = query.get("phone");
                if (phone == null || !phone.matches("\\d{11}")) {
                    return result(201, "手机号格式不正确", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                return result(200, "验证码已发送", code);
            }
            case "app/getWxUserByPhone": {
                Member member = members.get(query.get("phone"));
                return member == null ? result(201, "该手机号未注册", null) : result(200, "成功", member);
            }
            case "app/saveWxUser": {
                Member sent = body(exchange);
                if (members.containsKey(sent.phone)) {
                    return result(201, "该手机号已注册", null);
                }
                sent.id = (long) members.size() + 1;
                members.put(sent.phone, sent);
                return result(200, "注册成功", sent);
            }
            case "app/Login": {
                Member sent = body(exchange);
                Member member = members.get(sent.phone);
                if (member == null || !member.password.equals(sent.password)) {
                    return result(201, "手机号或密码错误", null);
                }
                return result(200, "登录成功", member);
            }
            case "app/updatePassword": {
                Member sent = body(exchange);
                Member member = members.get(sent.phone);
                if (member == null) {
                    return result(201, "该手机号未注册", null);
                }
                member.password = sent.password;
                return result(200, "修改成功", member);
            }
            case "android/versions/getVersions": {
                if (versionCode == null) {
                    return result(201, "暂无版本", null);
                }
                JsonObject version = new JsonObject();
                version.addProperty("code", versionCode);
                version.addProperty("path", versionFile == null ? null : "files/" + versionFile.getName());
                return result(200, "成功", version);
            }
            default:
                return null;
        }
    }

    private Member body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, Member.class);
        }
    }

    private static Map<String, Object> result(int status, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8805;
        String version = args.length > 1 ? args[1] : "1.0.1";
        File file = args.length > 2 ? new File(args[2]) : null;
        ClubServer server = new ClubServer(version, file);
        server.start(port);
        System.out.println("club server stand-in at " + server.address() + " offering version " + version);
    }
}
