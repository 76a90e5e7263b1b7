/*
 * Tests ApiClient.httpGet against a small socket server on a free local port. The server counts
 * connections and answers the first few with a line that is not an HTTP status line, then later
 * ones with a chosen status and the body "ok". Two broken replies and then a good one succeed on
 * the third call; three broken replies use up all three attempts and end in an AppException with
 * the network-error toast. A 503 fails on its first call with no retry.
 */
package com.tallania.tongshu.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The API client's GET: retries on broken replies, status codes as errors. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private AppContext app;

	@Before
	public void setUp() {
		app = (AppContext) RuntimeEnvironment.getApplication();
	}

	@Test
	public void brokenRepliesAreRetriedThreeTimes() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		int port = serve(2, 200, calls);
		// Two broken replies then a good one: calls 1 and 2 fail, call 3 returns "ok".
		assertEquals("ok", ApiClient.httpGet(app, "http://localhost:" + port + "/x"));
		assertEquals(3, calls.get());

		calls.set(0);
		port = serve(3, 200, calls);
		try {
			ApiClient.httpGet(app, "http://localhost:" + port + "/x");
			fail();
		} catch (AppException e) {
			// All three attempts got garbage, and there was no fourth.
			assertEquals(3, calls.get());
			e.showToast(app);
			assertEquals("网络异常，请检查网络连接", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void statusOtherThan200IsAnError() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		int port = serve(0, 503, calls);
		try {
			ApiClient.httpGet(app, "http://localhost:" + port + "/x");
			fail();
		} catch (AppException e) {
			// One call only: a non-200 status is reported, not retried.
			assertEquals(1, calls.get());
			e.showToast(app);
			assertEquals("请求出错，错误码：503", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Answers the first {@code broken} requests with no HTTP status line, later ones with {@code status} "ok". */
	private static int serve(final int broken, final int status, final AtomicInteger calls) throws Exception {
		// Port 0 lets the system pick a free port, returned to the caller below.
		final ServerSocket server = new ServerSocket(0);
		Thread t = new Thread() {
			public void run() {
				try {
					while (true) {
						Socket s = server.accept();
						// The count is taken before replying, so it already includes this call
						// when the client sees the reply.
						int n = calls.incrementAndGet();
						BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
						// Reads the request headers up to the blank line that ends them before
						// writing the reply.
						for (String line = in.readLine(); line != null && line.length() > 0; line = in.readLine()) {
						}
						OutputStream out = s.getOutputStream();
						// Call n is broken while n <= broken; Content-Length 2 matches the body
						// "ok" and Connection: close ends the exchange after one reply.
						out.write((n <= broken ? "garbage\r\n"
								: "HTTP/1.1 " + status + " X\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok").getBytes("ISO-8859-1"));
						out.flush();
						s.close();
					}
				} catch (Exception e) {
				}
			}
		};
		// A daemon thread, so the endless accept loop does not keep the test JVM alive.
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}
}
