// Stand-in for the app's backend, written for this app: one request to the stand-in server.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request as the app's Services send it: the parameters of the query (@Query), of a form body
 * (@FormUrlEncoded @Field) and the top-level values of a JSON body (@Body, RequestBodyUtils), by
 * name without regard to case; the logged-in user when the call carries a known token.
 */
public final class Call {

    private final HttpExchange exchange;
    private final State state;
    private final String path;
    private final byte[] rawBody;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, List<String>> repeated = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private JsonElement body;
    private JsonObject user;

    private Call(HttpExchange exchange, State state, byte[] rawBody) {
        this.exchange = exchange;
        this.state = state;
        this.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        this.rawBody = rawBody;
    }

    static Call read(HttpExchange exchange, State state) throws IOException {
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        Call call = new Call(exchange, state, raw);
        // In a query "+" is itself; in a form body it is a space.
        call.readPairs(exchange.getRequestURI().getRawQuery(), true);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            call.readPairs(text, false);
        } else if (type.startsWith("application/json") && !text.isBlank()) {
            call.body = JsonParser.parseString(text);
            if (call.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        call.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        return call;
    }

    private void readPairs(String text, boolean query) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (query) {
                value = value.replace("+", "%2B");
            }
            String key = URLDecoder.decode(name, StandardCharsets.UTF_8);
            params.put(key, URLDecoder.decode(value, StandardCharsets.UTF_8));
            repeated.computeIfAbsent(key, k -> new ArrayList<>()).add(params.get(key));
        }
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The path without the leading "/", e.g. "api/v_2_7/Account/UserInfo". */
    public String path() {
        return path;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A query, form or JSON parameter, or null. */
    public String param(String name) {
        return params.get(name);
    }

    /** Every value of a query or form parameter sent more than once (@QueryMap "jobType=1&jobType=2"), in order. */
    public List<String> params(String name) {
        return repeated.getOrDefault(name, new ArrayList<>());
    }

    /** A parameter, or def when it is missing or blank. */
    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isBlank() ? def : value.trim();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON body, or null. */
    public JsonElement body() {
        return body;
    }

    public byte[] rawBody() {
        return rawBody;
    }

    /** The logged-in user (an element of "users"), or null on an open call without a token. */
    public JsonObject user() {
        return user;
    }

    void setUser(JsonObject user) {
        this.user = user;
    }

    public State state() {
        return state;
    }
}
