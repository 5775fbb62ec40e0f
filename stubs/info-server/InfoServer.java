// Small working replacement of the app's info server, JDK only. Run: java stubs/info-server/InfoServer.java
// It listens on localhost at the port that R.string.Xmqt9ih39ro names. A GET with i=<app id> is answered
// with the six lines of the notice that notices.txt (beside this file) holds for that app id: action code,
// consent code, secondary info, title, message, link. An app id with no notice gets 404.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class InfoServer {

    static final int PORT = 8642;
    static final Path NOTICES = Paths.get("stubs/info-server/notices.txt");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/", InfoServer::answer);
        server.start();
        System.out.println("Info server on http://localhost:" + PORT + "/, notices from " + NOTICES);
    }

    static void answer(HttpExchange exchange) throws IOException {
        String notice = notice(appId(exchange.getRequestURI().getRawQuery()));
        byte[] body = (notice == null ? "no notice" : notice).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(notice == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String appId(String query) {
        if (query != null) for (String pair : query.split("&")) if (pair.startsWith("i=")) return pair.substring(2);
        return null;
    }

    /** The lines under "[appId]" in the notices file, up to the next block; null for an unknown app id. */
    static String notice(String appId) throws IOException {
        List<String> lines = Files.readAllLines(NOTICES, StandardCharsets.UTF_8);
        int start = lines.indexOf("[" + appId + "]");
        if (appId == null || start < 0) return null;
        StringBuilder notice = new StringBuilder();
        for (String line : lines.subList(start + 1, lines.size())) {
            if (line.startsWith("[")) break;
            if (!line.startsWith("#")) notice.append(line).append('\n');
        }
        return notice.toString();
    }
}
