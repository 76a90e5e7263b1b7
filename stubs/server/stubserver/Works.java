// Stand-in for the app's backend API (test scope): the books users make (/diybook/...): their
// shelves, new works and work passwords.
package stubserver;

import static stubserver.Backend.api;
import static stubserver.Backend.json;
import static stubserver.Store.*;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Works {
	private Works() {
	}

	static void install() {
		api("/diybook/user_works", Works::shelf);
		api("/diybook/add_works", Works::add);
		api("/diybook/check_pwd", Works::checkPassword);
		api("/diybook/set_pwd", Works::setPassword);
	}

	@SuppressWarnings("unchecked")
	static String cover(Map<String, Object> w) {
		List<Object> images = (List<Object>) w.get("images");
		return images.isEmpty() ? img(240, 320, s(w, "color"), "work" + i(w, "id") + "_cover") : (String) images.get(0);
	}

	/**
	 * user_works: uid (the shelf's owner), page, and pwd (the owner) or guest_id (a visitor) →
	 * {msg: number of works, data: 12 per page, newest first}.
	 */
	private static Response shelf(Request r) {
		int uid = r.intParam("uid", 0), pg = r.intParam("page", 1);
		List<Map<String, Object>> ws = sorted(filter(works, w -> i(w, "uid") == uid),
				(a, b) -> s(b, "update_time").compareTo(s(a, "update_time")));
		List<Object> data = new ArrayList<>();
		for (Map<String, Object> w : page(ws, pg, 12))
			data.add(obj("product_id", String.valueOf(i(w, "id")), "product_name", s(w, "name"), "thumb_img", cover(w),
					"update_time", s(w, "update_time"), "is_crypt", s(w, "password").isEmpty() ? "0" : "1"));
		return json("msg", ws.size(), "total", ws.size(), "data", data);
	}

	/**
	 * add_works: uid, pwd, name, type, info, imgs (uploaded page URLs), pageinfo, soundinfo,
	 * layoutinfo → {msg:"1", product_id}; 0 without pages.
	 */
	private static Response add(Request r) throws Denied {
		Map<String, Object> u = auth(r);
		List<Object> images = new ArrayList<>();
		for (String p : Backend.trim(r.param("imgs")).split("[;,|\\s]+")) if (p.startsWith("http")) images.add(p);
		for (StubServer.Upload f : r.files.values()) images.add(Backend.keep(f));
		if (images.isEmpty()) return json("msg", "0");
		int id = 100000;
		for (Map<String, Object> w : works) id = Math.max(id, i(w, "id"));
		id++;
		String name = Backend.trim(r.param("name"));
		works.add(obj("id", id, "uid", i(u, "uid"), "name", name.isEmpty() ? "我的作品" : name, "color", "9e9e9e",
				"pages", images.size(), "images", images, "update_time", nowSeconds().substring(0, 16),
				"from_tpl", StubServer.toInt(r.param("type"), 0), "info", Backend.trim(r.param("info")),
				"pageinfo", Backend.trim(r.param("pageinfo")), "soundinfo", Backend.trim(r.param("soundinfo")),
				"layoutinfo", Backend.trim(r.param("layoutinfo"))));
		return json("msg", "1", "product_id", String.valueOf(id));
	}

	/** check_pwd: zuopin_id, pwd (MD5 of what the reader typed) → 1 right (or no password), 0 wrong, -6 no such work. */
	private static Response checkPassword(Request r) {
		Map<String, Object> w = find(works, "id", r.intParam("zuopin_id", 0));
		if (w == null) return json("msg", "-6");
		String want = s(w, "password");
		return json("msg", want.isEmpty() || want.equalsIgnoreCase(Backend.trim(r.param("pwd"))) ? "1" : "0");
	}

	/**
	 * set_pwd: uid, pwd, product_id, pro_pwd (plain; empty removes it) → 1 set; -6 no such work,
	 * -7 someone else's work.
	 */
	private static Response setPassword(Request r) throws Denied {
		int uid = i(auth(r), "uid");
		Map<String, Object> w = find(works, "id", r.intParam("product_id", 0));
		if (w == null) return json("msg", "-6");
		if (i(w, "uid") != uid) return json("msg", "-7");
		String p = r.param("pro_pwd") == null ? "" : r.param("pro_pwd");
		if (p.isEmpty()) w.remove("password");
		else w.put("password", md5(p));
		return json("msg", "1");
	}
}
