/*
 * Stand-in for the shop's backend, which can't be had here: a small HTTP server (the JDK's own)
 * on this machine that answers the app's JSON POSTs from its own data file, catalogue.json
 * beside this file. Every reply is HTTP 200, errors included (PROTOCOL.md).
 *
 * Request types it answers:
 *   get_product_category (category "levelwise"): the categories under options.category_id
 *     ("0" for the top level), each with the count of its own sub-levels as "child".
 */
package com.evdelio.Go_5c2a072f4603cB_Solar.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Backend {
    private static Backend running;

    private final HttpServer server;
    private final JSONObject data;

    private Backend(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on the port of the system property backend.port. Robolectric loads this
     * class again in each of its sandboxes: where the port is taken, the one already serving it
     * goes on answering.
     */
    public static synchronized void start() throws IOException, JSONException {
        if (running == null) {
            int port = Integer.parseInt(System.getProperty("backend.port", "8077"));
            String file = System.getProperty("backend.data", "stubs/backend/catalogue.json");
            try {
                running = new Backend(port, new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (BindException e) {
                running = null;
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = answer(new JSONObject(read(exchange.getRequestBody())));
        } catch (JSONException e) {
            reply = "No Data Found";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    synchronized String answer(JSONObject request) throws JSONException {
        JSONObject options = request.optJSONObject("options");
        if (options == null) {
            options = new JSONObject();
        }
        switch (request.optString("type")) {
            case "get_product_category":
                return categories(options.optString("category_id", "0"));
            default:
                return "No Data Found";
        }
    }

    private String categories(String parentId) throws JSONException {
        JSONArray all = data.getJSONArray("categories");
        JSONArray list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject category = all.getJSONObject(i);
            if (category.getString("parent_id").equals(parentId)) {
                list.put(new JSONObject()
                        .put("id", category.getString("id"))
                        .put("category_name", category.getString("category_name"))
                        .put("image_path", category.getString("image_path"))
                        .put("parent_id", parentId)
                        .put("notes", category.getString("notes"))
                        .put("child", String.valueOf(childCount(all, category.getString("id")))));
            }
        }
        return new JSONObject().put("data", list).toString();
    }

    private static int childCount(JSONArray all, String id) throws JSONException {
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("parent_id").equals(id)) {
                count++;
            }
        }
        return count;
    }
}
