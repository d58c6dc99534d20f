/*
 * Stand-in for the content server (not to be had here): a small HTTP server on 127.0.0.1 that
 * answers GET and HEAD for the files of a given folder, by path (/calvaza-ui/settings.json is
 * FOLDER/calvaza-ui/settings.json), and 404 for anything else. It serves what the folder holds
 * when asked, so a changed file is served changed.
 *
 * Start: java stubs/server/contentserver/ContentServer.java FOLDER [PORT]
 * The tests start it with ContentServer.start(folder, 0).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

public class ContentServer {

    public final Path folder;
    public final HttpServer server;

    private ContentServer(Path folder, HttpServer server) {
        this.folder = folder;
        this.server = server;
    }

    /** Serves the folder on 127.0.0.1 at the port (0: a free one). */
    public static ContentServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ContentServer content = new ContentServer(folder.toPath().toAbsolutePath().normalize(), server);
        server.createContext("/", content::handle);
        server.start();
        return content;
    }

    /** The address of the folder's root, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!method.equals("GET") && !method.equals("HEAD")) {
                exchange.sendResponseHeaders(405, -1);
            } else if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
                exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                long length = Files.size(file);
                if (method.equals("HEAD")) {
                    // A HEAD answer tells the file's length, as an HTTP server does.
                    exchange.getResponseHeaders().set("Content-Length", Long.toString(length));
                }
                exchange.sendResponseHeaders(200, method.equals("HEAD") ? -1 : (length == 0 ? -1 : length));
                if (method.equals("GET") && length > 0) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file, out);
                    }
                }
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: ContentServer FOLDER [PORT]");
            System.exit(2);
        }
        ContentServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + server.folder + " at " + server.url());
    }
}
