// Stand-in for the app's backend API (test scope): installs the routes of the replacement server
// and serves the media, upload, account and web-page paths.
package stubserver;

import static stubserver.Store.*;

import stubserver.StubServer.Handler;
import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Backend {
	private Backend() {
	}

	/** An API route: runs under the state lock; a refused uid/pwd answers {"msg": code}. */
	static void api(String prefix, Handler h) {
		StubServer.route(null, prefix, r -> {
			synchronized (Store.class) {
				try {
					return h.handle(r);
				} catch (Store.Denied d) {
					return Response.json(obj("msg", d.code));
				}
			}
		});
	}

	static Response json(Object... kv) {
		return Response.json(obj(kv));
	}

	static void install() {
		Store.load();
		StubServer.route(null, "/stub/ping", r -> Response.text(200, "text/plain", "stubserver"));
		api("/stub/reset", r -> {
			Store.load();
			StubServer.resetExtensions();
			return Response.text(200, "text/plain", "reset");
		});
		StubServer.route(null, "/stub/img/", Backend::picture);
		StubServer.route(null, "/stub/audio/", r -> Response.bytes("audio/x-wav", Media.wav(1000)));
		api("/stub/upload/", Backend::upload);
		api("/stub/apk/", Backend::apk);
		StubServer.route("m.bookworm.example", "/images/", r -> Response.bytes("image/png", Media.png(60, 60, 0xff7043)));

		api("/common/validateUser", Backend::login);
		api("/common/mobile_register", Backend::register);
		api("/common/imageup", Backend::imageUp);
		api("/common/update_avatar", Backend::updateAvatar);
		api("/common/avatar_api/", Backend::avatarImage);
		api("/common/sys_info", Backend::sysInfo);

		api("/mbook/", r -> tplPage(r.segInt(1, 0)));
		api("/product/index/", r -> tplPage(r.segInt(2, 0)));
		api("/display/index/", r -> tplPage(r.segInt(2, 0)));
		api("/quan/", Backend::topicPage);
		api("/article/", Backend::articlePage);
		StubServer.route("www.picturebook.example", "/", r -> {
			synchronized (Store.class) {
				return homePage();
			}
		});
		StubServer.route("www.storybook.example", "/", r -> {
			synchronized (Store.class) {
				return homePage();
			}
		});

		Bookshop.install();
		Forum.install();
		Works.install();
	}

	// ---- media -----------------------------------------------------------------------------

	/** /stub/img/{w}x{h}/{rrggbb}/{tag}.png: a solid picture of that size and colour. */
	private static Response picture(Request r) {
		String[] wh = r.seg(2).split("x");
		int w = Math.min(2048, Math.max(1, StubServer.toInt(wh[0], 100)));
		int h = Math.min(2048, Math.max(1, StubServer.toInt(wh.length > 1 ? wh[1] : "", 100)));
		int rgb;
		try {
			rgb = Integer.parseInt(r.seg(3), 16);
		} catch (NumberFormatException e) {
			rgb = 0x9e9e9e;
		}
		return Response.bytes("image/png", Media.png(w, h, rgb));
	}

	private static Response upload(Request r) {
		Object[] f = uploads.get(r.seg(2));
		return f == null ? null : Response.bytes((String) f[0], (byte[]) f[1]);
	}

	/** Keeps an uploaded file and returns the URL it is served at. */
	static String keep(StubServer.Upload u) {
		String ext = ".jpg";
		String fn = u.filename == null ? "" : u.filename;
		int dot = fn.lastIndexOf('.');
		if (dot >= 0 && fn.length() - dot <= 5) ext = fn.substring(dot).toLowerCase();
		String name = "f" + nextId() + ext;
		String type = ext.equals(".png") ? "image/png" : ext.equals(".gif") ? "image/gif" : "image/jpeg";
		uploads.put(name, new Object[] { type, u.data });
		return StubServer.BASE + "/stub/upload/" + name;
	}

	/** The update package named by sys_info: a small zip standing for the new version's APK. */
	private static Response apk(Request r) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(b)) {
			z.putNextEntry(new ZipEntry("version.txt"));
			z.write(("version_num=" + i(version, "version_num") + "\nversion_code=" + s(version, "version_code") + "\n")
					.getBytes(StandardCharsets.UTF_8));
			z.closeEntry();
		}
		return Response.bytes("application/vnd.android.package-archive", b.toByteArray());
	}

	// ---- accounts --------------------------------------------------------------------------

	/** Login by user name, mobile or e-mail and the MD5 of the password: 1 ok, 0 wrong password, -1 no such account. */
	private static Response login(Request r) {
		String name = r.param("username") == null ? "" : r.param("username").trim();
		String pwd = r.param("pwd") == null ? "" : r.param("pwd").trim();
		for (Map<String, Object> u : users) {
			if (name.isEmpty() || !(name.equals(s(u, "username")) || name.equals(s(u, "mobile")) || name.equalsIgnoreCase(s(u, "email"))))
				continue;
			if (!s(u, "pwd").equalsIgnoreCase(pwd)) return json("msg", 0);
			return json("msg", 1, "uid", i(u, "uid"), "username", s(u, "username"), "email", s(u, "email"),
					"avatar", s(u, "avatar"), "usertype", i(u, "usertype"));
		}
		return json("msg", -1);
	}

	/**
	 * Registers by mobile: 1 ok (uid, avatar); -1 no valid mobile, -2 no password, -6 no nick,
	 * -8 mobile already registered, -7 nick taken (the codes Register has texts for).
	 */
	private static Response register(Request r) {
		String mobile = trim(r.param("mobile")), nick = trim(r.param("nick")), pwd = trim(r.param("pwd"));
		if (!mobile.matches("\\+?[0-9]{5,15}")) return json("msg", -1);
		if (pwd.isEmpty() || pwd.equals("null")) return json("msg", -2);
		if (nick.isEmpty() || nick.equals("null")) return json("msg", -6);
		for (Map<String, Object> u : users) {
			if (mobile.equals(s(u, "mobile"))) return json("msg", -8);
			if (nick.equals(s(u, "username"))) return json("msg", -7);
		}
		int uid = 1;
		for (Map<String, Object> u : users) uid = Math.max(uid, i(u, "uid") + 1);
		String avatar = trim(r.param("avatar"));
		if (avatar.isEmpty() || avatar.equals("null")) avatar = img(120, 120, shade("9e9e9e", uid), "avatar_" + uid);
		users.add(obj("uid", uid, "username", nick, "mobile", mobile, "email", "", "pwd", pwd.toLowerCase(),
				"sex", r.intParam("sex", 0), "usertype", 1, "color", "9e9e9e", "stars", 0, "avatar", avatar));
		return json("msg", 1, "uid", uid, "avatar", avatar);
	}

	static String trim(String s) {
		return s == null ? "" : s.trim();
	}

	/** Multipart part "img" → {msg:1, imageurl}; no file → {msg:0}. */
	private static Response imageUp(Request r) {
		StubServer.Upload u = r.files.get("img");
		if (u == null && !r.files.isEmpty()) u = r.files.values().iterator().next();
		if (u == null || u.data.length == 0) return json("msg", 0, "imageurl", "");
		return json("msg", 1, "imageurl", keep(u));
	}

	/** uid, pwd, avatar (URL from imageup) → the user's avatar changes. */
	private static Response updateAvatar(Request r) throws Store.Denied {
		Map<String, Object> u = auth(r);
		String url = trim(r.param("avatar"));
		if (url.isEmpty() && r.files.get("img") != null) url = keep(r.files.get("img"));
		if (url.isEmpty()) return json("msg", 0);
		u.put("avatar", url);
		return json("msg", 1, "avatar", url);
	}

	/** /common/avatar_api/{uid}/...: the picture of the user's current avatar. */
	private static Response avatarImage(Request r) {
		Map<String, Object> u = user(r.segInt(2, 0));
		if (u != null) {
			String a = s(u, "avatar");
			String up = StubServer.BASE + "/stub/upload/";
			if (a.startsWith(up) && uploads.containsKey(a.substring(up.length()))) {
				Object[] f = uploads.get(a.substring(up.length()));
				return Response.bytes((String) f[0], (byte[]) f[1]);
			}
			return Response.bytes("image/png", Media.png(120, 120, Integer.parseInt(s(u, "color"), 16)));
		}
		return Response.bytes("image/png", Media.png(120, 120, 0xbdbdbd));
	}

	/** The current version record; update_link is empty when there is no package. */
	private static Response sysInfo(Request r) {
		int num = i(version, "version_num");
		return json("version_num", num, "version_code", s(version, "version_code"),
				"update_link", num > 0 ? StubServer.BASE + "/stub/apk/tongshu_" + num + ".apk" : "",
				"allow_min", i(version, "allow_min"), "mark", s(version, "mark"),
				"share", i(version, "share"), "voice", i(version, "voice"));
	}

	// ---- web pages (opened in the app's WebView, parsed for their pictures) -----------------

	private static Response html(String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
				+ "<img src=\"http://m.bookworm.example/images/fabu.png\">" + body + "</body></html>";
		return Response.bytes("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@SuppressWarnings("unchecked")
	private static Response tplPage(int id) {
		Map<String, Object> t = find(templates, "id", id);
		if (t != null) {
			StringBuilder b = new StringBuilder("<h1>" + esc(s(t, "name")) + "</h1><img src=\"" + Bookshop.cover(t) + "\"><p>"
					+ esc(s(t, "rec_content")) + "</p>");
			for (String p : Bookshop.pageImages(t)) b.append("<img src=\"").append(p).append("\">");
			return html(s(t, "name"), b.toString());
		}
		Map<String, Object> w = find(works, "id", id);
		if (w == null) return Response.text(404, "text/html; charset=utf-8", "<html><body>not found</body></html>");
		StringBuilder b = new StringBuilder("<h1>" + esc(s(w, "name")) + "</h1><p>" + esc(userName(i(w, "uid"))) + "</p>");
		for (Object p : (List<Object>) w.get("images")) b.append("<img src=\"").append(p).append("\">");
		return html(s(w, "name"), b.toString());
	}

	private static Response topicPage(Request r) {
		Map<String, Object> t = post(r.segInt(1, 0));
		if (t == null || b(t, "deleted")) return Response.text(404, "text/html; charset=utf-8", "<html><body>not found</body></html>");
		StringBuilder b = new StringBuilder("<h1>" + esc(userName(i(t, "uid"))) + "</h1><p>" + esc(s(t, "message")) + "</p>");
		for (Object p : (List<?>) t.get("pics")) b.append("<img src=\"").append(p).append("\">");
		for (Map<String, Object> rep : replies(t))
			b.append("<p>").append(esc(userName(i(rep, "uid")))).append(": ").append(esc(s(rep, "message"))).append("</p>");
		return html(s(t, "message"), b.toString());
	}

	private static Response articlePage(Request r) {
		Map<String, Object> a = find(articles, "id", r.segInt(1, 0));
		if (a == null) return Response.text(404, "text/html; charset=utf-8", "<html><body>not found</body></html>");
		return html(s(a, "title"), "<h1>" + esc(s(a, "title")) + "</h1><p>" + esc(s(a, "body")) + "</p>");
	}

	private static Response homePage() {
		StringBuilder b = new StringBuilder("<h1>绘本</h1><ul>");
		for (Map<String, Object> t : templates)
			b.append("<li><a href=\"http://m.picturebook.example/mbook/").append(i(t, "id")).append("?app\">")
					.append(esc(s(t, "name"))).append("</a></li>");
		return html("绘本", b.append("</ul>").toString());
	}

	static String articleUrl(int id) {
		return "http://m.picturebook.example/article/" + id;
	}

	static List<Object> list(Object... items) {
		List<Object> l = new ArrayList<>();
		for (Object o : items) l.add(o);
		return l;
	}
}
