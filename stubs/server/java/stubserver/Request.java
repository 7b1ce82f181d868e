/*
 * Stand-in for the app's CMS server: one request as the scripts see it. Query string, form body
 * (URL-encoded or multipart) and JSON body are all read into string fields; a JSON body is
 * flattened (nested values also under dotted keys, e.g. "items.0.pageType").
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class Request {
    String method;
    /** Last path segment, e.g. "record_mood.php". */
    String script;
    /** The request URL up to the script, e.g. "https://app.example/client/app/". */
    String base;
    /** Parsed JSON body (a Map or a List), or null. */
    Object json;
    /** Query fields plus the body fields (a JSON array body adds no fields here). */
    final Map<String, String> fields = new LinkedHashMap<>();
    /** What received() reports: one map per request, or one per element of a JSON array body. */
    final List<Map<String, String>> records = new ArrayList<>();

    String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    static Request read(HttpExchange exchange, Gson gson) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        r.script = path.substring(path.lastIndexOf('/') + 1);
        String host = exchange.getRequestHeaders().getFirst("Host");
        r.base = (exchange instanceof HttpsExchange ? "https://" : "http://") + host
                + path.substring(0, path.lastIndexOf('/') + 1);
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String text = new String(body, StandardCharsets.UTF_8).trim();

        List<Map<String, String>> bodies = new ArrayList<>();
        if (type.contains("multipart/form-data")) {
            bodies.add(parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "")));
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            try {
                r.json = gson.fromJson(text, Object.class);
            } catch (JsonParseException e) {
                r.json = null;
            }
            if (r.json instanceof List) {
                for (Object element : (List<?>) r.json) bodies.add(flatten(gson, element));
            } else {
                bodies.add(flatten(gson, r.json));
            }
        } else {
            bodies.add(parseForm(text));
        }
        r.fields.putAll(query);
        if (!(r.json instanceof List)) r.fields.putAll(bodies.get(0));
        for (Map<String, String> fields : bodies) {
            Map<String, String> record = new LinkedHashMap<>(query);
            record.putAll(fields);
            r.records.add(record);
        }
        return r;
    }

    private static Map<String, String> flatten(Gson gson, Object json) {
        Map<String, String> out = new LinkedHashMap<>();
        if (json instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) flatten(gson, e.getKey().toString(), e.getValue(), out);
        } else if (json != null) {
            out.put("value", Scripts.str(json));
        }
        return out;
    }

    private static void flatten(Gson gson, String key, Object value, Map<String, String> out) {
        if (value instanceof Map) {
            out.put(key, gson.toJson(value));
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) flatten(gson, key + "." + e.getKey(), e.getValue(), out);
        } else if (value instanceof List) {
            out.put(key, gson.toJson(value));
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) flatten(gson, key + "." + i, list.get(i), out);
        } else {
            out.put(key, value == null ? "null" : Scripts.str(value));
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Text parts become their text; file parts (with a filename) become Base64 of their bytes. */
    private static Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> out = new LinkedHashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            int name = headers.indexOf("name=\"");
            if (name < 0) continue;
            String key = headers.substring(name + 6, headers.indexOf('"', name + 6));
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            out.put(key, headers.contains("filename=\"") ? Base64.getEncoder().encodeToString(bytes)
                    : new String(bytes, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
