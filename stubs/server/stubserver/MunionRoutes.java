package stubserver;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-ins for the e-wall's ad and sign-in services (com.taobao.munion and the Umeng ad SDK
 * stand-in): the slot's e-wall data, search suggestions, web login, OAuth codes and tokens, the
 * user's points, the favourites (TOP favorite.add and the gateway's list/delete/sync), wake
 * config, ad click redirects, pingbacks, downloads and avatars. Each answers from the request and
 * the small state below; the login is the _w_tb_nick cookie a login page sets.
 */
public final class MunionRoutes {

	/** Favourites by item id: id, itemId, title, imageUrl, price, url, isSync. */
	public static final Map<String, Map<String, Object>> favorites = Collections.synchronizedMap(new LinkedHashMap<>());

	/** Query parameters of each pingback received. */
	public static final List<Map<String, String>> pingbacks = Collections.synchronizedList(new ArrayList<>());

	/** Issued authorisation codes and access tokens. */
	static final List<String> codes = Collections.synchronizedList(new ArrayList<>());
	static final List<String> tokens = Collections.synchronizedList(new ArrayList<>());

	/** Points per user nick: total and newly added. */
	static final Map<String, int[]> points = Collections.synchronizedMap(new LinkedHashMap<>());

	/** Walls of every slot, and the app's credit shown in the e-wall. */
	public static List<String> walls = Arrays.asList("精选", "特价");
	public static int credit = 1;

	static final String PAGES = "http://www.ewall.example";

	private MunionRoutes() {
	}

	/** Adds an item to the favourites, as a collect (synced) or a cookie-kept one (not synced). */
	public static void addFavorite(String id, String title, double price, boolean synced) {
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("id", id);
		item.put("itemId", id);
		item.put("title", title);
		item.put("imageUrl", "http://avatar-cdn.example/item/" + id + ".png");
		item.put("price", price);
		item.put("url", "http://mclick.ads.example/click?id=" + id);
		item.put("isSync", synced ? 1 : 0);
		favorites.put(id, item);
	}

	/** A token as /token issues it, for a user who has already authorised the app. */
	public static String issueToken() {
		String token = "tk" + UUID.randomUUID().toString().replace("-", "");
		tokens.add(token);
		return token;
	}

	public static void reset() {
		favorites.clear();
		pingbacks.clear();
		codes.clear();
		tokens.clear();
		points.clear();
		walls = Arrays.asList("精选", "特价");
		credit = 1;
	}

	public static void install() {
		StubServer.route("xp.umeng.example", "/ewall", MunionRoutes::ewallData);
		StubServer.route("suggest.taobao.com", "/sug", MunionRoutes::suggest);
		StubServer.route("report.example", "/data.htm", MunionRoutes::loginService);
		StubServer.route("login.m.taobao.com", "/login", MunionRoutes::webLogin);
		StubServer.route("oauth.net", "/authorize", MunionRoutes::authorize);
		StubServer.route("oauth.net", "/token", MunionRoutes::token);
		StubServer.route("top.api.example", "/rest", MunionRoutes::top);
		StubServer.route("api.ewall.example", "/gw", MunionRoutes::gateway);
		StubServer.route("api.ewall.example", "/wakeconfig", r -> Response.json(map("result", wakeConfig())));
		StubServer.route("api.ewall.example", "/download/", r -> Response.bytes("application/octet-stream",
				("file " + r.path).getBytes(StandardCharsets.UTF_8)));
		StubServer.route("log.ewall.example", "/pb", r -> {
			pingbacks.add(new LinkedHashMap<>(r.params));
			return Response.text(200, "text/plain", "ok");
		});
		StubServer.route("mclick.ads.example", "/click", MunionRoutes::click);
		StubServer.route("ads.example", "/", MunionRoutes::click);
		StubServer.route("avatar-cdn.example", "/", r -> Response.bytes("image/png", png()));
		StubServer.route("www.ewall.example", "/", MunionRoutes::page);
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
		return m;
	}

	static String enc(String s) throws Exception {
		return URLEncoder.encode(s == null ? "" : s, "UTF-8");
	}

