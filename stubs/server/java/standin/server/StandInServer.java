// Stand-in for the app's backend (the api/v_2_7 endpoints and the sign random), written for this
// app: a small HTTP server on 127.0.0.1 that keeps its state in memory, seeded from
// stubs/server/data.json, and answers in the envelope of framework/BaseResponse.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.server.routes.AccountRoutes;
import standin.server.routes.HomeRoutes;
import standin.server.routes.JobsRoutes;
import standin.server.routes.MineRoutes;
import standin.server.routes.PointsRoutes;
import standin.server.routes.StaffRoutes;
import standin.server.routes.StartRoutes;
import standin.server.routes.WalletRoutes;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final String baseUrl;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = State.load(baseUrl);
        Router router = new Router(state);
        // Each area's endpoints: one line an area.
        AccountRoutes.register(router);
        JobsRoutes.register(router);
        StartRoutes.register(router);
        HomeRoutes.register(router);
        StaffRoutes.register(router);
        PointsRoutes.register(router);
        MineRoutes.register(router);
        WalletRoutes.register(router);

        http.createContext("/", router);
        http.createContext("/img/", StandInServer::placeholderImage);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** Starts a server on 127.0.0.1 and the given port (0 = a free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the value for the app's "meltetia.server" setting. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The live state, for a test that sets a precondition or reads a sent SMS code. */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server on its own on the port given (default 8080) until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        // No SMS leaves the machine: each code sent is printed here.
        server.state().setSmsListener((mobile, code) -> System.out.println("短信验证码 " + mobile + ": " + code));
        System.out.println("Stand-in server at " + server.baseUrl() + " (run the app with -Dmeltetia.server=" + server.baseUrl() + ")");
        Thread.currentThread().join();
    }

    private static final Pattern IMAGE = Pattern.compile("/img/(\\d{1,4})x(\\d{1,4})/([0-9a-fA-F]{6})\\.png");

    /** GET img/WxH/RRGGBB.png: a plain one-colour placeholder picture for image links in the data. */
    private static void placeholderImage(HttpExchange exchange) throws IOException {
        Matcher m = IMAGE.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(m.group(3), 16)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
