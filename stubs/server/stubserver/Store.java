// Stand-in for the app's backend (test scope): the replacement server's state, seeded from
// stubs/server/seed.json, and the helpers every route shares.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** All state lives here; every route runs under the lock {@code Store.class}. */
@SuppressWarnings("unchecked")
final class Store {
	private Store() {
	}

	static Map<String, Object> version;
	static List<Map<String, Object>> users, ages, catalogs, penmen, models, publishers, brandCats, brands, schools,
			templates, comments, works, posts, messages, ads, articles;
	/** [follower, followed] */
	static List<int[]> follows = new ArrayList<>();
	/** [uid, tid] */
	static List<int[]> favs = new ArrayList<>();
	/** uid -> {books: List<Integer>, timestamp: long} */
	static Map<Integer, Map<String, Object>> collections = new LinkedHashMap<>();
	/** uploaded files: name -> {type, data} */
	static Map<String, Object[]> uploads = new LinkedHashMap<>();
	static int seq = 1000;

	static synchronized int nextId() {
		return ++seq;
	}

	/** (Re)loads the whole state from seed.json; ids start again from the same number. */
	static void load() {
		follows = new ArrayList<>();
		favs = new ArrayList<>();
		collections = new LinkedHashMap<>();
		uploads = new LinkedHashMap<>();
		seq = 1000;
		String dir = System.getProperty("stubserver.dir", "stubs/server");
		Path p = Paths.get(dir, "seed.json");
		if (!Files.isRegularFile(p)) p = Paths.get(System.getProperty("user.dir"), dir, "seed.json");
		Map<String, Object> seed;
		try {
			seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("stubserver: cannot read " + p.toAbsolutePath(), e);
		}
		version = (Map<String, Object>) seed.get("version");
		users = rows(seed, "users");
		for (Map<String, Object> u : users) {
			u.put("pwd", md5(s(u, "password")));
			u.remove("password");
			u.put("avatar", img(120, 120, s(u, "color"), "avatar_" + i(u, "uid")));
		}
		for (Object f : (List<Object>) seed.get("follows")) {
			List<Object> pair = (List<Object>) f;
			follows.add(new int[] { ((Number) pair.get(0)).intValue(), ((Number) pair.get(1)).intValue() });
		}
		ages = rows(seed, "ages");
		catalogs = rows(seed, "catalogs");
		penmen = rows(seed, "penmen");
		models = rows(seed, "models");
		publishers = rows(seed, "publishers");
		brandCats = rows(seed, "brand_cats");
		brands = rows(seed, "brands");
		schools = rows(seed, "schools");
		templates = rows(seed, "templates");
		comments = rows(seed, "comments");
		for (Map<String, Object> c : comments) c.put("id", nextId());
		works = rows(seed, "works");
		for (Map<String, Object> w : works) {
			if (w.get("password") != null) w.put("password", md5(s(w, "password")));
			List<Object> pages = new ArrayList<>();
			int n = i(w, "pages");
			for (int k = 0; k < n; k++) pages.add(img(480, 360, shade(s(w, "color"), k), "work" + i(w, "id") + "_p" + k));
			w.put("images", pages);
		}
		posts = rows(seed, "posts");
		for (Map<String, Object> t : posts) {
			List<Object> pics = new ArrayList<>();
			List<Object> colors = (List<Object>) t.getOrDefault("pics", new ArrayList<>());
			for (int k = 0; k < colors.size(); k++) pics.add(img(400, 300, (String) colors.get(k), "post" + i(t, "tid") + "_" + k));
			t.put("pics", pics);
			t.put("pid", nextId());
			List<Map<String, Object>> replies = (List<Map<String, Object>>) (List<?>) t.get("replies");
			for (Map<String, Object> r : replies) r.put("pid", nextId());
			t.put("lastpost", replies.isEmpty() ? s(t, "dateline") : s(replies.get(replies.size() - 1), "dateline"));
		}
		for (Object f : (List<Object>) seed.get("favs")) {
			Map<String, Object> m = (Map<String, Object>) f;
			favs.add(new int[] { i(m, "uid"), i(m, "tid") });
		}
		for (Object c : (List<Object>) seed.get("collections")) {
			Map<String, Object> m = (Map<String, Object>) c;
			Map<String, Object> col = new LinkedHashMap<>();
			List<Integer> books = new ArrayList<>();
			for (Object b : (List<Object>) m.get("books")) books.add(((Number) b).intValue());
			col.put("books", books);
			col.put("timestamp", ((Number) m.get("timestamp")).longValue());
			collections.put(i(m, "uid"), col);
		}
		messages = rows(seed, "messages");
		for (Map<String, Object> m : messages) m.put("id", nextId());
		ads = rows(seed, "ads");
		articles = rows(seed, "articles");
	}

	private static List<Map<String, Object>> rows(Map<String, Object> seed, String key) {
		List<Map<String, Object>> out = new ArrayList<>();
		Object v = seed.get(key);
		if (v != null) for (Object o : (List<Object>) v) out.add((Map<String, Object>) o);
		return out;
	}

	// ---- small accessors -------------------------------------------------------------------

