/*
 * Stand-in for the ads on/off server that the descriptor's STATS names, which can't be had. It
 * listens on loopback and answers a posted app id with Yes when the id is one of those it was
 * started with, else No.
 *
 * Start it with: java stubs/server/OnOffServer.java PORT [APP_ID ...]
 */
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

public class OnOffServer
{
	public static void main(String[] args) throws IOException
	{
		List<String> appIds = Arrays.asList(args).subList(1, args.length);
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String appId = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			String answer = appIds.contains(appId) ? "Yes" : "No";
			System.out.println("app id " + appId + ": " + answer);
			byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		System.out.println("on/off server listening on " + server.getAddress());
	}
}
