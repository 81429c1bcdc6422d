/*
 * Stand-in of the game's in-house ad server: serves the files of its own folder over HTTP on port 80
 * of this machine. Run it from the project root with `java stubs/adserver/AdServer.java`.
 */
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdServer {

	public static void main(final String[] pArgs) throws Exception {
		final Path folder = Path.of("stubs", "adserver");
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", exchange -> {
			final Path name = Path.of(exchange.getRequestURI().getPath()).getFileName();
			if (name != null && Files.isRegularFile(folder.resolve(name.toString()))) {
				final byte[] body = Files.readAllBytes(folder.resolve(name.toString()));
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		System.out.println("Ad server listening on port 80");
	}
}
