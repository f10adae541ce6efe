package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for the app's server, http://ads.example/advertise_id/ (not to be had here). It runs on
 * loopback; start() points the JVM's plain-http proxy at it, so the app's URLs stay as they are.
 * Its data is in stubs/files: server.properties (ad ids and banners per package) and one folder of
 * files per message menu.
 */
public class AdServer {
    public static final String BASE = "http://ads.example/advertise_id/";
    static final String[] AD_KEYS = {"admob_banner", "admob_inter", "admob_banner1", "admob_inter1",
            "fb_banner", "fb_inter", "fb_banner1", "fb_inter1"};

    private final File root;
    private final Properties data = new Properties();
    private HttpServer server;

    public AdServer(File root) throws IOException {
        this.root = root;
        try (InputStream in = new FileInputStream(new File(root, "server.properties"))) {
            data.load(in);
        }
    }

    /** Starts the server stand-in on the data in stubs/files. */
    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer(new File("stubs/files"));
        adServer.listen();
        return adServer;
    }

    public void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/advertise_id/", "");
        String query = exchange.getRequestURI().getQuery();
        String value = query == null ? "" : query.replaceFirst("^[^=]*=", "");
        exchange.getRequestBody().readAllBytes();
        if (path.equals("appconfig.php")) {
            send(exchange, "application/json", appConfig(value).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("bannerapp.php")) {
            send(exchange, "application/json", banners(value).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("messages.php")) {
            send(exchange, "application/json", messages(value).getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(root, path);
            if (path.contains("..") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            send(exchange, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
        }
    }

    private String appConfig(String pkg) {
        StringBuilder json = new StringBuilder("{\"message\":[");
        if (data.getProperty(pkg + ".admob_banner") != null) {
            json.append('{');
            for (int i = 0; i < AD_KEYS.length; i++) {
                json.append(i == 0 ? "" : ",").append(quote(AD_KEYS[i])).append(':')
                        .append(quote(data.getProperty(pkg + "." + AD_KEYS[i], "")));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    private String banners(String pkg) {
        StringBuilder json = new StringBuilder("{\"message\":[");
        String list = data.getProperty(pkg + ".banners", "");
        for (String banner : list.isEmpty() ? new String[0] : list.split(",")) {
            String[] parts = banner.trim().split("\\|");
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"img\":").append(quote(BASE + "banners/" + parts[0]))
                    .append(",\"link\":").append(quote(parts[1])).append('}');
        }
        return json.append("]}").toString();
    }

    private String messages(String menuId) {
        StringBuilder json = new StringBuilder("{\"message\":[");
        String[] names = menuId.matches("\\d+") ? new File(root, "messages/" + menuId).list() : null;
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                        .append("{\"name\":").append(quote(name.replaceFirst("\\.[^.]*$", "")))
                        .append(",\"img\":").append(quote(BASE + "messages/" + menuId + "/" + name)).append('}');
            }
        }
        return json.append("]}").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
