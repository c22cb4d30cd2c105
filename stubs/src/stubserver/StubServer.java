// Plain local stand-in for the app's catalogue, dialog and file-host servers; serves files from a folder.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {
	public static HttpServer start(int port, final File root) {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", (HttpExchange ex) -> {
			File f = new File(root, ex.getRequestURI().getPath());
			boolean ok = !ex.getRequestURI().getPath().contains("..") && f.isFile();
			byte[] body = ok ? Files.readAllBytes(f.toPath()) : new byte[0];
			String name = f.getName();
			String type = name.endsWith(".json") ? "application/json; charset=utf-8"
				: name.endsWith(".html") ? "text/html; charset=utf-8"
				: name.endsWith(".png") ? "image/png" : "application/octet-stream";
			if (ok) {
				ex.getResponseHeaders().set("Content-Type", type);
			}
			ex.sendResponseHeaders(ok ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, body.length == 0 ? -1 : body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port, new File("stubs/www"));
		System.out.println("StubServer on http://127.0.0.1:" + port + "/");
	}
}
