package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's server, https://ads.example/advertise_id/ (not to be had here). It runs on
 * loopback; start() points the JVM's https proxy at a tunnel to it, so the app's URLs stay as they
 * are. Its certificate for ads.example is made with the JDK's keytool on the first start, and the
 * JVM's https connections trust that certificate alone.
 * Its data is in stubs/files: server.properties (ad ids and banners per package) and one folder of
 * files per message menu.
 */
public class AdServer {
    public static final String BASE = "https://ads.example/advertise_id/";
    static final String[] AD_KEYS = {"admob_banner", "admob_inter", "admob_banner1", "admob_inter1",
            "fb_banner", "fb_inter", "fb_banner1", "fb_inter1"};

    private final File root;
    private final Properties data = new Properties();
    private static SSLContext sslContext;
    private HttpsServer server;
    private ServerSocket tunnel;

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
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(this::acceptTunnels);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
    }

    public void stop() {
        server.stop(0);
        close(tunnel);
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static synchronized SSLContext sslContext() throws IOException {
        if (sslContext == null) {
            File folder = Files.createTempDirectory("adserver").toFile();
            File keys = new File(folder, "adserver.p12");
            try {
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-alias", "ads.example", "-keyalg", "EC", "-dname", "CN=ads.example",
                        "-ext", "SAN=dns:ads.example", "-validity", "2", "-storetype", "PKCS12",
                        "-keystore", keys.getPath(), "-storepass", "adserver").inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool failed");
                }
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keys)) {
                    store.load(in, "adserver".toCharArray());
                }
                keys.delete();
                folder.delete();
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(store, "adserver".toCharArray());
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(store);
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            } catch (GeneralSecurityException | InterruptedException e) {
                throw new IOException(e);
            }
        }
        return sslContext;
    }

    /** Answers each CONNECT that reaches the proxy port, then joins that client to the server. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                daemon(() -> join(client));
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void join(Socket client) {
        try {
            InputStream in = client.getInputStream();
            // The CONNECT request ends at its first blank line.
            for (int matched = 0, c; matched < 4 && (c = in.read()) >= 0; ) {
                matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : c == '\r' ? 1 : 0;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            daemon(() -> pipe(target, client));
            pipe(client, target);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // The other side has gone; both are closed below.
        }
        close(from);
        close(to);
    }

    private static void close(Closeable socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "adserver");
        thread.setDaemon(true);
        thread.start();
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
