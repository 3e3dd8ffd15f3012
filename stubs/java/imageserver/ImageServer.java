// Stand-in for the image server, which cannot be had here. GET /<category> answers a JSON array of
// {"Image_Url": "<address of the file>"} for the files in FOLDER/<category>, in name order;
// GET /<category>/<file> answers that file. Run: java stubs/java/imageserver/ImageServer.java PORT FOLDER
package imageserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

public class ImageServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        File file = new File(folder, path);
        byte[] body = new byte[0];
        int status = 200;
        if (path.contains("..") || !file.exists()) {
            status = 404;
        } else if (file.isDirectory()) {
            String[] names = file.list();
            Arrays.sort(names);
            StringBuilder json = new StringBuilder("[");
            for (String name : names) {
                if (new File(file, name).isFile()) {
                    json.append(json.length() > 1 ? "," : "").append("{\"Image_Url\": \"http://")
                            .append(exchange.getRequestHeaders().getFirst("Host")).append(path).append('/')
                            .append(URLEncoder.encode(name, "UTF-8").replace("+", "%20")).append("\"}");
                }
            }
            body = json.append(']').toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
