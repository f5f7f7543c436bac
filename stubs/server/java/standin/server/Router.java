// Stand-in for the app's backend, written for this app: the router of the stand-in server.
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints by verb and path. A path is written as in the app's Services interfaces without the
 * "api/v_2_7/" prefix ("Account/UserInfo"), or absolute with a leading "/" as Retrofit reads it
 * ("/api/v1/security/sign/random"); a path ending in "/*" takes every name in that folder ("/files/*").
 * Paths match without regard to case.
 */
public final class Router implements HttpHandler {

    /** Open to anyone. */
    public static final int OPEN = 0;
    /** Needs "Authorization: Bearer <token>" of a logged-in user; HTTP 401 otherwise. */
    public static final int TOKEN = 1;
    /** Needs the sign headers made from a random the server handed out; statusCode 3 otherwise. */
    public static final int SIGNED = 2;

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final int access;
        final Handler handler;

        Route(int access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    private final State state;
    private final Map<String, Route> routes = new HashMap<>();

    Router(State state) {
        this.state = state;
    }

    public void get(String path, int access, Handler handler) {
        add("GET", path, access, handler);
    }

    public void post(String path, int access, Handler handler) {
        add("POST", path, access, handler);
    }

    private void add(String method, String path, int access, Handler handler) {
        String full = path.startsWith("/") ? path.substring(1) : "api/v_2_7/" + path;
        if (routes.put(key(method, full), new Route(access, handler)) != null) {
            throw new IllegalStateException("registered twice: " + method + " " + full);
        }
    }

    private static String key(String method, String path) {
        return method + " " + path.toLowerCase(Locale.ROOT);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = Call.read(exchange, state);
            Route route = routes.get(key(call.method(), call.path()));
            if (route == null) {
                route = routes.get(key(call.method(), call.path().replaceFirst("[^/]*$", "*")));
            }
            if (route == null) {
                reply = Reply.http(404, "接口不存在: " + call.method() + " " + call.path());
            } else {
                synchronized (state) {
                    reply = check(route, call);
                    if (reply == null) {
                        reply = route.handler.handle(call);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.http(500, "服务器内部错误: " + e);
        }
        reply.send(exchange);
    }

    /** The service's state and the token and sign checks of a route: null when the call may go on. */
    private Reply check(Route route, Call call) {
        // While the service is down for maintenance ("serviceStatus": down), every call gets 503.
        if (State.flag(state.object("serviceStatus"), "down")) {
            return Reply.http(503, "服务器维护中，请稍后再试");
        }
        String authorization = call.header("Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()).trim() : "";
        JsonObject user = state.userByToken(token);
        if (user == null && (route.access & TOKEN) != 0) {
            return Reply.http(401, "登录已失效，请重新登录");
        }
        call.setUser(user);
        if ((route.access & SIGNED) != 0) {
            String error = state.checkSign(call.header("sign-key"), call.header("sign-timestamp"), call.header("sign"));
            if (error != null) {
                return Reply.fail(Reply.SIGN_FAILURE, error);
            }
        }
        return null;
    }
}
