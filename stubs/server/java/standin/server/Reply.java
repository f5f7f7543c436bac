// Stand-in for the app's backend, written for this app: the answers of the stand-in server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One answer. Most are the envelope that framework/BaseResponse reads: {"statusCode", "message",
 * "data"}, with the codes of framework/ApiStatusCode; a page of a list is the data that
 * BaseListResponse reads: {"list", "hasNextPage", "totalSize"}.
 */
public final class Reply {

    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;
    public static final int BAD_ARGUMENT = 2;
    public static final int SIGN_FAILURE = 3;
    public static final int TOKEN_EXPIRED = 8;
    public static final int ACCOUNT_LOCKED = 33;

    private final int httpStatus;
    private final Object body;
    private String contentType = "application/json; charset=utf-8";

    private Reply(int httpStatus, Object body) {
        this.httpStatus = httpStatus;
        this.body = body;
    }

    /**
     * A success. A write whose Service reads BaseResponse<Object> answers a non-null data (true):
     * the Kotlin callers declare onSuccess(t: Any) and fail on null.
     */
    public static Reply ok(Object data) {
        return ok("操作成功", data);
    }

    public static Reply ok(String message, Object data) {
        return envelope(200, SUCCESS, message, data);
    }

    public static Reply fail(int statusCode, String message) {
        return envelope(200, statusCode, message, null);
    }

    /** An HTTP error (401, 404, 500) with the message in the envelope. */
    public static Reply http(int httpStatus, String message) {
        return envelope(httpStatus, FAILURE, message, null);
    }

    /** JSON as it is, without the envelope (for a host that is not the app's backend). */
    public static Reply json(Object body) {
        return new Reply(200, body);
    }

    /** A file's bytes, as they are. */
    public static Reply file(String contentType, byte[] bytes) {
        Reply reply = new Reply(200, bytes);
        reply.contentType = contentType;
        return reply;
    }

    /** The page that the call's "pageIndex" (from 1) and "pageSize" (default 10) ask for. */
    public static Reply page(Call call, List<? extends JsonElement> all) {
        return page(call, all, "pageIndex", "pageSize");
    }

    /** The page that the call's parameters under those names (index from 1, size default 10) ask for. */
    public static Reply page(Call call, List<? extends JsonElement> all, String indexName, String sizeName) {
        int size = Math.max(1, call.intParam(sizeName, 10));
        int index = Math.max(1, call.intParam(indexName, 1));
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonElement item : all.subList(from, to)) {
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("hasNextPage", to < all.size());
        page.addProperty("totalSize", all.size());
        return ok(page);
    }

    private static Reply envelope(int httpStatus, int statusCode, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("statusCode", statusCode);
        envelope.addProperty("message", message);
        envelope.add("data", State.GSON.toJsonTree(data));
        return new Reply(httpStatus, envelope);
    }

    void send(HttpExchange exchange) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : State.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(httpStatus, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
