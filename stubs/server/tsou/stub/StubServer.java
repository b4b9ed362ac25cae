/*
 * Stand-in for the app's server, which can't be had: a JDK HttpServer on loopback that answers
 * from a JSON data file the way the app asks. Other paths serve files from the data file's folder.
 */
package tsou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * The data file: {"apps": {cid: {"openpush", "channels", "ads", "push": [messages]}}, "items": {channel id: [items]}}.
 */
public class StubServer implements HttpHandler {
  private final HttpServer server;
  private final JsonObject data;
  private final File folder;
  /** How many push messages each app has been sent. */
  private final Map<String, Integer> delivered = new HashMap<String, Integer>();

  public StubServer(File dataFile) throws IOException {
    data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
        .getAsJsonObject();
    folder = dataFile.getAbsoluteFile().getParentFile();
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this);
    server.start();
  }

  /** The address to put in TsouConfig.SERVER_URL. */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    Map<String, String> query = new HashMap<String, String>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
    }
    String cid = query.get("cid");
    JsonObject app = cid == null ? null : data.getAsJsonObject("apps").getAsJsonObject(cid);
    JsonElement answer = null;
    if (path.equals("Function_Json") && app != null) {
      JsonObject function = new JsonObject();
      if (app.has("openpush")) {
        function.add("openpush", app.get("openpush"));
      }
      answer = function;
    } else if (path.equals("Channel_Json") && app != null) {
      answer = app.get("channels");
    } else if (path.equals("Ad_Json") && app != null) {
      JsonArray ads = new JsonArray();
      int size = Integer.parseInt(query.get("size"));
      for (JsonElement ad : app.getAsJsonArray("ads")) {
        if (ads.size() < size) {
          ads.add(ad);
        }
      }
      answer = ads;
    } else if (path.equals("List_Json")) {
      answer = data.getAsJsonObject("items").get(query.get("id"));
      answer = answer == null ? new JsonArray() : answer;
    } else if (path.equals("Push_Json") && app != null) {
      JsonArray push = app.getAsJsonArray("push");
      int sent = delivered.containsKey(cid) ? delivered.get(cid) : 0;
      if (push != null && sent < push.size()) {
        delivered.put(cid, sent + 1);
        JsonObject message = new JsonObject();
        message.add("message", push.get(sent));
        answer = message;
      }
    } else if (!path.endsWith("_Json")) {
      File file = new File(folder, path);
      send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
      return;
    }
    send(exchange, 200, String.valueOf(answer).getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    out.close();
  }
}
