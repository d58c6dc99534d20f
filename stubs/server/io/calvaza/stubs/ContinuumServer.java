package io.calvaza.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the Continuum server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the requests of unnamed.ContinuumApi and keeps in memory what it is sent (collections,
 * their objects and contributed files). Every call but auth/refresh needs the header
 * "Authorization: Bearer TOKEN" with the token it was started with.
 * Run: java io.calvaza.stubs.ContinuumServer PORT TOKEN, and start the app with
 * -Dcontinuum.baseUrl=http://127.0.0.1:PORT/
 */
public class ContinuumServer implements HttpHandler {

    public final String token;
    public final Map<String, JsonObject> collections = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private int nextId;

    public ContinuumServer(String token) {
        this.token = token;
    }

    /** Listens on 127.0.0.1 (port 0: any free one) and returns the base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ContinuumServer(args[1]).start(Integer.parseInt(args[0])));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String call = exchange.getRequestMethod() + " " + path[0] + (path.length > 2 ? " " + path[2] : "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (call.equals("POST auth")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            send(exchange, 200, answer);
        } else if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, null);
        } else if (call.equals("GET items")) {
            JsonArray all = new JsonArray();
            for (JsonObject collection : collections.values()) {
                all.add(collection);
            }
            send(exchange, 200, all);
        } else if (call.equals("POST collections")) {
            JsonObject collection = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            collection.addProperty("id", newId());
            collection.add("objects", new JsonArray());
            collection.add("contributions", new JsonArray());
            collections.put(collection.get("id").getAsString(), collection);
            send(exchange, 200, collection);
        } else if (call.equals("POST objects")) {
            JsonObject container = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            JsonObject collection = collections.get(container.get("name").getAsString());
            if (collection == null) {
                send(exchange, 404, null);
                return;
            }
            for (JsonElement object : container.getAsJsonArray("calvazaObjects")) {
                object.getAsJsonObject().addProperty("id", newId());
                collection.getAsJsonArray("objects").add(object);
            }
            send(exchange, 200, collection);
        } else if (call.equals("DELETE objects")) {
            boolean found = false;
            for (JsonObject collection : collections.values()) {
                found |= remove(collection.getAsJsonArray("objects"), path[1]);
            }
            send(exchange, found ? 204 : 404, null);
        } else if (call.equals("POST collections contributions") && collections.containsKey(path[1])) {
            JsonObject contribution = upload(exchange, body);
            collections.get(path[1]).getAsJsonArray("contributions").add(contribution);
            send(exchange, 200, contribution);
        } else if (call.equals("DELETE collections contributions") && collections.containsKey(path[1])
                && remove(collections.get(path[1]).getAsJsonArray("contributions"), path[3])) {
            files.remove(path[3]);
            send(exchange, 204, null);
        } else if (call.equals("GET files") && files.containsKey(path[1])) {
            exchange.sendResponseHeaders(200, files.get(path[1]).length);
            exchange.getResponseBody().write(files.get(path[1]));
            exchange.close();
        } else {
            send(exchange, 404, null);
        }
    }

    /** Keeps the file part of a multipart upload; the name and mimeType parts come as JSON strings. */
    private JsonObject upload(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        JsonObject contribution = new JsonObject();
        String id = newId();
        contribution.addProperty("id", id);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = between(head, "name=\"");
            if (name.equals("file")) {
                files.put(id, content.getBytes(StandardCharsets.ISO_8859_1));
                if (!contribution.has("name")) contribution.addProperty("name", between(head, "filename=\""));
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                contribution.addProperty(name, gson.fromJson(value, String.class));
            }
        }
        contribution.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/" + id);
        return contribution;
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf('"', from));
    }

    private static boolean remove(JsonArray list, String id) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("id").getAsString().equals(id)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private String newId() {
        return "r" + (++nextId);
    }

    private void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        if (answer == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }
}
