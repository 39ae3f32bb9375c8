/* Stand-in for the Blogger server on 127.0.0.1: posts.txt as the feed, the PNG files as stickers. */
package blog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class BlogServer {
    static final String PORT = "blog.port";

    public static synchronized void start() throws IOException {
        if (System.getProperty(PORT) != null) return;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", BlogServer::serve);
        server.start();
        System.setProperty(PORT, "" + server.getAddress().getPort());
        // Every https URL in this JVM is sent to this local server with only its path and query
        // kept, so no request reaches Blogger.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                return new URL("http://127.0.0.1:" + System.getProperty(PORT) + url.getFile()).openConnection();
            }
        });
    }

    /** A page of the feed, or a sticker. */
    static void serve(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Path file = Paths.get("stubs/blog", path[path.length - 1]);
        byte[] body = null;
        // Unlike Blogger, this stub gives a body only to feed paths and to PNG files under img
        // that exist in stubs/blog; anything else gets a 404.
        if (path[1].equals("feeds")) {
            String query = exchange.getRequestURI().getQuery() + "&";
            int start = Integer.parseInt(query.replaceFirst(".*start-index=(\\d+)&.*", "$1"));
            int end = start - 1 + Integer.parseInt(query.replaceFirst(".*max-results=(\\d+)&.*", "$1"));
            String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/s320/";
            String rss = "<rss><channel>\n";
            List<String> posts = Files.readAllLines(Paths.get("stubs/blog/posts.txt"));
            for (String post : posts.subList(Math.min(start - 1, posts.size()), Math.min(end, posts.size()))) {
                String[] fields = post.split("\\|", -1);
                String html = "";
                for (String image : fields[3].split(" ")) {
                    if (!image.isEmpty()) html += "<img src=\"" + images + image + ".png\" />";
                }
                rss += "<item><guid>tag:blogger.com,1999:blog-" + path[2] + ".post-" + fields[0] + "</guid><title>"
                        + escape(fields[1]) + "</title><author>" + escape(fields[2]) + "</author><description>"
                        + escape(html) + "</description></item>\n";
            }
            body = (rss + "</channel></rss>").getBytes("UTF-8");
        } else if (path[1].equals("img") && file.toString().endsWith(".png") && Files.exists(file)) {
            body = Files.readAllBytes(file);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
