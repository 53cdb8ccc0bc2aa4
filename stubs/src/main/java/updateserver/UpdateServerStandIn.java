// Stand-in for the app's update server (the two hosts of UpdateCheckTask, which cannot be reached
// here): a plain HTTP server on 127.0.0.1 that answers GET with the file at the request's path
// under a folder (the version.json made for the try, stubs/update-server/), and 404 where there is
// none, as a dead source. The app is pointed at it with -Dcjd.update.server=http://127.0.0.1:PORT.
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class UpdateServerStandIn implements AutoCloseable {
    private final HttpServer server;

    public UpdateServerStandIn(Path root, int port) throws IOException {
        Path base = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!"GET".equals(exchange.getRequestMethod()) || !file.startsWith(base) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give -Dcjd.update.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** java updateserver.UpdateServerStandIn [folder] [port]: serves until stopped. */
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args.length > 0 ? args[0] : "stubs/update-server");
        UpdateServerStandIn standIn = new UpdateServerStandIn(root, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("-Dcjd.update.server=" + standIn.url());
    }
}