	static int i(Map<String, Object> m, String k) {
		Object v = m.get(k);
		if (v instanceof Number) return ((Number) v).intValue();
		if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
		return v == null ? 0 : StubServer.toInt(v.toString(), 0);
	}

	static String s(Map<String, Object> m, String k) {
		Object v = m.get(k);
		return v == null ? "" : v.toString();
	}

	static boolean b(Map<String, Object> m, String k) {
		return Boolean.TRUE.equals(m.get(k));
	}

	static List<Integer> ints(Map<String, Object> m, String k) {
		List<Integer> out = new ArrayList<>();
		Object v = m.get(k);
		if (v instanceof List) for (Object o : (List<Object>) v) out.add(((Number) o).intValue());
		return out;
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
		return m;
	}

	static Map<String, Object> find(List<Map<String, Object>> rows, String key, int id) {
		for (Map<String, Object> r : rows) if (i(r, key) == id) return r;
		return null;
	}

	static <T> List<T> filter(List<T> rows, Predicate<T> p) {
		List<T> out = new ArrayList<>();
		for (T r : rows) if (p.test(r)) out.add(r);
		return out;
	}

	static <T> List<T> sorted(List<T> rows, Comparator<T> c) {
		List<T> out = new ArrayList<>(rows);
		out.sort(c);
		return out;
	}

	/** One page (1-based; below 1 counts as 1) of size rows. */
	static <T> List<T> page(List<T> rows, int page, int size) {
		int from = (Math.max(page, 1) - 1) * size;
		if (from >= rows.size()) return new ArrayList<>();
		return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	// ---- media ----------------------------------------------------------------------------

	/** URL of a placeholder picture the server draws (see Routes /stub/img). */
	static String img(int w, int h, String color, String tag) {
		return StubServer.BASE + "/stub/img/" + w + "x" + h + "/" + color + "/" + tag + ".png";
	}

	static String sound(String tag) {
		return StubServer.BASE + "/stub/audio/" + tag + ".wav";
	}

	/** The colour a step lighter/darker per page, so pages of one book differ. */
	static String shade(String color, int step) {
		int rgb = Integer.parseInt(color, 16);
		int d = (step % 2 == 0 ? 1 : -1) * 12 * step;
		int r = clamp(((rgb >> 16) & 255) + d), g = clamp(((rgb >> 8) & 255) + d), b = clamp((rgb & 255) + d);
		return String.format("%02x%02x%02x", r, g, b);
	}

	private static int clamp(int v) {
		return Math.max(0, Math.min(255, v));
	}

	// ---- users -----------------------------------------------------------------------------

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder b = new StringBuilder();
			for (byte x : d) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Map<String, Object> user(int uid) {
		return find(users, "uid", uid);
	}

	static String userName(int uid) {
		Map<String, Object> u = user(uid);
		return u == null ? "" : s(u, "username");
	}

	static String avatar(int uid) {
		Map<String, Object> u = user(uid);
		return u == null ? "" : s(u, "avatar");
	}

	/** Thrown by {@link #auth}: the code is what the app's handlers show. */
	static final class Denied extends Exception {
		final int code;

		Denied(int code) {
			super("code " + code);
			this.code = code;
		}
	}

	/**
	 * Checks the uid/pwd pair the app sends with every user action (pwd = MD5 hex of the password):
	 * -2 no password, -3 no uid, -4 no such user, -5 wrong password.
	 */
	static Map<String, Object> auth(StubServer.Request r) throws Denied {
		String pwd = r.param("pwd");
		int uid = r.intParam("uid", 0);
		if (pwd == null || pwd.isEmpty() || "null".equals(pwd)) throw new Denied(-2);
		if (uid <= 0) throw new Denied(-3);
		Map<String, Object> u = user(uid);
		if (u == null) throw new Denied(-4);
		if (!s(u, "pwd").equalsIgnoreCase(pwd.trim())) throw new Denied(-5);
		return u;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String nowSeconds() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- relations -------------------------------------------------------------------------

	static boolean follows(int who, int whom) {
		for (int[] f : follows) if (f[0] == who && f[1] == whom) return true;
		return false;
	}

	static List<Integer> followers(int uid) {
		List<Integer> out = new ArrayList<>();
		for (int[] f : follows) if (f[1] == uid) out.add(f[0]);
		return out;
	}

	static List<Integer> following(int uid) {
		List<Integer> out = new ArrayList<>();
		for (int[] f : follows) if (f[0] == uid) out.add(f[1]);
		return out;
	}

	static Map<String, Object> post(int tid) {
		return find(posts, "tid", tid);
	}

	static List<Map<String, Object>> replies(Map<String, Object> post) {
		return (List<Map<String, Object>>) (List<?>) post.get("replies");
	}

	static void message(int to, int type, int from, int tid, int pid, String message, String quote) {
		if (to <= 0 || to == from) return;
		Map<String, Object> m = obj("id", nextId(), "to", to, "type", type, "from", from, "tid", tid, "pid", pid,
				"message", message, "quote", quote, "dateline", now(), "new", true);
		messages.add(m);
	}

	static int unread(int uid) {
		int n = 0;
		for (Map<String, Object> m : messages) if (i(m, "to") == uid && !Boolean.FALSE.equals(m.get("new"))) n++;
		return n;
	}
}
