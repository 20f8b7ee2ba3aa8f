package com.quaberen.travel.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the mobile tracking service (https://mobile-tracking.service.example/,
 * ru.cyvatix.api.mobiletracking.MobileTrackingService), whose calls all go to the application path ("sdk", the
 * example app's, ApiPathProvider) with the device token: GET ?token= tells whether the signed-in account (the
 * "Authorization: Bearer" token; 401 without one) still waits for the device's settings ("waiting" for a new
 * account), POST ?token= completes that ("completed" from then on); a POST with a body (TokenRelationParams:
 * old_token, new_token) records that the device's token was replaced.
 */
public class MobileTrackingApi implements HttpHandler {

    public static final String HOST = "mobile-tracking.service.example";
    public static final String PATH = "/sdk";

    private final Set<String> completed = new HashSet<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String token = LocalBackend.query(exchange).getOrDefault("token", "");
            String account = PersonalAccountApi.user(exchange);
            if (!exchange.getRequestURI().getPath().equals(PATH)) {
                send(exchange, 404, "no such resource: " + exchange.getRequestURI().getPath());
            } else if ("POST".equals(method) && token.isEmpty()) {
                relateTokens(exchange);
            } else if (token.isEmpty()) {
                send(exchange, 400, "token is missing");
            } else if (account == null) {
                send(exchange, 401, "sign in first");
            } else if ("GET".equals(method)) {
                JsonObject status = new JsonObject();
                synchronized (completed) {
                    status.addProperty("status", completed.contains(account) ? "completed" : "waiting");
                }
                LocalBackend.sendJson(exchange, 200, status.toString());
            } else if ("POST".equals(method)) {
                synchronized (completed) {
                    completed.add(account);
                }
                exchange.sendResponseHeaders(204, -1);
            } else {
                send(exchange, 405, "method not allowed");
            }
        } finally {
            exchange.close();
        }
    }

    private static void relateTokens(HttpExchange exchange) throws IOException {
        JsonObject params;
        try {
            params = JsonParser.parseString(new String(LocalBackend.body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            send(exchange, 400, "the body is not a JSON object");
            return;
        }
        for (String name : new String[] {"old_token", "new_token"}) {
            if (!params.has(name) || params.get(name).isJsonNull() || params.get(name).getAsString().isEmpty()) {
                send(exchange, 400, name + " is missing");
                return;
            }
        }
        exchange.sendResponseHeaders(204, -1);
    }

    private static void send(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        LocalBackend.sendJson(exchange, code, error.toString());
    }
}
