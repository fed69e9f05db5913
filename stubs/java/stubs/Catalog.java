/*
 * Stub backend: the read-only catalogues (carriers, queries, consortium, postal codes, clients, the
 * notice and the accounts the server starts with), loaded from the JSON files in stubs/data.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Catalog {

    private final JsonObject carriers, queries, consortium, ceps, clients, notification, accounts;

    Catalog(File dir) {
        carriers = read(dir, "carriers.json").getAsJsonObject("ByDDD");
        queries = read(dir, "queries.json");
        consortium = read(dir, "consortium.json");
        ceps = read(dir, "ceps.json");
        clients = read(dir, "clients.json");
        notification = read(dir, "notification.json");
        accounts = read(dir, "accounts.json");
    }

    private static JsonObject read(File dir, String name) {
        try {
            String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(text, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException("stub data file " + new File(dir, name).getAbsolutePath(), e);
        }
    }

    // --- carriers ---

    List<String> companies(String ddd) {
        List<String> names = new ArrayList<>();
        JsonObject byCompany = carriers.getAsJsonObject(ddd);
        if (byCompany != null) {
            for (Map.Entry<String, JsonElement> e : byCompany.entrySet()) names.add(e.getKey());
        }
        return names;
    }

    /** The value labels of a carrier in a DDD, or null when the carrier is not sold there. */
    List<String> values(String ddd, String company) {
        JsonObject byCompany = carriers.getAsJsonObject(ddd);
        if (byCompany == null || !byCompany.has(company)) return null;
        List<String> values = new ArrayList<>();
        for (JsonElement v : byCompany.getAsJsonArray(company)) values.add(v.getAsString());
        return values;
    }

    // --- queries ---

    JsonArray queries() {
        return queries.getAsJsonArray("Queries");
    }

    JsonObject query(int id) {
        return byId(queries(), "Id", String.valueOf(id));
    }

    JsonArray additionals(JsonObject query) {
        return query.has("Additionals") ? query.getAsJsonArray("Additionals") : new JsonArray();
    }

    // --- consortium ---

    List<JsonObject> brands(int type) {
        return where(consortium.getAsJsonArray("Brands"), "Type", String.valueOf(type));
    }

    List<JsonObject> models(String brandId) {
        return where(consortium.getAsJsonArray("Models"), "BrandId", brandId);
    }

    JsonArray products() {
        return consortium.getAsJsonArray("Products");
    }

    JsonObject product(int id) {
        return byId(products(), "Id", String.valueOf(id));
    }

    JsonArray plans() {
        return consortium.getAsJsonArray("Plans");
    }

    JsonObject plan(int id) {
        return byId(plans(), "Id", String.valueOf(id));
    }

    // --- postal codes ---

    JsonArray ceps() {
        return ceps.getAsJsonArray("Ceps");
    }

    /** The postal code entry for 8 digits, or null. */
    JsonObject cep(String digits) {
        for (JsonElement e : ceps()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("cep").getAsString().replaceAll("\\D", "").equals(digits)) return c;
        }
        return null;
    }

    // --- clients ---

    /** A person (company false) or company by document digits, or null. */
    JsonObject client(String digits, boolean company) {
        return byId(clients.getAsJsonArray(company ? "Companies" : "People"), "Document", digits);
    }

    // --- notice ---

    String notice() {
        return notification.get("UserNotification").getAsString();
    }

    String noticeColor() {
        return notification.get("UserNotificationColor").getAsString();
    }

    // --- accounts ---

    JsonArray accounts() {
        return accounts.getAsJsonArray("Accounts");
    }

    // --- helpers ---

    private static List<JsonObject> where(JsonArray array, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(value)) found.add(o);
        }
        return found;
    }

    private static JsonObject byId(JsonArray array, String key, String value) {
        List<JsonObject> found = where(array, key, value);
        return found.isEmpty() ? null : found.get(0);
    }
}
