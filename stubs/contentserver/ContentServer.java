// Stand-in for the app's content server: serves the files of a folder by URL path on 127.0.0.1
// (404 when missing). The app's host names reach it through the JVM's http.proxyHost/http.proxyPort.
// Run: java -cp target/classes contentserver.ContentServer <folder> <port>
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {
	public static HttpServer start(Path root, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(200, Files.size(file));
				try (OutputStream body = exchange.getResponseBody()) {
					Files.copy(file, body);
				}
			} else
				exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Paths.get(args[0]), Integer.parseInt(args[1]));
	}
}
