package MelnoVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the ads on/off server at ConfigValue.OnOffPath whether ads are on for this app.
 */
public class HTTPPost
{
	private static HTTPPost httpPost;

	/**
	 * Makes the one instance on its first call.
	 */
	public static HTTPPost instanse()
	{
		if (httpPost == null)
		{
			httpPost = new HTTPPost();
		}
		return httpPost;
	}

	/**
	 * Posts the app id (ConfigValue.SmId) as the request body and returns the reply body.
	 */
	public String HttpByPost() throws IOException
	{
		// Once opened, the connection is closed on every path by the finally, including when a
		// read throws.
		HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.OnOffPath);
		try
		{
			connection.setRequestMethod(HttpConnection.POST);
			byte[] body = ConfigValue.SmId.getBytes();
			OutputStream out = connection.openOutputStream();
			out.write(body);
			// The body is written and closed before the reply is opened.
			out.close();
			InputStream in = connection.openInputStream();
			StringBuffer reply = new StringBuffer();
			int c;
			while ((c = in.read()) != -1)
			{
				// Each byte becomes one char, so only single-byte text comes back unchanged.
				reply.append((char) c);
			}
			in.close();
			return reply.toString();
		}
		finally
		{
			connection.close();
		}
	}
}
