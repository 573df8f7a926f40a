package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the app's remote servers (not the app's code), on 127.0.0.1 in this JVM. It serves
 * the work folder that StubContent fills, one folder per host (api.example, content.example,
 * data.example, ads.example): any file by its path, and the app's scripts from the folder the script
 * sits in, in the shapes the app's parsers read:
 * - requestv4.php: the config; one key per sub-folder, lists of {thumb, theme} (paths as reversed
 *   Base64, after a "domain"), a folder of folders giving an object of lists.
 * - getallcategoryv2.php: one category per sub-folder; getdatacategorywisev2.php: the templates
 *   (name.zip with name.png and name.mp4) of folder "cat", PAGE_SIZE a page; countterdownload.php:
 *   adds one to a template's count (downloads.properties).
 * - api_ads.php: appends the reported click to clicks.log; api_settings.php: the ad settings, the
 *   folder's settings.json in the config's reply shape.
 * start() also applies the setting (StubNet) that sends the app's requests here.
 */
public final class StubServer {

    static final int PAGE_SIZE = 10;

    private StubServer() {
    }

    /**
     * Makes the content, starts listening and points this JVM's HTTP clients at the server; returns
     * the served folder. Once per JVM: later calls return the same folder.
     */
    public static synchronized File start() throws Exception {
        String running = System.getProperty("stubserver.www");
        if (running != null) {
            return new File(running);
        }
        final File work = Files.createTempDirectory("stub-server").toFile();
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            public void run() {
                StubContent.delete(work);
            }
        }));
        final File www = new File(work, "www");
        StubContent.make(new File(System.getProperty("stubserver.content", "stubs/server/content")), www, work);
        Set<String> hosts = new TreeSet<String>();
        for (File host : StubContent.list(www)) {
            hosts.add(host.getName().toLowerCase());
        }
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable task) {
                Thread thread = new Thread(task, "stub-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        InetSocketAddress any = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
        final HttpServer http = HttpServer.create(any, 0);
        final HttpsServer https = HttpsServer.create(any, 0);
        https.setHttpsConfigurator(new HttpsConfigurator(StubNet.tls(work, hosts)));
        HttpHandler handler = new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(www, exchange);
            }
        };
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", handler);
            server.setExecutor(pool);
        }
        // Started from a daemon thread, so that their dispatcher threads are daemons too.
        pool.submit(new Runnable() {
            public void run() {
                http.start();
                https.start();
            }
        }).get();
        int socks = StubNet.socksFront(http.getAddress().getPort(), https.getAddress().getPort(), pool);
        StubNet.route(hosts, socks);
        System.setProperty("stubserver.socks", String.valueOf(socks));
        System.setProperty("stubserver.www", www.getPath());
        return www;
    }

    /** Runs the server until killed (for trying it with curl --socks5-hostname 127.0.0.1:port). */
    public static void main(String[] args) throws Exception {
        File www = start();
        System.out.println("StubServer: SOCKS5 127.0.0.1:" + System.getProperty("stubserver.socks") + ", serving " + www);
        Thread.sleep(Long.MAX_VALUE);
    }

    static void serve(File www, HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "").toLowerCase();
            // The raw target: getPath() would read "//AdminPanelV4//..." as an authority.
            String target = exchange.getRequestURI().toString();
            int query = target.indexOf('?');
            String path = URLDecoder.decode((query < 0 ? target : target.substring(0, query))
                    .replaceAll("/+", "/").replace("+", "%2B"), "UTF-8");
            Map<String, String> form = new HashMap<String, String>();
            parseForm(query < 0 ? "" : target.substring(query + 1), form);
            parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"), form);
            File file = new File(www, host + path);
            if (path.contains("..")) {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                return;
            }
            File dir = file.getParentFile();
            String base = "http://" + host + path.substring(0, path.lastIndexOf('/') + 1);
            String name = file.getName();
            String reply;
            if (name.equals("requestv4.php")) {
                reply = envelope(config(dir, base));
            } else if (name.equals("getallcategoryv2.php")) {
                reply = envelope(categories(dir, base));
            } else if (name.equals("getdatacategorywisev2.php")) {
                String page = form.get("page");
                reply = envelope(templates(dir, base, form.get("cat"), page == null ? 1 : Integer.parseInt(page)));
            } else if (name.equals("countterdownload.php")) {
                reply = "[{\"code\":\"" + (countDownload(dir, form.get("id")) ? 200 : 404) + "\"}]";
            } else if (name.equals("api_ads.php")) {
                FileWriter clicks = new FileWriter(new File(dir, "clicks.log"), true);
                try {
                    clicks.write(new TreeMap<String, String>(form) + "\n");
                } finally {
                    clicks.close();
                }
                reply = "[{\"code\":\"200\"}]";
            } else if (name.equals("api_settings.php")) {
                // AdPrefsLoadTask: the ad settings are the folder's settings.json
                reply = envelope(new String(Files.readAllBytes(new File(dir, "settings.json").toPath()), "UTF-8"));
            } else if (file.isFile()) {
                String type = URLConnection.guessContentTypeFromName(name);
                exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                exchange.sendResponseHeaders(200, file.length());
                Files.copy(file.toPath(), exchange.getResponseBody());
                return;
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                return;
            }
            send(exchange, 200, "application/json", reply.getBytes("UTF-8"));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            exchange.close();
        }
    }

    /** [{"code":"200","results":"<results as a JSON string>"}] */
    static String envelope(String results) {
        return "[{\"code\":\"200\",\"results\":" + quote(results) + "}]";
    }

    static String config(File dir, String base) {
        StringBuilder json = new StringBuilder("{\"domain\":").append(quote(encode(base)));
        for (File section : StubContent.list(dir)) {
            if (section.isDirectory()) {
                json.append(',').append(quote(section.getName())).append(':')
                        .append(quote(section(section, section.getName() + "/")));
            }
        }
        return json.append('}').toString();
    }

    /** A folder of folders gives an object of their lists; else one {thumb, theme} per image. */
    static String section(File dir, String path) {
        List<File> files = StubContent.list(dir);
        boolean nested = !files.isEmpty();
        for (File file : files) {
            nested &= file.isDirectory();
        }
        StringBuilder json = new StringBuilder(nested ? "{" : "[");
        for (File file : files) {
            String name = file.getName();
            if (nested) {
                json.append(json.length() > 1 ? "," : "").append(quote(name)).append(':')
                        .append(quote(section(file, path + name + "/")));
            } else if (name.endsWith(".png")) {
                // An effect's zip is its "thumb", the image beside it its "theme".
                String zip = name.replace(".png", ".zip");
                String thumb = new File(dir, zip).isFile() ? zip : name;
                json.append(json.length() > 1 ? "," : "").append("{\"thumb\":").append(quote(encode(path + thumb)))
                        .append(",\"theme\":").append(quote(encode(path + name))).append('}');
            }
        }
        return json.append(nested ? "}" : "]").toString();
    }

    /** The reversed Base64 that ApiDataParser decodes. */
    static String encode(String text) {
        try {
            return new StringBuilder(Base64.getEncoder().encodeToString(text.getBytes("UTF-8"))).reverse().toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String categories(File dir, String base) {
        StringBuilder json = new StringBuilder("[");
        int id = 0;
        for (File category : StubContent.list(dir)) {
            if (category.isDirectory()) {
                json.append(id > 0 ? "," : "").append("{\"id\":\"").append(++id).append("\",\"category\":")
                        .append(quote(category.getName())).append(",\"image_url\":")
                        .append(quote(base + category.getName() + ".png")).append('}');
            }
        }
        return json.append(']').toString();
    }

    /** Every template zip, category by category; a template's id is its place in this list, from 1. */
    static List<File> allTemplates(File dir) {
        List<File> templates = new ArrayList<File>();
        for (File category : StubContent.list(dir)) {
            for (File file : StubContent.list(category)) {
                if (file.getName().endsWith(".zip")) {
                    templates.add(file);
                }
            }
        }
        return templates;
    }

    static String templates(File dir, String base, String category, int page) throws IOException {
        Properties counts = counts(dir);
        List<File> all = allTemplates(dir);
        StringBuilder json = new StringBuilder("[");
        int index = 0;
        for (int id = 1; id <= all.size(); id++) {
            File zip = all.get(id - 1);
            if (!zip.getParentFile().getName().equals(category) || index++ / PAGE_SIZE != page - 1) {
                continue;
            }
            String link = base + category + "/" + zip.getName().replace(".zip", "");
            json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(id)
                    .append("\",\"title\":").append(quote(zip.getName().replace(".zip", "")))
                    .append(",\"video_thumb\":").append(quote(link + ".png"))
                    .append(",\"video_link\":").append(quote(link + ".mp4"))
                    .append(",\"video_zip\":").append(quote(link + ".zip"))
                    .append(",\"downloads\":\"").append(counts.getProperty(String.valueOf(id), "0")).append("\"}");
        }
        return json.append(']').toString();
    }

    static synchronized boolean countDownload(File dir, String id) throws IOException {
        int number;
        try {
            number = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return false;
        }
        if (number < 1 || number > allTemplates(dir).size()) {
            return false;
        }
        Properties counts = counts(dir);
        counts.setProperty(id, String.valueOf(Integer.parseInt(counts.getProperty(id, "0")) + 1));
        FileOutputStream out = new FileOutputStream(new File(dir, "downloads.properties"));
        try {
            counts.store(out, "downloads per template id");
        } finally {
            out.close();
        }
        return true;
    }

    static Properties counts(File dir) throws IOException {
        Properties counts = new Properties();
        File file = new File(dir, "downloads.properties");
        if (file.isFile()) {
            FileInputStream in = new FileInputStream(file);
            try {
                counts.load(in);
            } finally {
                in.close();
            }
        }
        return counts;
    }

    static void parseForm(String text, Map<String, String> form) throws IOException {
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
    }

    static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c < 0x20) {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"').toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
    }
}
