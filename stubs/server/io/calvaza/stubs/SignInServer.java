package io.calvaza.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sign-in service, which is not rebuilt: a small HTTP server on 127.0.0.1 with
 * the users it is started with. GET / is the login page that LoginActivity shows; it posts the
 * form to /session, which answers a known user and password with a new session
 * {"token", "refresh-token"} and refuses anything else with 401. On success the page hands the
 * session to the app: JsNativeInterface.postMessage({"type": "event", "event": "EVENT_APP_ENDED",
 * "data": SESSION}); on a refusal it shows the error and posts {"type": "login", "error": ...}.
 * Run: java io.calvaza.stubs.SignInServer PORT USER:PASSWORD..., and point
 * template.mobile2.login.screen.url at http://127.0.0.1:PORT/
 */
public class SignInServer {

    static final String PAGE = "<!DOCTYPE html><html><body><form id='f'>"
            + "<input name='user' placeholder='User'><input name='password' type='password' placeholder='Password'>"
            + "<button>Log in</button><p id='e'></p></form><script>"
            + "document.getElementById('f').onsubmit=function(ev){ev.preventDefault();"
            + "var r=new XMLHttpRequest();r.open('POST','session');r.onload=function(){"
            + "if(r.status==200){JsNativeInterface.postMessage(JSON.stringify({type:'event',event:'EVENT_APP_ENDED',data:JSON.parse(r.responseText)}));}"
            + "else{document.getElementById('e').textContent='Wrong login';"
            + "JsNativeInterface.postMessage(JSON.stringify({type:'login',error:r.status}));}};"
            + "r.send(JSON.stringify({user:this.user.value,password:this.password.value}));};"
            + "</script></body></html>";

    public final HttpServer server;
    public final Map<String, String> users = new HashMap<>();

    public SignInServer(int port, String... users) throws IOException {
        for (String user : users) {
            int colon = user.indexOf(':');
            this.users.put(user.substring(0, colon), user.substring(colon + 1));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && "/".equals(path)) {
            send(exchange, 200, "text/html", PAGE);
        } else if ("POST".equals(exchange.getRequestMethod()) && "/session".equals(path)) {
            JsonObject login = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String user = login.has("user") ? login.get("user").getAsString() : "";
            String password = login.has("password") ? login.get("password").getAsString() : null;
            if (password != null && password.equals(users.get(user))) {
                JsonObject session = new JsonObject();
                session.addProperty("token", UUID.randomUUID().toString());
                session.addProperty("refresh-token", UUID.randomUUID().toString());
                send(exchange, 200, "application/json", session.toString());
            } else {
                send(exchange, 401, "application/json", "{\"error\":\"wrong login\"}");
            }
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        String[] users = new String[args.length - 1];
        System.arraycopy(args, 1, users, 0, users.length);
        System.out.println("Sign-in stand-in on http://127.0.0.1:" + new SignInServer(Integer.parseInt(args[0]), users).port() + "/");
    }
}
