// Stand-in for the app's backend API (test scope): the picture-book shop (/bookv2/bookshop/...):
// home page data, age groups, catalogs, drawers, modelers, publishers, brands, schools, rankings,
// book detail and play info, comments and the user's collection of books.
package stubserver;

import static stubserver.Backend.api;
import static stubserver.Backend.json;
import static stubserver.Store.*;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Bookshop {
	private Bookshop() {
	}

	static final String P = "/bookv2/bookshop/";

	static void install() {
		api(P + "index_data/", Bookshop::indexData);
		api(P + "all_age_list", Bookshop::allAges);
		api(P + "age_list/", Bookshop::ageList);
		api(P + "cata_mtpl_list/", Bookshop::catalogList);
		api(P + "penman_list/", r -> directory(r, penmen, "penman_list", "penman", 1, true));
		api(P + "model_list/", r -> directory(r, models, "model_list", "model", 1, false));
		api(P + "publisher_list/", r -> directory(r, publishers, "publisher_list", "publisher", 1, false));
		api(P + "yery_list/", r -> directory(r, schools, "yery_list", "school", 2, false));
		api(P + "brand_list/", Bookshop::brandList);
		api(P + "penman_tpl_list/", r -> detail(r, penmen, "penman", "penman", false));
		api(P + "model_tpl_list/", r -> detail(r, models, "model", "model", true));
		api(P + "publisher_tpl_list/", r -> detail(r, publishers, "publisher", "publisher", true));
		api(P + "brand_tpl_list/", r -> detail(r, brands, "brand", "brand", true));
		api(P + "yery_tpl_list/", r -> detail(r, schools, "yery", "school", false));
		api(P + "top_tpl_list/", Bookshop::topTemplates);
		api(P + "weishu_list/", Bookshop::topBooks);
		api(P + "tpl_info/", Bookshop::bookInfo);
		api(P + "tpl_data/", Bookshop::playInfo);
		api(P + "comment_list/", Bookshop::comments);
		api(P + "add_comment", Bookshop::addComment);
		api(P + "collect_list", Bookshop::collectList);
		api(P + "collect", Bookshop::collect);
	}

	// ---- template JSON ---------------------------------------------------------------------

	static String cover(Map<String, Object> t) {
		return img(240, 320, s(t, "color"), "tpl" + i(t, "id") + "_cover");
	}

	static List<String> pageImages(Map<String, Object> t) {
		List<String> out = new ArrayList<>();
		for (int k = 0; k < i(t, "pages"); k++) out.add(img(480, 360, shade(s(t, "color"), k + 1), "tpl" + i(t, "id") + "_p" + (k + 1)));
		return out;
	}

	static Map<String, Object> penman(Map<String, Object> t) {
		Map<String, Object> p = find(penmen, "id", i(t, "penman"));
		return p != null ? p : obj("id", 0, "name", "", "title", "");
	}

	/** The keys every template list carries. */
	static Map<String, Object> basic(Map<String, Object> t) {
		Map<String, Object> p = penman(t);
		return obj("templates_id", i(t, "id"), "templates_name", s(t, "name"), "thumb_img", cover(t),
				"rec_content", s(t, "rec_content"), "author_label", s(p, "title"), "author_name", s(p, "name"),
				"read_count", i(t, "read_count"), "fengmian_count", i(t, "fengmian_count"));
	}

	/** basic plus the author link (type 1 = drawer, id = drawer id). */
	static Map<String, Object> full(Map<String, Object> t) {
		Map<String, Object> m = basic(t);
		m.put("author_linktype", 1);
		m.put("author_id", i(penman(t), "id"));
		return m;
	}

	static List<Object> basics(List<Map<String, Object>> ts) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> t : ts) out.add(basic(t));
		return out;
	}

	static List<Object> fulls(List<Map<String, Object>> ts) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> t : ts) out.add(full(t));
		return out;
	}

	static final Comparator<Map<String, Object>> NEWEST = (a, b) -> {
		int c = s(b, "ptime").compareTo(s(a, "ptime"));
		return c != 0 ? c : i(b, "id") - i(a, "id");
	};

	// ---- home, ages, catalogs --------------------------------------------------------------

	/** index_data/{uid}/1: banners, recommended topics, articles, middle banners, recommended books. */
	private static Response indexData(Request r) {
		int uid = r.segInt(3, 0);
		List<Object> top = new ArrayList<>(), mid = new ArrayList<>(), posts = new ArrayList<>(), yuer = new ArrayList<>(),
				tpls = new ArrayList<>();
		for (Map<String, Object> a : ads) {
			int article = i(a, "article");
			String link = article > 0 ? Backend.articleUrl(article) : "http://m.picturebook.example/mbook/" + i(a, "openid") + "?app";
			Map<String, Object> m = obj("openid", i(a, "openid"), "img", img(720, 300, s(a, "color"), "ad" + ads.indexOf(a)),
					"title", s(a, "title"), "opentype", i(a, "opentype"), "link", link);
			("mid".equals(s(a, "place")) ? mid : top).add(m);
		}
		List<Map<String, Object>> live = filter(Store.posts, t -> !b(t, "deleted"));
		live = sorted(live, (a, b) -> i(b, "displayorder") != i(a, "displayorder") ? i(b, "displayorder") - i(a, "displayorder")
				: i(b, "views") - i(a, "views"));
		for (Map<String, Object> t : page(live, 1, 3)) posts.add(obj("openid", i(t, "tid"), "title", Forum.title(s(t, "message"))));
		for (Map<String, Object> a : articles) yuer.add(obj("link", Backend.articleUrl(i(a, "id")), "title", s(a, "title")));
		for (Map<String, Object> t : templates)
			if (b(t, "recommend")) tpls.add(obj("templates_id", i(t, "id"), "templates_name", s(t, "name"), "thumb_img", cover(t)));
		return json("newmsgsize", String.valueOf(unread(uid)), "top_ad", top, "ar_posts_recom", posts, "ar_yuerj", yuer,
				"ar_mid_ad", mid, "ar_tpls", tpls);
	}

	private static List<Map<String, Object>> ofAge(int age) {
		return sorted(filter(templates, t -> ints(t, "ages").contains(age)), NEWEST);
	}

	/** all_age_list/: every age group with its first page (10) of books and its record count. */
	private static Response allAges(Request r) {
		List<Object> names = new ArrayList<>(), groups = new ArrayList<>();
		int order = 0;
		for (Map<String, Object> a : ages) {
			List<Map<String, Object>> ts = ofAge(i(a, "age_id"));
			names.add(obj("name", s(a, "name")));
			groups.add(obj("age_id", i(a, "age_id"), "sort_order", ++order, "total", ts.size(), "age_list", basics(page(ts, 1, 10))));
		}
		return json("ages", names, "list", groups);
	}

	/** age_list/{ageId}/1/{page}: 10 per page. */
	private static Response ageList(Request r) {
		List<Map<String, Object>> ts = ofAge(r.segInt(3, 0));
		int pg = r.segInt(5, r.segInt(4, 1));
		return json("total", ts.size(), "age_list", basics(page(ts, pg, 10)));
	}

	/** The catalog and its sub-catalogs. */
	private static Set<Integer> catalogTree(int id) {
		Set<Integer> ids = new LinkedHashSet<>();
		ids.add(id);
		for (Map<String, Object> c : catalogs) if (i(c, "parent") == id) ids.add(i(c, "id"));
		return ids;
	}

	/**
	 * cata_mtpl_list/{cataId}/{page}[/1]: books of a catalog (and its sub-catalogs); with the
	 * trailing /1 (catalog home screen) 6 per page, else 10 per page (catalog list screen).
	 */
	private static Response catalogList(Request r) {
		int id = r.segInt(3, 0), pg = r.segInt(4, 1);
		int size = r.seg.length > 5 ? 6 : 10;
		Map<String, Object> c = find(catalogs, "id", id);
		if (c == null) return json("msg", 0, "total", 0, "big_cata_id", id, "big_cata_name", "", "tpl_list", new ArrayList<>());
		Map<String, Object> big = i(c, "parent") > 0 ? find(catalogs, "id", i(c, "parent")) : c;
		Set<Integer> tree = catalogTree(id);
		List<Map<String, Object>> ts = sorted(filter(templates, t -> {
			for (int k : ints(t, "catas")) if (tree.contains(k)) return true;
			return false;
		}), NEWEST);
		return json("msg", 1, "total", ts.size(), "big_cata_id", i(big, "id"), "big_cata_name", s(big, "name"),
				"tpl_list", fulls(page(ts, pg, size)));
	}

	// ---- drawers, modelers, publishers, brands, schools ------------------------------------

	private static List<Map<String, Object>> booksOf(String key, int id) {
		return sorted(filter(templates, t -> i(t, key) == id), NEWEST);
	}

	private static int views(List<Map<String, Object>> ts) {
		int n = 0;
		for (Map<String, Object> t : ts) n += i(t, "read_count");
		return n;
	}

	/** Two or more {tpl_id, img} entries: the books, padded with the entry's own picture. */
	private static List<Object> zpList(List<Map<String, Object>> ts, String photo) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> t : page(ts, 1, 4)) out.add(obj("tpl_id", String.valueOf(i(t, "id")), "img", cover(t)));
		while (out.size() < 2) out.add(obj("tpl_id", "", "img", photo));
		return out;
	}

	static String listPhoto(Map<String, Object> e, String kind) {
		return img(200, 200, s(e, "color"), kind + i(e, "id"));
	}

	static String photo(Map<String, Object> e, String kind) {
		return img(300, 300, s(e, "color"), kind + i(e, "id") + "_big");
	}

	/**
	 * penman_list/{page}, model_list/{page}, publisher_list/{page}, yery_list/0/{page}: 8 per page,
	 * total = record count.
	 */
	private static Response directory(Request r, List<Map<String, Object>> rows, String listKey, String bookKey, int pageSeg,
			boolean penman) {
		int pg = r.segInt(2 + pageSeg, 1);
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> e : page(rows, pg, 8)) {
			List<Map<String, Object>> ts = booksOf(bookKey, i(e, "id"));
			Map<String, Object> m = penman ? obj("penman_id", i(e, "id"), "name", s(e, "name"), "title", s(e, "title"))
					: obj("id", i(e, "id"), "name", s(e, "name"));
			m.put("zp_count", String.valueOf(ts.size()));
			m.put("view_count", String.valueOf(views(ts)));
			m.put("list_photo", listPhoto(e, bookKey));
			m.put("zp_list", zpList(ts, listPhoto(e, bookKey)));
			out.add(m);
		}
		return json("total", rows.size(), listKey, out);
	}

	/** brand_list/{bcid}/{page}/{uid} (bcid 0 = every brand): 8 per page, with the brand categories. */
	private static Response brandList(Request r) {
		int bcid = r.segInt(3, 0), pg = r.segInt(4, 1), uid = r.segInt(5, 0);
		List<Object> cats = new ArrayList<>(), out = new ArrayList<>();
		for (Map<String, Object> c : brandCats) cats.add(obj("bcid", i(c, "bcid"), "bcname", s(c, "bcname")));
		List<Map<String, Object>> rows = bcid > 0 ? filter(brands, e -> i(e, "bcid") == bcid) : brands;
		for (Map<String, Object> e : page(rows, pg, 8)) {
			List<Map<String, Object>> ts = booksOf("brand", i(e, "id"));
			out.add(obj("brandid", i(e, "id"), "brandname", s(e, "name"), "zp_count", ts.size(), "view_count",
					String.valueOf(views(ts)), "list_photo", listPhoto(e, "brand"), "zp_list", zpList(ts, listPhoto(e, "brand"))));
		}
		return json("newmsgsize", String.valueOf(unread(uid)), "total", String.valueOf(rows.size()), "cata_list", cats,
				"brand_list", out);
	}

	/** {kind}_tpl_list/{id}/{page}: the entry and its books, 6 per page. */
	private static Response detail(Request r, List<Map<String, Object>> rows, String kind, String bookKey, boolean full) {
		int id = r.segInt(3, 0), pg = r.segInt(4, 1);
		Map<String, Object> e = find(rows, "id", id);
		List<Map<String, Object>> ts = e == null ? new ArrayList<>() : booksOf(bookKey, id);
		Map<String, Object> head;
		String name = e == null ? "" : s(e, "name"), ph = e == null ? "" : photo(e, bookKey), ex = e == null ? "" : s(e, "experience");
		switch (kind) {
		case "penman":
			head = obj("penman_id", id, "name", name, "photo", ph, "title", e == null ? "" : s(e, "title"), "experience", ex);
			break;
		case "model":
			head = obj("modelid", id, "name", name, "photo", ph, "experience", ex);
			break;
		case "publisher":
			head = obj("publisher_id", id, "name", name, "photo", ph, "experience", ex);
			break;
		case "brand":
			head = obj("brandid", id, "brandname", name, "photo", ph, "experience", ex);
			break;
		default:
			head = obj("id", id, "name", name, "photo", ph, "experience", ex);
		}
		List<Map<String, Object>> pageRows = page(ts, pg, 6);
		return json("msg", e == null ? 0 : 1, "total", ts.size(), kind, head, "tpl_list", full ? fulls(pageRows) : basics(pageRows));
	}

	// ---- rankings ------------------------------------------------------------------------------

	/** top_tpl_list/{page}/{uid}: books by reads, 8 per page. */
	private static Response topTemplates(Request r) {
		int pg = r.segInt(3, 1), uid = r.segInt(4, 0);
		List<Map<String, Object>> ts = sorted(templates, (a, b) -> i(b, "read_count") - i(a, "read_count"));
		return json("newmsgsize", String.valueOf(unread(uid)), "total", String.valueOf(ts.size()), "tpl_list", fulls(page(ts, pg, 8)));
	}

	/** weishu_list/{sort}/{page}: 0 all, 1 recent, 2 hot (reads), 3 rank (collected), 4 new; 8 per page. */
	private static Response topBooks(Request r) {
		int sort = r.segInt(3, 0), pg = r.segInt(4, 1);
		Comparator<Map<String, Object>> c;
		switch (sort) {
		case 1:
			c = NEWEST;
			break;
		case 2:
			c = (a, b) -> i(b, "read_count") - i(a, "read_count");
			break;
		case 3:
			c = (a, b) -> i(b, "fengmian_count") - i(a, "fengmian_count");
			break;
		case 4:
			c = (a, b) -> i(b, "id") - i(a, "id");
			break;
		default:
			c = (a, b) -> i(a, "id") - i(b, "id");
		}
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> t : page(sorted(templates, c), pg, 8))
			out.add(obj("book_id", String.valueOf(i(t, "id")), "book_name", s(t, "name"), "thumb", cover(t), "book_mark",
					s(t, "rec_content"), "views", i(t, "read_count"), "fms", i(t, "fengmian_count")));
		return json("total", String.valueOf(templates.size()), "wslist", out);
	}

	// ---- one book --------------------------------------------------------------------------

	static String shareLink(int id) {
		return "http://share.example/" + (id >= 100000 ? "display" : "product") + "/index/" + id;
	}

	/** tpl_info/{id}: {msg:"0"} when unknown. */
	private static Response bookInfo(Request r) {
		int id = r.segInt(3, 0);
		Map<String, Object> t = find(templates, "id", id);
		if (t == null) return json("msg", "0");
		Map<String, Object> p = penman(t), m = find(models, "id", i(t, "model"));
		StringBuilder tags = new StringBuilder(s(t, "ptime"));
		for (int c : ints(t, "catas")) {
			Map<String, Object> cat = find(catalogs, "id", c);
			if (cat != null) tags.append(' ').append(s(cat, "name"));
		}
		return json("msg", "1", "templates_id", String.valueOf(id), "templates_name", s(t, "name"), "thumb_img", cover(t),
				"author_linktype", "1", "author_label", s(p, "title"), "author_id", String.valueOf(i(p, "id")),
				"author_name", s(p, "name"), "model_label", "模特", "model_id", m == null ? "0" : String.valueOf(i(m, "id")),
				"model_name", m == null ? "" : s(m, "name"), "read_count", String.valueOf(i(t, "read_count")),
				"fengmian_count", String.valueOf(i(t, "fengmian_count")), "ptime_tags", tags.toString(),
				"rec_content", s(t, "rec_content"), "share_link", shareLink(id));
	}

	/**
	 * tpl_data/{id}/1/1: what the reader needs (pages, sounds, sizes) for a book or a user's work;
	 * counts one read. Unknown id → "null".
	 */
	@SuppressWarnings("unchecked")
	private static Response playInfo(Request r) {
		int id = r.segInt(3, 0);
		Map<String, Object> t = find(templates, "id", id);
		List<Object> images = new ArrayList<>(), sounds = new ArrayList<>();
		boolean audio;
		if (t != null) {
			images.addAll(pageImages(t));
			audio = b(t, "audio");
			t.put("read_count", i(t, "read_count") + 1);
		} else {
			Map<String, Object> w = find(works, "id", id);
			if (w == null) return Response.bytes("application/json; charset=utf-8", "null".getBytes());
			images.addAll((List<Object>) w.get("images"));
			audio = false;
			w.put("views", i(w, "views") + 1);
		}
		if (audio) for (int k = 0; k < images.size(); k++) sounds.add(sound((t != null ? "tpl" : "work") + id + "_p" + (k + 1)));
		return json("audio_available", audio ? 1 : 0, "image_count", images.size(), "image_width", 480, "image_height", 360,
				"imagelist", images, "audiolist", sounds, "share_link", shareLink(id));
	}

	// ---- comments ------------------------------------------------------------------------------

	/** comment_list/{tplId}/{page}: newest first, 10 per page; msg "0" when the book has none. */
	private static Response comments(Request r) {
		int tpl = r.segInt(3, 0), pg = r.segInt(4, 1);
		List<Map<String, Object>> cs = filter(Store.comments, c -> i(c, "tpl") == tpl);
		if (cs.isEmpty()) return json("msg", "0");
		cs = sorted(cs, (a, b) -> i(b, "id") - i(a, "id"));
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> c : page(cs, pg, 10))
			out.add(obj("comment_id", String.valueOf(i(c, "id")), "uid", String.valueOf(i(c, "uid")), "username",
					userName(i(c, "uid")), "avatar", avatar(i(c, "uid")), "dateline", s(c, "dateline"), "content", s(c, "content")));
		return json("msg", "1", "total", String.valueOf(cs.size()), "comment_list", out);
	}

	/** add_comment: uid, pwd, id (book), txt → {msg:"1", cid}; 0 for an unknown book or empty text. */
	private static Response addComment(Request r) throws Denied {
		Map<String, Object> u = auth(r);
		int tpl = r.intParam("id", 0);
		String txt = Backend.trim(r.param("txt"));
		if (find(templates, "id", tpl) == null && find(works, "id", tpl) == null || txt.isEmpty()) return json("msg", "0");
		int id = nextId();
		Store.comments.add(obj("id", id, "tpl", tpl, "uid", i(u, "uid"), "content", txt, "dateline", now(), "reply_to", r.intParam("cid", 0)));
		return json("msg", "1", "cid", String.valueOf(id));
	}

	// ---- collection (favourite books) --------------------------------------------------------

	@SuppressWarnings("unchecked")
	static List<Integer> collected(int uid) {
		Map<String, Object> c = collections.get(uid);
		return c == null ? new ArrayList<>() : (List<Integer>) c.get("books");
	}

	/** collect: uid, pwd, bookids ("3,7,9": the whole list on the phone), timestamp → the collection becomes that list. */
	private static Response collect(Request r) throws Denied {
		Map<String, Object> u = auth(r);
		int uid = i(u, "uid");
		List<Integer> before = collected(uid), ids = new ArrayList<>();
		for (String p : Backend.trim(r.param("bookids")).split(",")) {
			int id = StubServer.toInt(p, 0);
			if (id > 0 && !ids.contains(id) && (find(templates, "id", id) != null || find(works, "id", id) != null)) ids.add(id);
		}
		for (int id : ids) {
			Map<String, Object> t = find(templates, "id", id);
			if (t != null && !before.contains(id)) t.put("fengmian_count", i(t, "fengmian_count") + 1);
		}
		long ts = Math.max(StubServer.toInt(r.param("timestamp"), 0), System.currentTimeMillis() / 1000);
		collections.put(uid, obj("books", ids, "timestamp", ts));
		return json("msg", "1", "issync", "1");
	}

	/** collect_list: uid, pwd, timestamp → the server's list when it is newer than the phone's (issync 1). */
	private static Response collectList(Request r) throws Denied {
		Map<String, Object> u = auth(r);
		int uid = i(u, "uid");
		Map<String, Object> c = collections.get(uid);
		long phone = Long.parseLong("0" + Backend.trim(r.param("timestamp")).replaceAll("[^0-9]", ""));
		if (c == null || ((Number) c.get("timestamp")).longValue() <= phone) return json("msg", "1", "issync", "0");
		List<Object> data = new ArrayList<>();
		StringBuilder ids = new StringBuilder();
		for (int id : collected(uid)) {
			Map<String, Object> t = find(templates, "id", id);
			Map<String, Object> w = t == null ? find(works, "id", id) : null;
			if (t == null && w == null) continue;
			if (ids.length() > 0) ids.append(',');
			ids.append(id);
			data.add(t != null ? obj("book_id", String.valueOf(id), "book_name", s(t, "name"), "thumb_img", cover(t), "update_time", s(t, "ptime"))
					: obj("book_id", String.valueOf(id), "book_name", s(w, "name"), "thumb_img", Works.cover(w), "update_time", s(w, "update_time")));
		}
		return json("msg", "1", "issync", "1", "collection", obj("bookids", ids.toString(), "timestamp", String.valueOf(c.get("timestamp"))),
				"data", data);
	}
}
