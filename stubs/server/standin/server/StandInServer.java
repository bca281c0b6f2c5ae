/*
 * Stands in for YouTube's servers (the InnerTube API and the media files) and Paytm's payment
 * server, which can't be reached here. Answers from files in a data folder it is given.
 */
package standin.server;

import com.grack.nanojson.JsonObject;
import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;
import com.grack.nanojson.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on 127.0.0.1 (any free port):
 * <ul>
 * <li>POST {@code /youtubei/v1/<endpoint>} answers {@code <dataDir>/<endpoint>/<key>.json}, where
 * key is the request's first of {@code continuation}, {@code browseId} (+ "_" + {@code params}
 * when present), {@code videoId}, {@code query} (+ "_" + {@code params} when present), else
 * {@code default}; "/" in a key becomes "_". 404 when there is no such file.</li>
 * <li>POST {@code /theia/api/v1/initiateTransaction} answers success with a fresh
 * {@code body.txnToken}.</li>
 * <li>GET of any other path serves {@code <dataDir>/<path>}, 404 when absent.</li>
 * </ul>
 * In every JSON file served, the text {@code STANDIN_ORIGIN} is replaced by this server's origin,
 * so stream and image URLs in the data point back at it.
 */
public final class StandInServer {
    private static final String INNERTUBE_PREFIX = "/youtubei/v1/";
    private static final String INITIATE_TRANSACTION = "/theia/api/v1/initiateTransaction";
    private static final String ORIGIN_TOKEN = "STANDIN_ORIGIN";

    private final Path dataDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String origin;

    private StandInServer(final File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile().toPath();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            final Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        this.origin = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts a server answering from {@code dataDir}. */
    public static StandInServer start(final File dataDir) throws IOException {
        if (!dataDir.isDirectory()) {
            throw new IOException("Not a folder: " + dataDir);
        }
        final StandInServer s = new StandInServer(dataDir);
        s.server.start();
        return s;
    }

    /** {@code http://127.0.0.1:PORT}. */
    public String origin() {
        return origin;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(final HttpExchange exchange) throws IOException {
        try {
            final String method = exchange.getRequestMethod();
            final String path = exchange.getRequestURI().getPath();
            final byte[] requestBody = exchange.getRequestBody().readAllBytes();
            if ("POST".equals(method) && path.startsWith(INNERTUBE_PREFIX)) {
                answerInnerTube(exchange, path.substring(INNERTUBE_PREFIX.length()), requestBody);
            } else if ("POST".equals(method) && path.equals(INITIATE_TRANSACTION)) {
                answerInitiateTransaction(exchange);
            } else if ("GET".equals(method)) {
                final Path file = resolve(path);
                if (file == null) {
                    sendText(exchange, 404, "Not found: " + path);
                } else {
                    sendFile(exchange, file);
                }
            } else {
                sendText(exchange, 405, "Method not allowed: " + method);
            }
        } catch (final RuntimeException e) {
            sendText(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void answerInnerTube(final HttpExchange exchange, final String endpoint,
                                 final byte[] requestBody) throws IOException {
        final JsonObject request;
        try {
            request = requestBody.length == 0 ? new JsonObject()
                    : JsonParser.object().from(new String(requestBody, StandardCharsets.UTF_8));
        } catch (final JsonParserException e) {
            sendText(exchange, 400, "Bad JSON: " + e.getMessage());
            return;
        }
        final String relative = endpoint + "/" + key(request).replace('/', '_') + ".json";
        final Path file = resolve(relative);
        if (file == null) {
            send(exchange, 404, "application/json; charset=utf-8",
                    bytes("{\"error\":{\"code\":404,\"message\":\"No stand-in file " + relative + "\"}}"));
        } else {
            sendFile(exchange, file);
        }
    }

    /** The file key of an InnerTube request (see the class comment). */
    private static String key(final JsonObject request) {
        final String params = request.getString("params", "");
        if (!request.getString("continuation", "").isEmpty()) {
            return request.getString("continuation");
        }
        if (!request.getString("browseId", "").isEmpty()) {
            return request.getString("browseId") + (params.isEmpty() ? "" : "_" + params);
        }
        if (!request.getString("videoId", "").isEmpty()) {
            return request.getString("videoId");
        }
        if (!request.getString("query", "").isEmpty()) {
            return request.getString("query") + (params.isEmpty() ? "" : "_" + params);
        }
        return "default";
    }

    private void answerInitiateTransaction(final HttpExchange exchange) throws IOException {
        final String json = JsonWriter.string()
                .object()
                    .object("head")
                        .value("responseTimestamp", String.valueOf(System.currentTimeMillis()))
                        .value("version", "v1")
                    .end()
                    .object("body")
                        .object("resultInfo")
                            .value("resultStatus", "S")
                            .value("resultCode", "0000")
                            .value("resultMsg", "Success")
                        .end()
                        .value("txnToken", UUID.randomUUID().toString())
                    .end()
                .end()
                .done();
        send(exchange, 200, "application/json; charset=utf-8", bytes(json));
    }

    /** The regular file at {@code path} under the data folder, or null (absent or outside it). */
    private Path resolve(final String path) {
        final String relative = path.startsWith("/") ? path.substring(1) : path;
        if (relative.isEmpty()) {
            return null;
        }
        final Path file = dataDir.resolve(relative).normalize();
        if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
            return null;
        }
        return file;
    }

    private void sendFile(final HttpExchange exchange, final Path file) throws IOException {
        final String name = file.getFileName().toString();
        final byte[] content = Files.readAllBytes(file);
        if (name.endsWith(".json")) {
            send(exchange, 200, "application/json; charset=utf-8",
                    bytes(new String(content, StandardCharsets.UTF_8).replace(ORIGIN_TOKEN, origin)));
        } else {
            final String type = URLConnection.guessContentTypeFromName(name);
            send(exchange, 200, type == null ? "application/octet-stream" : type, content);
        }
    }

    private static void send(final HttpExchange exchange, final int code, final String type,
                             final byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendText(final HttpExchange exchange, final int code, final String text)
            throws IOException {
        send(exchange, code, "text/plain; charset=utf-8", bytes(text));
    }

    private static byte[] bytes(final String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

}
