/*
 * Stand-in for the apps API (tickets), not to be had here: a small HTTP server on 127.0.0.1 that
 * answers GET /app/transaction/{id}/tickets with {"data": [...]}, the tickets of the file
 * FOLDER/{id}.json (a JSON array of tickets, as TicketInfo reads them), and 404 for an unknown
 * transaction or any other path.
 *
 * Start: java stubs/server/appsapi/AppsApiServer.java FOLDER [PORT]
 * and run the app with -Dcalvaza.appsApi.baseUrl=http://127.0.0.1:PORT/app/
 * The tests start it with AppsApiServer.start(folder, 0).
 */
package appsapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppsApiServer {

    private static final Pattern TICKETS = Pattern.compile("/app/transaction/([A-Za-z0-9_-]+)/tickets");

    public final Path folder;
    public final HttpServer server;

    private AppsApiServer(Path folder, HttpServer server) {
        this.folder = folder;
        this.server = server;
    }

    /** Answers from the folder on 127.0.0.1 at the port (0: a free one). */
    public static AppsApiServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AppsApiServer api = new AppsApiServer(folder.toPath().toAbsolutePath(), server);
        server.createContext("/", api::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return api;
    }

    /** The base URL that the app's calvaza.appsApi.baseUrl takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher m = TICKETS.matcher(exchange.getRequestURI().getPath());
        Path file = m.matches() ? folder.resolve(m.group(1) + ".json") : null;
        byte[] body;
        int status;
        if ("GET".equals(exchange.getRequestMethod()) && file != null && Files.isRegularFile(file)) {
            String tickets = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            body = ("{\"data\":" + tickets + "}").getBytes(StandardCharsets.UTF_8);
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else {
            body = "{\"error\":\"unknown transaction\"}".getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AppsApiServer api = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("apps API on " + api.baseUrl());
    }
}
