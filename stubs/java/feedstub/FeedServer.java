/*
 * Stand-in for the horoscope feed server that the app reads (http://feeds.astrology.com/<feed>),
 * which can't be reached here. It answers GET /<name> with the file <name> of the folder it is
 * given, and 404 for a path with no such file. The app's URLs stay as they are: the JVM reaches
 * this server through the standard http.proxyHost and http.proxyPort system properties.
 *
 * Usage: java feedstub.FeedServer <folder> <port>   (stubs/feeds holds the sample feeds)
 */
package feedstub;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class FeedServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("serving " + args[0] + " on port " + server.getAddress().getPort());
	}

	/**
	 * Starts serving the folder on this machine's loopback address; port 0 takes a free port.
	 */
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// a proxy request carries the absolute URI; its path names the feed
				String name = exchange.getRequestURI().getPath().substring(1);
				File feed = new File(folder, name);
				if (name.contains("/") || !feed.isFile()) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] body = Files.readAllBytes(feed.toPath());
					exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}
