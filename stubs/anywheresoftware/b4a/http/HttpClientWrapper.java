// Stand-in for B4A's Http library (not served by any registry): requests run off the main thread and
// raise <event>_responsesuccess or <event>_responseerror on it.
package anywheresoftware.b4a.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class HttpClientWrapper {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName;
	}

	public boolean Execute(BA ba, HttpUriRequestWrapper request, int taskId) {
		return ExecuteCredentials(ba, request, taskId, "", "");
	}

	public boolean ExecuteCredentials(BA ba, HttpUriRequestWrapper request, int taskId, String userName, String password) {
		new Thread(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
				if (userName.length() > 0)
					connection.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder()
							.encodeToString((userName + ":" + password).getBytes(StandardCharsets.UTF_8)));
				int status = connection.getResponseCode();
				HttpResponeWrapper response = new HttpResponeWrapper(connection);
				if (status < 300)
					raise(ba, eventName + "_responsesuccess", response, taskId);
				else
					raise(ba, eventName + "_responseerror", response, connection.getResponseMessage(), status, taskId);
			} catch (IOException e) {
				raise(ba, eventName + "_responseerror", null, e.toString(), -1, taskId);
			}
		}).start();
		return true;
	}

	private static void raise(BA ba, String event, Object... params) {
		BA.handler.post(() -> ba.raiseEvent(null, event, params));
	}

	public static class HttpUriRequestWrapper {
		private String url;

		public void InitializeGet(String url) {
			this.url = url;
		}
	}

	public static class HttpResponeWrapper {
		private final HttpURLConnection connection;

		HttpResponeWrapper(HttpURLConnection connection) {
			this.connection = connection;
		}

		private InputStream body() throws IOException {
			return connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		}

		public long getContentLength() {
			return connection.getContentLengthLong();
		}

		public String GetString(String charset) throws IOException {
			try (InputStream in = body()) {
				return new String(in.readAllBytes(), charset);
			}
		}

		public void Release() {
			connection.disconnect();
		}

		/** Streams the body into output off the main thread, then raises <event>_streamfinish. */
		public void GetAsynchronously(BA ba, String eventName, OutputStream output, boolean closeOutput, int taskId) {
			new Thread(() -> {
				boolean success = true;
				try {
					try (InputStream in = body()) {
						in.transferTo(output);
					} finally {
						if (closeOutput)
							output.close();
					}
				} catch (IOException e) {
					ba.setLastException(e);
					success = false;
				}
				raise(ba, eventName + "_streamfinish", success, taskId);
			}).start();
		}
	}
}
