/*
 * Stub backend: a small stand-in for the app's backend (Service.svc) and postal-code service, for
 * local runs and tests. It answers every iRecargaAPI and ZipAPI call from in-memory state
 * (stubs.Store) and the catalogues in stubs/data (stubs.Catalog), on 127.0.0.1 only.
 *
 *   POST /Service.svc/<Name>/             iRecargaAPI calls, JSON in and out, always HTTP 200
 *   POST /Service.svc/getcashvalue/<token>/
 *   POST /Service.svc/ConfirmDeposit/     {DepositId}: stub-only, stands in for the bank
 *   GET  /cep/<zip>/  and  /cep/Search/<address>/<count>/   ZipAPI
 *   GET  /docs/Consulta/<order>.html  and  /docs/ConsorcioContratoPDF/<proposal>.pdf
 *
 * Run: java -cp <classes>:<gson.jar> [-Dstubs.data=stubs/data] stubs.StubServer [port]
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Catalog catalog;
    private final Store store;

    private StubServer(HttpServer http, Catalog catalog) {
        this.http = http;
        this.catalog = catalog;
        this.store = new Store(catalog);
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one), with the data of -Dstubs.data. */
    public static StubServer start(int port) {
        Catalog catalog = new Catalog(new File(System.getProperty("stubs.data", "stubs/data")));
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer stub = new StubServer(http, catalog);
            http.createContext("/", stub::handle);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/Service.svc/";
    }

    public String zipUrl() {
        return "http://127.0.0.1:" + port() + "/cep/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Confirms a deposit's payment, as the bank would: the balance is credited. */
    public boolean confirmDeposit(long depositId) {
        return store.confirmDeposit(depositId).get("Status").getAsBoolean();
    }

    public static void main(String[] args) {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("irecarga.api.url=" + stub.apiUrl());
        System.out.println("irecarga.zip.url=" + stub.zipUrl());
    }

    // --- HTTP ---

    private void handle(HttpExchange ex) throws IOException {
        try {
            List<String> path = new ArrayList<>();
            for (String part : ex.getRequestURI().getRawPath().split("/")) {
                if (!part.isEmpty()) path.add(decode(part));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String first = path.isEmpty() ? "" : path.get(0).toLowerCase(Locale.ROOT);

            if (first.equals("service.svc") && method.equals("POST") && path.size() >= 2) {
                JsonObject reply = api(path, new String(body, StandardCharsets.UTF_8), base);
                if (reply != null) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (first.equals("cep") && method.equals("GET")) {
                JsonElement reply = zip(path);
                if (reply != null) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (first.equals("docs") && method.equals("GET") && path.size() == 3) {
                String kind = path.get(1).toLowerCase(Locale.ROOT);
                String file = path.get(2).toLowerCase(Locale.ROOT);
                if (kind.equals("consulta") && file.matches("\\d{1,18}\\.html")) {
                    String page = store.resultPage(Long.parseLong(file.replace(".html", "")));
                    if (page != null) {
                        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                } else if (kind.equals("consorciocontratopdf") && file.matches("\\d{1,9}\\.pdf")) {
                    byte[] pdf = store.contractPdf(Integer.parseInt(file.replace(".pdf", "")));
                    if (pdf != null) {
                        send(ex, 200, "application/pdf", pdf);
                        return;
                    }
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** An iRecargaAPI call; null when there is no such endpoint. */
    private JsonObject api(List<String> path, String body, String base) {
        String name = path.get(1).toLowerCase(Locale.ROOT);
        if (name.equals("getcashvalue") && path.size() == 3) return store.getCashValue(path.get(2));
        if (path.size() != 2) return null;
        Req req;
        try {
            JsonObject json = body.trim().isEmpty() ? null : GSON.fromJson(body, JsonObject.class);
            req = new Req(json != null ? json : new JsonObject());
        } catch (JsonParseException e) {
            return Store.fail("Requisição inválida.");
        }
        return store.call(name, req, base);
    }

    /** A ZipAPI call: an address object (JSON null when unknown) or a search list; null when no such path. */
    private JsonElement zip(List<String> path) {
        if (path.size() == 2) {
            JsonObject found = catalog.cep(path.get(1).replaceAll("\\D", ""));
            return found != null ? found : JsonNull.INSTANCE;
        }
        if (path.size() == 4 && path.get(1).equalsIgnoreCase("search") && path.get(3).matches("\\d{1,6}")) {
            int count = Integer.parseInt(path.get(3));
            String[] words = plain(path.get(2)).split("\\s+");
            JsonArray found = new JsonArray();
            for (JsonElement e : catalog.ceps()) {
                JsonObject c = e.getAsJsonObject();
                String text = plain(c.get("logradouro").getAsString() + " " + c.get("bairro").getAsString() + " "
                        + c.get("localidade").getAsString() + " " + c.get("uf").getAsString());
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all && found.size() < count) found.add(c);
            }
            return found;
        }
        return null;
    }

    /** Lower case without accents, for text search. */
    static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static String decode(String segment) {
        try {
            return URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return segment;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A request body whose keys are read case-insensitively; absent or null values read as "" or 0. */
    static final class Req {
        private final Map<String, JsonElement> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Req(JsonObject json) {
            for (Map.Entry<String, JsonElement> e : json.entrySet()) map.put(e.getKey(), e.getValue());
        }

        String str(String key) {
            JsonElement e = map.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String digits(String key) {
            return str(key).replaceAll("\\D", "");
        }

        double num(String key) {
            try {
                return Double.parseDouble(str(key).trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        long lng(String key) {
            return (long) num(key);
        }

        int integer(String key) {
            return (int) num(key);
        }

        boolean bool(String key) {
            return str(key).equalsIgnoreCase("true");
        }

        List<Integer> ints(String key) {
            List<Integer> list = new ArrayList<>();
            JsonElement e = map.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) list.add(item.getAsInt());
            }
            return list;
        }
    }
}
