/*
 * Stand-in for the picture site that FunConstants names, which can't be reached from here. It
 * renders the four listing pages and the scroll pages from galleries.txt beside it, in the markup
 * that HtmlUtil reads, and serves the pictures in pics/. The app keeps its URLs: the JVM's proxy
 * setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) sends the site's host here.
 *
 * Run from the repository root: java stubs/site/stub/FunSite.java <port>
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class FunSite {
    static final Path ROOT = Paths.get("stubs", "site");
    static final String HOST = "http://tu.duowan.com/";

    public static HttpServer start(int port) throws IOException {
        List<String[]> galleries = new ArrayList<>();
        for (String line : Files.readAllLines(ROOT.resolve("galleries.txt"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                galleries.add(line.split("\\|"));
            }
        }
        String pics = "http://127.0.0.1:" + port + "/pics/";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // A proxied request line holds the whole URL; its path is what routes it.
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/pics/")) {
                Path file = ROOT.resolve("pics").resolve(path.substring(6));
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, path.endsWith(".gif") ? "image/gif" : "image/png", Files.readAllBytes(file));
                    return;
                }
            }
            StringBuilder html = new StringBuilder();
            for (String[] g : galleries) {
                String[] pictures = g[5].split(";");
                if (path.equals("/" + g[0])) {
                    html.append("<li class=\"box\"><em><a href=\"").append(HOST).append(g[3]).append(".html\">")
                            .append(g[1]).append("</a> ").append(g[2]).append("</em>")
                            .append("<span class=\"fl\">").append(g[4]).append("</span>")
                            .append("<span class=\"fr\"><span class=\"mid_num\">").append(pictures.length)
                            .append("</span>P</span><a href=\"").append(HOST).append(g[3]).append(".html\"></a>")
                            .append("<img class=\"lazy\" src=\"").append(pics).append(pictures[0].split("=")[0])
                            .append("\"></li>\n");
                } else if (path.equals("/scroll/" + scrollNumber(g[3]) + ".html")) {
                    for (String picture : pictures) {
                        String[] fileAndComment = picture.split("=");
                        html.append("<div class=\"pic-box\"><span class=\"comment\"><a href=\"#\" class=\"autolink\">")
                                .append(fileAndComment[1]).append("</a> </span><img class=\"lazy\" src=\"")
                                .append(pics).append(fileAndComment[0]).append("\"></div>\n");
                    }
                }
            }
            if (html.length() == 0) {
                send(exchange, 404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                String page = "<html><body><ul>\n" + html + "</ul></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    /** The scroll page of a link path such as g/2/01/0a: its last three segments as one hex number. */
    static int scrollNumber(String linkPath) {
        String[] segments = linkPath.split("/");
        return Integer.parseInt(segments[1] + segments[2] + segments[3], 16);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("picture site stand-in on 127.0.0.1:" + port);
    }
}