	/** The nick of the login cookie, or null. */
	static String nick(Request r) {
		String cookie = r.headers.getOrDefault("cookie", "");
		for (String c : cookie.split(";")) {
			String[] kv = c.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals("_w_tb_nick") && !kv[1].isEmpty()) return kv[1];
		}
		return null;
	}

	static Map<String, Object> wakeConfig() {
		return map("banner", map("js", "document.body.insertAdjacentHTML('beforeend','<div id=\"tb-smart-banner\">在淘宝客户端中打开</div>')",
				"blist", Arrays.asList("login\\.m\\.taobao\\.com")),
				"item", map("update_time", "3600000", "ver", "1",
						"wakelist", Arrays.asList(map("s_time", "0", "e_time", "4102444800000", "aver", 0,
								"wurl", "a\\.m\\.taobao\\.com/i\\d+|//alimamasdk/|favorite\\.shop\\.example/"))));
	}

	/** The e-wall data of a slot (slot_id or app_key): its page URLs, ids, wake config and walls. */
	static Response ewallData(Request r) throws Exception {
		String slot = r.param("slot_id") != null ? r.param("slot_id") : r.param("app_key");
		if (slot == null || slot.isEmpty()) {
			Response e = Response.json(map("success", false, "code", 400, "message", "slot_id or app_key needed"));
			e.status = 400;
			return e;
		}
		String q = "?slot_id=" + enc(slot);
		List<Object> wallList = new ArrayList<>();
		for (int i = 0; i < walls.size(); i++) wallList.add(map("id", i, "title", walls.get(i)));
		return Response.json(map("ecom", map("mainframe", PAGES + "/wall" + q + "&keyword=",
				"homepage", PAGES + "/home" + q, "recommend", PAGES + "/like" + q, "history", PAGES + "/history" + q,
				"refpid", "mm_" + slot, "e", "xp_" + r.intParam("layout_type", 0), "credit", String.valueOf(credit),
				"wakelist", wakeConfig()), "walls", wallList));
	}

	/** Words starting with the query. */
	static Response suggest(Request r) {
		String q = r.param("q") == null ? "" : r.param("q");
		List<Object> result = new ArrayList<>();
		if (!q.isEmpty()) {
			String[] tails = { "", " 新款", " 包邮" };
			for (int i = 0; i < tails.length; i++) result.add(Arrays.asList(q + tails[i], String.valueOf(i + 1)));
		}
		return Response.json(map("result", result));
	}

	/** The signed-in user's nick, id and points; nothing without the login cookie. */
	static Response loginService(Request r) {
		String nick = nick(r);
		if (nick == null) return Response.json(map("result", map()));
		int[] p = points.computeIfAbsent(nick, n -> new int[] { 120, 50 });
		return Response.json(map("result", map("item", map("usernick", nick, "userid", String.valueOf(Math.abs(nick.hashCode())),
				"generalpoint", String.valueOf(p[0]), "newpoint", String.valueOf(p[1])))));
	}

	/** The login form; posting a nick sets the login cookie and goes to TPL_redirect_url. */
	static Response webLogin(Request r) throws Exception {
		String back = r.param("TPL_redirect_url") == null ? "http://callback.m.taobao.com" : r.param("TPL_redirect_url");
		String nick = r.param("nick");
		if (nick != null && !nick.isEmpty()) {
			Response go = Response.text(302, "text/plain", "");
			go.headers.put("Set-Cookie", "_w_tb_nick=" + enc(nick) + "; Domain=.taobao.com; Path=/");
			go.headers.put("Location", back);
			return go;
		}
		return Response.text(200, "text/html; charset=utf-8", "<html><body><form method=\"post\" action=\"/login.htm\">"
				+ "<input type=\"hidden\" name=\"TPL_redirect_url\" value=\"" + back + "\"/>"
				+ "<input name=\"nick\"/><input type=\"submit\" value=\"登录\"/></form></body></html>");
	}

	/** The consent page: its link goes to redirect_uri with a new code. */
	static Response authorize(Request r) throws Exception {
		String redirect = r.param("redirect_uri");
		if (redirect == null || redirect.isEmpty()) return Response.text(400, "text/plain", "redirect_uri needed");
		String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		codes.add(code);
		String link = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code;
		return Response.text(200, "text/html; charset=utf-8", "<html><body><a id=\"allow\" href=\"" + link
				+ "\">同意授权</a> <a id=\"deny\" href=\"" + redirect + "?error=access_denied\">取消</a></body></html>");
	}

	/** Exchanges an issued code (once) for an access token. */
	static Response token(Request r) {
		String code = r.param("code");
		if (!"authorization_code".equals(r.param("grant_type")) || code == null || !codes.remove(code)) {
			Response e = Response.json(map("error", "invalid_grant"));
			e.status = 400;
			return e;
		}
		String token = "tk" + UUID.randomUUID().toString().replace("-", "");
		tokens.add(token);
		return Response.json(map("access_token", token, "token_type", "bearer"));
	}

	/** taobao.favorite.add for a valid session token. */
	static Response top(Request r) {
		if (!"taobao.favorite.add".equals(r.param("method")))
			return Response.json(map("error_response", map("code", 22, "msg", "Invalid method")));
		if (!tokens.contains(r.param("session")))
			return Response.json(map("error_response", map("code", 27, "msg", "Invalid session")));
		String id = r.param("item_numid");
		if (id == null || id.isEmpty())
			return Response.json(map("error_response", map("code", 41, "msg", "Invalid arguments:item_numid")));
		if (favorites.containsKey(id))
			return Response.json(map("error_response", map("code", 15, "sub_code", "isv.add-service-erroris:already_collect")));
		addFavorite(id, ("SHOP".equals(r.param("collect_type")) ? "店铺 " : "宝贝 ") + id, 99.0, true);
		return Response.json(map("favorite_add_response", map("success", true)));
	}

	/** The e-wall API gateway: favourites list, delete, sync (login needed), logout, item info. */
	static Response gateway(Request r) {
		String api = r.param("api") == null ? "" : r.param("api");
		switch (api) {
		case "com.taobao.alimama.favorite.list": {
			int isSync = r.intParam("isSync", 1);
			List<Object> result = new ArrayList<>();
			synchronized (favorites) {
				for (Map<String, Object> item : favorites.values())
					if (((Integer) item.get("isSync")) == isSync) result.add(item);
			}
			return Response.json(map("result", result));
		}
		case "com.taobao.alimama.favorite.delete":
			for (String id : ids(r)) favorites.remove(id);
			return Response.json(map("success", true));
		case "com.taobao.alimama.favorite.synchronizeFavoritesCookie":
			if (nick(r) == null) return Response.json(map("success", false, "code", 724, "message", "login expired"));
			for (String id : ids(r)) {
				Map<String, Object> item = favorites.get(id);
				if (item != null) item.put("isSync", 1);
			}
			return Response.json(map("success", true));
		case "com.taobao.alimama.favorite.logout":
			return Response.json(map("success", true));
		case "com.taobao.alimama.item.info": {
			Map<String, Object> item = favorites.get(r.param("id"));
			return Response.json(map("result", item == null ? new ArrayList<>() : Arrays.asList(item)));
		}
		default:
			return Response.json(map("success", false, "code", 404, "message", "unknown api " + api));
		}
	}

	static List<String> ids(Request r) {
		String s = r.param("itemIds");
		return s == null || s.isEmpty() ? new ArrayList<>() : Arrays.asList(s.split(","));
	}

	/** An ad click: redirects to the goods page of id (or to the url parameter). */
	static Response click(Request r) {
		String target = r.param("url") != null ? r.param("url") : "http://a.m.taobao.com/i" + r.param("id") + ".htm";
		Response go = Response.text(302, "text/plain", "");
		go.headers.put("Location", target);
		return go;
	}

	/** A wall page: its goods as e-wall open links. */
	static Response page(Request r) throws Exception {
		StringBuilder b = new StringBuilder("<html><body><h1>" + r.path + "</h1>");
		synchronized (favorites) {
			for (Map<String, Object> item : favorites.values())
				b.append("<a href=\"http://open?url=").append(enc((String) item.get("url"))).append("&id=")
						.append(item.get("id")).append("\">").append(item.get("title")).append("</a><br/>");
		}
		return Response.text(200, "text/html; charset=utf-8", b.append("</body></html>").toString());
	}

	static byte[] png() throws Exception {
		BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
