// A plain stand-in for the app's backend server (AppConfig.baseUrl), which can't be had here.
// It serves app-android/checkapp and app-android/listandroid from catalogue.json beside it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final String BASE = "/streaming_toku/web/";

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        HttpServer server = start(port);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + BASE);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the running server. */
    public static HttpServer start(int port) throws IOException {
        JsonArray apps = loadCatalogue().getAsJsonArray("apps");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, exchange -> {
            try {
                handle(exchange, apps);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static JsonObject loadCatalogue() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/catalogue.json");
        if (in == null) in = Files.newInputStream(Paths.get("stubs/backend/catalogue.json"));
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static void handle(HttpExchange ex, JsonArray apps) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        String method = ex.getRequestMethod();
        if (method.equals("POST") && path.equals("app-android/checkapp")) {
            String pkg = multipartFields(ex).get("name_package");
            JsonObject reply = new JsonObject();
            JsonObject app = find(apps, "name_package", pkg);
            if (app != null) {
                reply.addProperty("status", "1");
                reply.addProperty("pesan", app.get("pesan").getAsString());
                reply.addProperty("id_version", app.get("id_version").getAsString());
                reply.addProperty("download", app.get("download").getAsString());
            } else {
                reply.addProperty("status", "0");
                reply.addProperty("pesan", pkg == null ? "No name_package was sent"
                        : "Package " + pkg + " is not in the catalogue");
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.equals("app-android/listandroid")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            JsonArray list = new JsonArray();
            for (JsonElement e : apps) {
                JsonObject app = e.getAsJsonObject(), item = new JsonObject();
                for (String key : new String[]{"name_app", "download", "date_update", "version"}) {
                    item.addProperty(key, app.get(key).getAsString());
                }
                item.addProperty("photo", "http://" + host + BASE + "images/" + app.get("photo").getAsString() + ".png");
                list.add(item);
            }
            send(ex, 200, "application/json; charset=utf-8", list.toString().getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.matches("images/[^/]+\\.png")
                && find(apps, "photo", path.substring(7, path.length() - 4)) != null) {
            JsonObject app = find(apps, "photo", path.substring(7, path.length() - 4));
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(app.get("color").getAsString()));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonObject find(JsonArray apps, String key, String value) {
        for (JsonElement e : apps) {
            JsonObject app = e.getAsJsonObject();
            if (app.has(key) && app.get(key).getAsString().equals(value)) return app;
        }
        return null;
    }

    /** Reads the text fields of a multipart/form-data body; the boundary comes from Content-Type. */
    static Map<String, String> multipartFields(HttpExchange ex) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.toLowerCase().startsWith("multipart/form-data")) return fields;
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the split keeps the bytes intact.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*\\bname=\"([^\"]*)\"").matcher(part.substring(0, split));
            if (!name.find()) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
