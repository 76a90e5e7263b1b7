// Stand-in for the app's backend servers (test scope). One in-process HTTP server on 127.0.0.1:80
// (and HTTPS on 443) answers for every host the code names; stubs/hosts points those names here.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start()} (idempotent, also across Robolectric sandboxes in one JVM).
 * Handlers are found by host (optional) and longest path prefix; see {@link #route}.
 */
public final class StubServer {

	/** Host used in the URLs the server hands out (pictures, uploads, sounds). */
	public static final String BASE = "http://api.storybook.example";

	/** Classes with a static install() that add routes, loaded by name when present. */
	private static final String[] EXTENSIONS = { "stubserver.MunionRoutes" };

	private static final String RUNNING = "stubserver.running";
	private static final List<Object[]> routes = new ArrayList<>();
	private static boolean started;

	private StubServer() {
	}

	public interface Handler {
		Response handle(Request r) throws Exception;
	}

	/** A file part of a multipart body. */
	public static final class Upload {
		public String name, filename, contentType;
		public byte[] data;
	}

	public static final class Request {
		public String method, host, path, query;
		/** Header names in lower case. */
		public final Map<String, String> headers = new LinkedHashMap<>();
		/** Query and body parameters (body wins). */
		public final Map<String, String> params = new LinkedHashMap<>();
		public final Map<String, Upload> files = new LinkedHashMap<>();
		public byte[] body;
		/** Path split on "/", without empty parts. */
		public String[] seg;

		public String seg(int k) {
			return k < seg.length ? seg[k] : "";
		}

		public int segInt(int k, int dflt) {
			return toInt(seg(k), dflt);
		}

		public String param(String name) {
			return params.get(name);
		}

		public int intParam(String name, int dflt) {
			return toInt(params.get(name), dflt);
		}
	}

	public static final class Response {
		public int status = 200;
		public String type;
		public byte[] body;
		public final Map<String, String> headers = new LinkedHashMap<>();

		public static Response json(Object v) {
			return bytes("application/json; charset=utf-8", Json.write(v).getBytes(StandardCharsets.US_ASCII));
		}

		public static Response text(int status, String type, String s) {
			Response r = bytes(type, s.getBytes(StandardCharsets.UTF_8));
			r.status = status;
			return r;
		}

		public static Response bytes(String type, byte[] data) {
			Response r = new Response();
			r.type = type;
			r.body = data;
			return r;
		}
	}

	public static int toInt(String s, int dflt) {
		if (s == null) return dflt;
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	/**
	 * Adds a handler for requests whose path starts with prefix; host null matches every host.
	 * A route for the request's own host wins over a host-less one; then the longest prefix wins.
	 * Call it from an extension's install() (see EXTENSIONS), so it lands in the running server.
	 */
	public static synchronized void route(String host, String prefix, Handler h) {
		routes.add(new Object[] { host == null ? null : host.toLowerCase(Locale.ROOT), prefix, h });
	}

	private static synchronized Handler find(String host, String path) {
		Handler best = null;
		int bestScore = -1;
		for (Object[] r : routes) {
			String h = (String) r[0], p = (String) r[1];
			if (h != null && !h.equals(host)) continue;
			if (!path.startsWith(p)) continue;
			int score = (h != null ? 100000 : 0) + p.length();
			if (score > bestScore) {
				bestScore = score;
				best = (Handler) r[2];
			}
		}
		return best;
	}

	/** Starts the server once per JVM; later calls return at once. */
	public static synchronized void start() {
		if (started || System.getProperties().get(RUNNING) != null) return;
		int httpPort = Integer.getInteger("stubserver.http.port", 80);
		int httpsPort = Integer.getInteger("stubserver.https.port", 443);
		try {
			InetAddress lo = InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 });
			HttpServer http;
			try {
				http = HttpServer.create(new InetSocketAddress(lo, httpPort), 64);
			} catch (BindException e) {
				if (pingElsewhere(httpPort)) {
					// another JVM on this machine already serves (e.g. a parallel test run)
					System.err.println("stubserver: port " + httpPort + " already served by another stub server; using it");
					started = true;
					System.getProperties().put(RUNNING, "elsewhere");
					return;
				}
				throw e;
			}
			Backend.install();
			for (String ext : EXTENSIONS) {
				try {
					Class<?> c = Class.forName(ext, true, StubServer.class.getClassLoader());
					c.getMethod("install").invoke(null);
				} catch (ClassNotFoundException absent) {
					// extension not written (or not compiled in this build)
				}
			}
			http.createContext("/", StubServer::serve);
			http.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
			http.start();
			HttpsServer https = startHttps(lo, httpsPort);
			started = true;
			System.getProperties().put(RUNNING, https != null ? "http+https" : "http");
		} catch (Exception e) {
			throw new IllegalStateException("stubserver: cannot start: " + e, e);
		}
	}

	/**
	 * Puts the running server's state back to the seed data (and calls a static reset() of each
	 * extension that has one). Works from any class loader or JVM: it asks the server over HTTP.
	 */
	public static void reset() {
		start();
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Integer.getInteger("stubserver.http.port", 80)
					+ "/stub/reset").openConnection();
			c.setRequestMethod("POST");
			c.setConnectTimeout(5000);
			c.setReadTimeout(10000);
			if (c.getResponseCode() != 200) throw new IllegalStateException("stubserver: reset answered " + c.getResponseCode());
			readAll(c.getInputStream());
		} catch (IOException e) {
			throw new IllegalStateException("stubserver: cannot reset: " + e, e);
		}
	}

	static void resetExtensions() {
		for (String ext : EXTENSIONS) {
			try {
				Class<?> c = Class.forName(ext, true, StubServer.class.getClassLoader());
				c.getMethod("reset").invoke(null);
			} catch (ClassNotFoundException | NoSuchMethodException absent) {
				// nothing to reset
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "stubserver");
		t.setDaemon(true);
		return t;
	}

	private static HttpsServer startHttps(InetAddress lo, int port) throws Exception {
		String ks = System.getProperty("stubserver.keystore", System.getProperty("javax.net.ssl.trustStore"));
		String pw = System.getProperty("stubserver.keystore.password",
				System.getProperty("javax.net.ssl.trustStorePassword", "stubpass"));
		if (ks == null || !new java.io.File(ks).isFile()) {
			System.err.println("stubserver: no keystore (javax.net.ssl.trustStore), https off");
			return null;
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(ks)) {
			store.load(in, pw.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, pw.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		HttpsServer s = HttpsServer.create(new InetSocketAddress(lo, port), 64);
		// The JDK's TLS sets up its curves on first use; a test sandbox that puts another security
		// provider first later breaks that, so it is done now.
		ctx.createSSLEngine();
		s.setHttpsConfigurator(new HttpsConfigurator(ctx));
		s.createContext("/", StubServer::serve);
		s.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
		s.start();
		return s;
	}

	private static boolean pingElsewhere(int port) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/stub/ping").openConnection();
			c.setConnectTimeout(2000);
			c.setReadTimeout(2000);
			return c.getResponseCode() == 200
					&& new String(readAll(c.getInputStream()), StandardCharsets.UTF_8).startsWith("stubserver");
		} catch (IOException e) {
			return false;
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
		return b.toByteArray();
	}

	private static void serve(HttpExchange ex) throws IOException {
		Response resp;
		Request r = null;
		try {
			r = parse(ex);
			Handler h = find(r.host, r.path);
			resp = h == null ? Response.text(404, "text/plain", "no route: " + r.path) : h.handle(r);
			if (h == null) System.err.println("stubserver: no route for " + r.method + " " + r.host + r.path);
			if (resp == null) resp = Response.text(404, "text/plain", "not found: " + r.path);
		} catch (Exception e) {
			e.printStackTrace();
			resp = Response.text(500, "text/plain", "stubserver error: " + e);
		}
		if (Boolean.getBoolean("stubserver.verbose") && r != null)
			System.out.println("stubserver " + r.method + " " + r.host + r.path + " " + r.params + " -> " + resp.status);
		for (Map.Entry<String, String> e : resp.headers.entrySet()) ex.getResponseHeaders().set(e.getKey(), e.getValue());
		if (resp.type != null) ex.getResponseHeaders().set("Content-Type", resp.type);
		byte[] body = resp.body == null ? new byte[0] : resp.body;
		boolean head = "HEAD".equals(ex.getRequestMethod());
		ex.sendResponseHeaders(resp.status, head ? -1 : body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (!head) out.write(body);
		}
	}

	private static Request parse(HttpExchange ex) throws IOException {
		Request r = new Request();
		r.method = ex.getRequestMethod();
		for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
			r.headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
		String host = r.headers.getOrDefault("host", "");
		int colon = host.indexOf(':');
		r.host = (colon >= 0 ? host.substring(0, colon) : host).toLowerCase(Locale.ROOT);
		r.path = ex.getRequestURI().getRawPath();
		r.path = URLDecoder.decode(r.path.replace("+", "%2B"), "UTF-8");
		r.query = ex.getRequestURI().getRawQuery();
		List<String> segs = new ArrayList<>();
		for (String s : r.path.split("/")) if (!s.isEmpty()) segs.add(s);
		r.seg = segs.toArray(new String[0]);
		if (r.query != null) form(r.query, r.params, StandardCharsets.UTF_8);
		r.body = readAll(ex.getRequestBody());
		String ct = r.headers.getOrDefault("content-type", "");
		String ctl = ct.toLowerCase(Locale.ROOT);
		if (ctl.startsWith("multipart/")) {
			multipart(r, ct);
		} else if (r.body.length > 0 && (ctl.startsWith("application/x-www-form-urlencoded") || ctl.isEmpty())) {
			form(new String(r.body, StandardCharsets.ISO_8859_1), r.params, charset(ct));
		}
		return r;
	}

	private static Charset charset(String contentType) {
		int k = contentType.toLowerCase(Locale.ROOT).indexOf("charset=");
		if (k < 0) return StandardCharsets.UTF_8;
		try {
			return Charset.forName(contentType.substring(k + 8).split("[;\\s]")[0].replace("\"", ""));
		} catch (Exception e) {
			return StandardCharsets.UTF_8;
		}
	}

	/** s holds the raw bytes as ISO-8859-1 chars; %XX escapes and raw bytes are both decoded with cs. */
	private static void form(String s, Map<String, String> into, Charset cs) {
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(unescape(k, cs), unescape(v, cs));
		}
	}

	private static String unescape(String s, Charset cs) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '+') {
				b.write(' ');
			} else if (c == '%' && k + 2 < s.length() && isHex(s.charAt(k + 1)) && isHex(s.charAt(k + 2))) {
				b.write(Integer.parseInt(s.substring(k + 1, k + 3), 16));
				k += 2;
			} else {
				b.write(c & 0xff);
			}
		}
		return new String(b.toByteArray(), cs);
	}

	private static boolean isHex(char c) {
		return Character.digit(c, 16) >= 0;
	}

	private static void multipart(Request r, String ct) {
		String boundary = null;
		for (String p : ct.split(";")) {
			p = p.trim();
			if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
		}
		if (boundary == null) return;
		byte[] b = r.body;
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(b, delim, 0);
		while (at >= 0) {
			int start = at + delim.length;
			if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break; // closing delimiter
			start = skipLine(b, start);
			int next = indexOf(b, delim, start);
			if (next < 0) break;
			int end = next;
			if (end >= 2 && b[end - 2] == '\r' && b[end - 1] == '\n') end -= 2;
			else if (end >= 1 && b[end - 1] == '\n') end -= 1;
			part(r, b, start, end);
			at = next;
		}
	}

	private static void part(Request r, byte[] b, int start, int end) {
		Map<String, String> h = new LinkedHashMap<>();
		int p = start;
		while (p < end) {
			int eol = skipLine(b, p);
			String line = new String(b, p, eol - p, StandardCharsets.UTF_8).trim();
			p = eol;
			if (line.isEmpty()) break;
			int c = line.indexOf(':');
			if (c > 0) h.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
		}
		String cd = h.getOrDefault("content-disposition", "");
		String name = attr(cd, "name"), filename = attr(cd, "filename");
		if (name == null) return;
		byte[] data = java.util.Arrays.copyOfRange(b, Math.min(p, end), end);
		if (filename != null) {
			Upload u = new Upload();
			u.name = name;
			u.filename = filename;
			u.contentType = h.get("content-type");
			u.data = data;
			r.files.put(name, u);
		} else {
			r.params.put(name, new String(data, charset(h.getOrDefault("content-type", ""))));
		}
	}

	private static String attr(String header, String key) {
		for (String p : header.split(";")) {
			p = p.trim();
			if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
		}
		return null;
	}

	private static int skipLine(byte[] b, int p) {
		while (p < b.length && b[p] != '\n') p++;
		return Math.min(p + 1, b.length);
	}

	private static int indexOf(byte[] b, byte[] pat, int from) {
		outer: for (int i = from; i <= b.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** Runs the server on its own (ports from -Dstubserver.http.port / -Dstubserver.https.port). */
	public static void main(String[] args) {
		start();
		System.out.println("stubserver running: " + System.getProperty(RUNNING));
	}
}
