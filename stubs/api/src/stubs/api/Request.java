// Stand-in for the app's REST server (not the real one), written from the app's callers in
// africa.roam.horizontal.api and africa.roam.networking. This file parses one HTTP request:
// the query string, and a body sent as multipart/form-data, x-www-form-urlencoded or JSON.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** One parsed request. Keys such as "price[min]" or "ids[0]" are kept literally. */
final class Request {

    /** A file part of a multipart body. */
    static final class Upload {
        final String field, filename, contentType;
        final byte[] data;

        Upload(String field, String filename, String contentType, byte[] data) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final String method;          // after the multipart "_method" override (POST + _method=PUT -> PUT)
    final String path;            // without leading slash, e.g. "v2/listings/5"
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> body = new LinkedHashMap<>();
    final Map<String, List<Upload>> files = new LinkedHashMap<>();
    final JsonObject json;        // the JSON body, or null
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String rawPath = exchange.getRequestURI().getRawPath();
        this.path = decode(rawPath).replaceAll("^/+|/+$", "");
        parsePairs(exchange.getRequestURI().getRawQuery(), query);

        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        JsonObject parsedJson = null;
        if (lower.startsWith("multipart/form-data")) {
            parseMultipart(raw, boundary(type));
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(raw, StandardCharsets.UTF_8), body);
        } else if (raw.length > 0) {
            // Ion's setJsonObjectBody; also accept JSON sent without a content type.
            try {
                JsonElement element = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (element.isJsonObject()) {
                    parsedJson = element.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : parsedJson.entrySet()) {
                        List<String> values = new ArrayList<>();
                        if (e.getValue().isJsonArray()) {
                            e.getValue().getAsJsonArray().forEach(v -> values.add(text(v)));
                        } else if (!e.getValue().isJsonNull()) {
                            values.add(text(e.getValue()));
                        } else {
                            values.add("");
                        }
                        body.put(e.getKey(), values);
                    }
                }
            } catch (RuntimeException notJson) {
                // Left unparsed: handlers see an empty body and validate as usual.
            }
        }
        this.json = parsedJson;
        String override = first(body, "_method");
        String verb = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.method = "POST".equals(verb) && override != null && !override.isBlank()
                ? override.trim().toUpperCase(Locale.ROOT) : verb;
    }

    private static String text(JsonElement v) {
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** Body value first, then the query string; null when absent. */
    String param(String key) {
        String v = first(body, key);
        return v != null ? v : first(query, key);
    }

    /** Trimmed value or null when absent or blank. */
    String value(String key) {
        String v = param(key);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    /** All values for a key, also gathering "key[]" and "key[0]", "key[1]"... forms. */
    List<String> values(String key) {
        List<String> out = new ArrayList<>();
        for (Map<String, List<String>> m : List.of(body, query)) {
            for (Map.Entry<String, List<String>> e : m.entrySet()) {
                String k = e.getKey();
                if (k.equals(key) || k.equals(key + "[]") || k.matches(java.util.regex.Pattern.quote(key) + "\\[\\d+]")) {
                    for (String v : e.getValue()) {
                        if (v != null && !v.isEmpty()) out.add(v);
                    }
                }
            }
        }
        return out;
    }

    boolean has(String key) {
        return body.containsKey(key) || query.containsKey(key);
    }

    List<Upload> uploads(String field) {
        return files.getOrDefault(field, Collections.emptyList());
    }

    /** Every upload whose field is "key", "key[]" or "key[n]". */
    List<Upload> uploadsLike(String key) {
        List<Upload> out = new ArrayList<>();
        files.forEach((k, v) -> {
            if (k.equals(key) || k.equals(key + "[]") || k.matches(java.util.regex.Pattern.quote(key) + "\\[\\d+]")) out.addAll(v);
        });
        return out;
    }

    /** Body and query keys together (body wins), each with its first value. */
    Map<String, String> flat() {
        Map<String, String> out = new LinkedHashMap<>();
        query.forEach((k, v) -> out.put(k, v.isEmpty() ? "" : v.get(0)));
        body.forEach((k, v) -> out.put(k, v.isEmpty() ? "" : v.get(0)));
        return out;
    }

    private static String first(Map<String, List<String>> map, String key) {
        List<String> v = map.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void parsePairs(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.computeIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), x -> new ArrayList<>())
                    .add(URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") && b.length() > 1 ? b.substring(1, b.length() - 1) : b;
            }
        }
        return null;
    }

    /** A small multipart/form-data parser: repeated keys become lists, parts with a filename are files. */
    private void parseMultipart(byte[] raw, String boundary) {
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break; // closing delimiter
            start = skipLineBreak(raw, start);
            int next = indexOf(raw, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && raw[end - 2] == '\r' && raw[end - 1] == '\n') end -= 2;
            else if (end >= 1 && raw[end - 1] == '\n') end -= 1;
            readPart(raw, start, Math.max(start, end));
            pos = next;
        }
    }

    private void readPart(byte[] raw, int start, int end) {
        int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int bodyStart = headerEnd + 4;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(raw, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            bodyStart = headerEnd + 2;
            if (headerEnd < 0 || headerEnd > end) return;
        }
        String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null, filename = null, contentType = "application/octet-stream";
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                filename = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) return;
        byte[] data = java.util.Arrays.copyOfRange(raw, Math.min(bodyStart, end), end);
        if (filename != null) {
            files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Upload(name, filename, contentType, data));
        } else {
            body.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String attr) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)(?:^|;)\\s*" + attr + "=(\"([^\"]*)\"|[^;\\s]*)").matcher(header.substring(header.indexOf(':') + 1));
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int skipLineBreak(byte[] raw, int i) {
        if (i < raw.length && raw[i] == '\r') i++;
        if (i < raw.length && raw[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
