// Stand-in for the app's backend API (test scope): the parents' community (/familyHelper/...):
// topics with pictures and replies, favourites, following and fans, messages and events.
package stubserver;

import static stubserver.Backend.api;
import static stubserver.Backend.json;
import static stubserver.Store.*;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Forum {
	private Forum() {
	}

	static final String Q = "/familyHelper/quanzi/", U = "/familyHelper/ucenter/";

	/** Message types: 1 reply to my topic, 2 reply to my reply, 3 @mention, 4 notice, 5 new fan, 6 my topic collected. */
	static void install() {
		api(Q + "pushPost", Forum::pushPost);
		api(Q + "marticle/", Forum::article);
		api(Q + "mreply", Forum::reply);
		api(Q + "delReply", Forum::deleteReply);
		api(Q + "addFav", Forum::addFav);
		api(Q + "mtopic/", r -> topics(r, false));
		api(Q + "mtopicByTime/", r -> topics(r, true));
		api(Q + "at_user_list/", Forum::atUsers);
		api(Q + "join_activity", Forum::join);
		api(U + "delPosts", Forum::deletePost);
		api(U + "userfav/", Forum::userFav);
		api(U + "usertopic/", Forum::userTopics);
		api(U + "attention", Forum::follow);
		api(U + "cancel_attention", Forum::unfollow);
		api(U + "user_fans/", r -> people(r, true));
		api(U + "user_notes/", r -> people(r, false));
		api(U + "usermsg", Forum::userMessages);
		api(U + "delMsg", Forum::deleteMessage);
	}

	static String title(String message) {
		return message.length() > 20 ? message.substring(0, 20) : message;
	}

	static List<Map<String, Object>> live() {
		return filter(posts, t -> !b(t, "deleted"));
	}

	static int level(int uid) {
		Map<String, Object> u = user(uid);
		return u == null ? 1 : 1 + Math.min(4, i(u, "stars") / 100);
	}

	@SuppressWarnings("unchecked")
	private static List<Object> pics(Map<String, Object> t) {
		return (List<Object>) t.get("pics");
	}

	/**
	 * A topic as the list screens read it: rank 1 for pinned topics (0 otherwise), level 2 for a
	 * long thread shown folded to one reply (1 otherwise), up to two replies in replylist.
	 */
	static Map<String, Object> item(Map<String, Object> t) {
		int author = i(t, "uid");
		List<Map<String, Object>> reps = replies(t);
		List<Object> pics = new ArrayList<>(), replyList = new ArrayList<>();
		for (Object p : pics(t)) pics.add(obj("image", p));
		for (Map<String, Object> rep : page(reps, 1, 2))
			replyList.add(obj("pid", i(rep, "pid"), "message", s(rep, "message"), "author", userName(i(rep, "uid")),
					"authorid", i(rep, "uid"), "dateline", s(rep, "dateline"), "avatarurl", avatar(i(rep, "uid"))));
		return obj("isdel", b(t, "deleted") ? 1 : 0, "tid", i(t, "tid"), "pid", i(t, "pid"), "typeid", i(t, "typeid"),
				"message", s(t, "message"), "author", userName(author), "authorid", author, "dateline", s(t, "dateline"),
				"views", String.valueOf(i(t, "views")), "replies", String.valueOf(reps.size()), "displayorder", i(t, "displayorder"),
				"avatarurl", avatar(author), "pic_count", pics.size(), "pics", pics, "rank", i(t, "displayorder") > 0 ? 1 : 0,
				"level", reps.size() > 2 ? 2 : 1, "replylist", replyList);
	}

	private static List<Object> items(List<Map<String, Object>> ts) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> t : ts) out.add(item(t));
		return out;
	}

	private static final Comparator<Map<String, Object>> BY_TIME = (a, b) -> s(b, "dateline").compareTo(s(a, "dateline"));
	private static final Comparator<Map<String, Object>> BY_ORDER = (a, b) -> i(b, "displayorder") != i(a, "displayorder")
			? i(b, "displayorder") - i(a, "displayorder") : s(b, "lastpost").compareTo(s(a, "lastpost"));

	// ---- topics ----------------------------------------------------------------------------

	/** pushPost: uid, pwd, txt, typeid, imgs ("url;url", optional) → {msg:1, tid, pid}; @name in the text notifies that user. */
	private static Response pushPost(Request r) throws Denied {
		Map<String, Object> u = auth(r);
		String txt = Backend.trim(r.param("txt"));
		String imgs = Backend.trim(r.param("imgs"));
		if (txt.isEmpty() && imgs.isEmpty()) return json("msg", 0);
		List<Object> pics = new ArrayList<>();
		for (String p : imgs.split(";")) if (!p.trim().isEmpty()) pics.add(p.trim());
		for (StubServer.Upload f : r.files.values()) pics.add(Backend.keep(f));
		int tid = 1, uid = i(u, "uid");
		for (Map<String, Object> t : posts) tid = Math.max(tid, i(t, "tid") + 1);
		int pid = nextId();
		String title = Backend.trim(r.param("title"));
		posts.add(obj("tid", tid, "pid", pid, "typeid", r.intParam("typeid", 0), "uid", uid,
				"message", title.isEmpty() ? txt : title + "\n" + txt, "dateline", now(), "lastpost", now(),
				"views", 0, "displayorder", 0, "pics", pics, "replies", new ArrayList<>()));
		mentions(txt, uid, tid, pid);
		u.put("stars", i(u, "stars") + 2);
		return json("msg", 1, "tid", tid, "pid", pid);
	}

	private static void mentions(String txt, int from, int tid, int pid) {
		Matcher m = Pattern.compile("@([^\\s@:：,，]+)").matcher(txt);
		while (m.find())
			for (Map<String, Object> u : users)
				if (s(u, "username").equals(m.group(1))) message(i(u, "uid"), 3, from, tid, pid, txt, "");
	}

	/** marticle/{tid}/{page}: the opening post (first:1) and 10 replies per page; -1 no topic, -2 past the last page. */
	private static Response article(Request r) {
		int tid = r.segInt(3, 0), pg = Math.max(1, r.segInt(4, 1));
		Map<String, Object> t = post(tid);
		if (t == null || b(t, "deleted")) return json("msg", -1);
		List<Map<String, Object>> reps = replies(t);
		if (pg > 1 && (pg - 1) * 10 >= reps.size()) return json("msg", -2);
		if (pg == 1) t.put("views", i(t, "views") + 1);
		List<Object> data = new ArrayList<>();
		if (pg == 1) {
			int author = i(t, "uid");
			List<Object> pics = new ArrayList<>();
			for (Object p : pics(t)) pics.add(obj("small", p, "big", p));
			Map<String, Object> first = obj("pid", i(t, "pid"), "message", s(t, "message"), "author", userName(author),
					"authorid", author, "dateline", s(t, "dateline"), "views", i(t, "views"), "replies", reps.size(),
					"avatarurl", avatar(author), "floor", "0", "first", 1, "pic_count", pics.size(), "pics", pics);
			@SuppressWarnings("unchecked")
			Map<String, Object> ev = (Map<String, Object>) t.get("event");
			if (ev != null) {
				List<Object> joined = new ArrayList<>();
				for (int uid : ints(ev, "joined"))
					joined.add(obj("uid", String.valueOf(uid), "username", userName(uid), "avatar", avatar(uid)));
				first.put("starttime", s(ev, "starttime"));
				first.put("endtime", s(ev, "endtime"));
				first.put("join_list", joined);
			}
			data.add(first);
		}
		int floor = (pg - 1) * 10;
		for (Map<String, Object> rep : page(reps, pg, 10)) {
			int who = i(rep, "uid");
			data.add(obj("pid", i(rep, "pid"), "message", s(rep, "message"), "author", userName(who), "authorid", who,
					"dateline", s(rep, "dateline"), "views", i(t, "views"), "replies", reps.size(), "avatarurl", avatar(who),
					"floor", String.valueOf(++floor), "first", 0));
		}
		return json("msg", 1, "pagesize", reps.size(), "datalist", data);
	}

	/** mreply: uid, pwd, id (tid), txt, cid (reply answered, optional) → {msg:1, pid}; the authors get a message. */
	private static Response reply(Request r) throws Denied {
		Map<String, Object> u = auth(r);
		Map<String, Object> t = post(r.intParam("id", 0));
		String txt = Backend.trim(r.param("txt"));
		if (t == null || b(t, "deleted")) return json("msg", -6);
		if (txt.isEmpty()) return json("msg", 0);
		int uid = i(u, "uid"), pid = nextId(), cid = r.intParam("cid", 0);
		Map<String, Object> answered = null;
		for (Map<String, Object> rep : replies(t)) if (cid > 0 && i(rep, "pid") == cid) answered = rep;
		replies(t).add(obj("pid", pid, "uid", uid, "message", txt, "dateline", now(), "cid", cid));
		t.put("lastpost", now());
		message(i(t, "uid"), 1, uid, i(t, "tid"), pid, txt, s(t, "message"));
		if (answered != null && i(answered, "uid") != i(t, "uid")) message(i(answered, "uid"), 2, uid, i(t, "tid"), pid, txt, s(answered, "message"));
		mentions(txt, uid, i(t, "tid"), pid);
		u.put("stars", i(u, "stars") + 1);
		return json("msg", 1, "pid", pid);
	}

	/** delReply: uid, pwd, cid → the reply goes (by its author, the topic's author or an admin, usertype 2). */
	private static Response deleteReply(Request r) throws Denied {
		int uid = i(auth(r), "uid"), cid = r.intParam("cid", 0);
		for (Map<String, Object> t : posts)
			for (Map<String, Object> rep : replies(t))
				if (i(rep, "pid") == cid) {
					if (i(rep, "uid") != uid && i(t, "uid") != uid && i(user(uid), "usertype") != 2) return json("msg", -7);
					replies(t).remove(rep);
					return json("msg", 1);
				}
		return json("msg", -6);
	}

	/** delPosts: uid, pwd, tid → the author's topic is removed (favourites then show it deleted). */
	private static Response deletePost(Request r) throws Denied {
		int uid = i(auth(r), "uid");
		Map<String, Object> t = post(r.intParam("tid", 0));
		if (t == null || b(t, "deleted")) return json("msg", -6);
		if (i(t, "uid") != uid) return json("msg", -7);
		t.put("deleted", true);
		return json("msg", 1);
	}

	/** addFav: uid, pwd, tid → 1 added, -8 already there, -6 no such topic. */
	private static Response addFav(Request r) throws Denied {
		int uid = i(auth(r), "uid"), tid = r.intParam("tid", 0);
		Map<String, Object> t = post(tid);
		if (t == null || b(t, "deleted")) return json("msg", -6);
		for (int[] f : favs) if (f[0] == uid && f[1] == tid) return json("msg", -8);
		favs.add(new int[] { uid, tid });
		message(i(t, "uid"), 6, uid, tid, i(t, "pid"), userName(uid) + "收藏了你的帖子", s(t, "message"));
		return json("msg", 1);
	}

	/** mtopic[ByTime]/{uid}/{typeId}/{page}: topics of a board (0 = all), pinned/active first or newest first; 10 per page. */
	private static Response topics(Request r, boolean byTime) {
		int type = r.segInt(4, 0), pg = r.segInt(5, 1);
		List<Map<String, Object>> ts = filter(live(), t -> type <= 0 || i(t, "typeid") == type);
		ts = sorted(ts, byTime ? BY_TIME : BY_ORDER);
		return json("msg", 1, "pagesize", ts.size(), "total", ts.size(), "datalist", items(page(ts, pg, 10)));
	}

	private static List<Map<String, Object>> repliedBy(int uid) {
		return filter(live(), t -> {
			for (Map<String, Object> rep : replies(t)) if (i(rep, "uid") == uid) return true;
			return false;
		});
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> joinedBy(int uid) {
		return filter(live(), t -> t.get("event") != null && ints((Map<String, Object>) t.get("event"), "joined").contains(uid));
	}

	/**
	 * usertopic/{uid}/{type}/{page}/{viewer}: 1 the user's topics, 4 (2 from 我的 → 话题) topics the user
	 * replied to, 5 (3 from 我的 → 话题) events the user joined; 10 per page, with the user's card: firstcount/secondcount/
	 * thirdcount = topics/replies/events counts, level, and followed (1 when the viewer follows).
	 */
	private static Response userTopics(Request r) {
		int uid = r.segInt(3, 0), type = r.segInt(4, 1), pg = r.segInt(5, 1), viewer = r.segInt(6, 0);
		List<Map<String, Object>> mine = filter(live(), t -> i(t, "uid") == uid);
		List<Map<String, Object>> replied = repliedBy(uid);
		List<Map<String, Object>> ts = type == 4 || type == 2 ? replied : type == 5 || type == 3 ? joinedBy(uid) : mine;
		int replyCount = 0;
		for (Map<String, Object> t : live()) for (Map<String, Object> rep : replies(t)) if (i(rep, "uid") == uid) replyCount++;
		ts = sorted(ts, BY_TIME);
		return json("msg", 1, "pagesize", ts.size(), "total", ts.size(), "uid", uid, "username", userName(uid),
				"avatar", avatar(uid), "level", level(uid), "firstcount", mine.size(), "secondcount", replyCount,
				"thirdcount", joinedBy(uid).size(), "followed", follows(viewer, uid) ? 1 : 0, "datalist", items(page(ts, pg, 10)));
	}

	/** userfav/{uid}/{page}: the user's card (name, avatar, counts) and favourite topics, 10 per page. */
	private static Response userFav(Request r) {
		int uid = r.segInt(3, 0), pg = r.segInt(4, 1);
		List<Map<String, Object>> favTopics = new ArrayList<>();
		for (int k = favs.size() - 1; k >= 0; k--) {
			Map<String, Object> t = favs.get(k)[0] == uid ? post(favs.get(k)[1]) : null;
			if (t != null) favTopics.add(t);
		}
		List<Object> data = new ArrayList<>();
		for (Map<String, Object> t : page(favTopics, pg, 10)) {
			Map<String, Object> m = item(t);
			m.remove("replylist");
			data.add(m);
		}
		int posts = filter(live(), t -> i(t, "uid") == uid).size();
		return json("pagesize", favTopics.size(), "nick", userName(uid), "avatarurl", avatar(uid),
				"favtotal", String.valueOf(favTopics.size()), "posttotal", String.valueOf(posts),
				"attentiontotal", String.valueOf(following(uid).size()), "fanstotal", String.valueOf(followers(uid).size()),
				"datalist", data);
	}

	/** at_user_list/{uid}: the people the user can mention (followed and fans). */
	private static Response atUsers(Request r) {
		int uid = r.segInt(3, 0);
		List<Integer> ids = new ArrayList<>(following(uid));
		for (int f : followers(uid)) if (!ids.contains(f)) ids.add(f);
		List<Object> out = new ArrayList<>();
		for (int id : ids) if (user(id) != null) out.add(obj("uid", id, "username", userName(id), "avatar", avatar(id)));
		return json("atuserlist", out);
	}

	// ---- following -------------------------------------------------------------------------

	/** attention: uid, pwd, auid → 1 now following; -6 no such user or oneself, -8 already following. */
	private static Response follow(Request r) throws Denied {
		int uid = i(auth(r), "uid"), other = r.intParam("auid", 0);
		if (other == uid || user(other) == null) return json("msg", -6);
		if (follows(uid, other)) return json("msg", -8);
		follows.add(new int[] { uid, other });
		message(other, 5, uid, 0, 0, userName(uid) + "关注了你", "");
		return json("msg", 1);
	}

	/** cancel_attention: uid, pwd, auid → 1; -6 when not following. */
	private static Response unfollow(Request r) throws Denied {
		int uid = i(auth(r), "uid"), other = r.intParam("auid", 0);
		for (int[] f : follows)
			if (f[0] == uid && f[1] == other) {
				follows.remove(f);
				return json("msg", 1);
			}
		return json("msg", -6);
	}

	/** user_fans/{uid}/{page} and user_notes/{uid}/{page} (followed): 10 per page. */
	private static Response people(Request r, boolean fans) {
		int uid = r.segInt(3, 0), pg = r.segInt(4, 1);
		List<Integer> ids = filter(fans ? followers(uid) : following(uid), id -> user(id) != null);
		List<Object> out = new ArrayList<>();
		for (int id : page(ids, pg, 10)) out.add(obj("uid", id, "username", userName(id), "avatar", avatar(id)));
		return json("msg", 1, "pagesize", ids.size(), "total", ids.size(), "datalist", out);
	}

	// ---- messages --------------------------------------------------------------------------

	/** usermsg: uid, pwd, type (tab: 1 about topics, 2 notices, else all), cur_page → 10 per page, newest first; marks them read. */
	private static Response userMessages(Request r) throws Denied {
		int uid = i(auth(r), "uid"), tab = r.intParam("type", 0), pg = r.intParam("cur_page", 1);
		List<Map<String, Object>> ms = filter(messages, m -> {
			int type = i(m, "type");
			return i(m, "to") == uid && (tab == 1 ? type <= 3 || type == 6 : tab == 2 ? type == 4 || type == 5 : true);
		});
		ms = sorted(ms, (a, b) -> i(b, "id") - i(a, "id"));
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> m : page(ms, pg, 10)) {
			int from = i(m, "from");
			out.add(obj("id", i(m, "id"), "type", i(m, "type"), "tid", i(m, "tid"), "pid", String.valueOf(i(m, "pid")),
					"uid", from, "username", from > 0 ? userName(from) : "系统消息", "avatarurl", avatar(from),
					"message", s(m, "message"), "quote", s(m, "quote"), "dateline", s(m, "dateline")));
			m.put("new", false);
		}
		return json("msg", 1, "pagesize", ms.size(), "total", ms.size(), "newmsgsize", String.valueOf(unread(uid)), "datalist", out);
	}

	/** delMsg: uid, pwd, id → 1 deleted; -6 not the user's message. */
	private static Response deleteMessage(Request r) throws Denied {
		int uid = i(auth(r), "uid"), id = r.intParam("id", 0);
		for (Map<String, Object> m : messages)
			if (i(m, "id") == id && i(m, "to") == uid) {
				messages.remove(m);
				return json("msg", 1);
			}
		return json("msg", -6);
	}

	// ---- events ----------------------------------------------------------------------------

	/**
	 * join_activity: uid, pwd, tid, mobile, mark → 1 joined; -6 not an event, -7 no mobile, -8 joined
	 * already, -9 not started, -10 ended, -12 too few stars, -14 full.
	 */
	@SuppressWarnings("unchecked")
	private static Response join(Request r) throws Denied {
		Map<String, Object> u = auth(r);
		int uid = i(u, "uid");
		Map<String, Object> t = post(r.intParam("tid", 0));
		Map<String, Object> ev = t == null || b(t, "deleted") ? null : (Map<String, Object>) t.get("event");
		if (ev == null) return json("msg", -6);
		if (Backend.trim(r.param("mobile")).isEmpty()) return json("msg", -7);
		List<Object> joined = (List<Object>) ev.get("joined");
		if (ints(ev, "joined").contains(uid)) return json("msg", -8);
		Date now = new Date();
		if (now.before(time(s(ev, "starttime")))) return json("msg", -9);
		if (now.after(time(s(ev, "endtime")))) return json("msg", -10);
		if (i(u, "stars") < i(ev, "min_stars")) return json("msg", -12);
		if (i(ev, "quota") > 0 && joined.size() >= i(ev, "quota")) return json("msg", -14);
		joined.add(uid);
		ev.put("mobile_" + uid, Backend.trim(r.param("mobile")));
		ev.put("mark_" + uid, Backend.trim(r.param("mark")));
		return json("msg", 1);
	}

	private static Date time(String s) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s);
		} catch (ParseException e) {
			return new Date(0);
		}
	}
}
