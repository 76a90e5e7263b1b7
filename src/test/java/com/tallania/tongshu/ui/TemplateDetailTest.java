/*
 * Builds each detail screen from one intent that carries every id and title extra the screens
 * read, waits for the first page, and clicks the first row to check that LoginAction opens. It
 * then tests paging with a refresh in between, reading fields by reflection because the screens
 * name their page counters differently. A last test covers the offline path, where the retry
 * button reloads the list. The stub server is started once for the class and serves every screen.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.tallania.tongshu.widget.OnRefreshListener;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.List;
import java.util.function.Function;
import java.util.function.IntSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The template list of one catalogue, drawer, publisher, model, brand or school. */
@RunWith(RobolectricTestRunner.class)
public class TemplateDetailTest {

	@BeforeClass
	public static void server() {
		StubServer.start();
	}

	/**
	 * One intent fits all screens: drawerId and schoolId both get the id, and both title extras
	 * get 标题, so each screen finds the key it reads. SchoolDetail's shown title is checked against
	 * 标题 later.
	 */
	private static Intent of(String id) {
		return new Intent().putExtra("drawerId", id).putExtra("author", "标题")
				.putExtra("schoolId", id).putExtra("schoolName", "标题");
	}

	/**
	 * Depth-first search for the first view with a click listener, starting with the view itself.
	 * It returns null when none is found, in which case check fails with a NullPointerException.
	 */
	static View clickable(View v) {
		if (v.hasOnClickListeners())
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View c = clickable(((ViewGroup) v).getChildAt(i));
				if (c != null)
					return c;
			}
		return null;
	}

	/** The screen loads its first page, and its first row opens the template in LoginAction. */
	private static <A extends Activity> A check(Class<A> screen, String id, Function<A, List<?>> items,
			Function<A, BaseAdapter> adapter) {
		A activity = Robolectric.buildActivity(screen, of(id)).setup().get();
		assertTrue(screen.getSimpleName(), MainTestSupport.await(() -> !items.apply(activity).isEmpty()));
		// The row is built through the adapter with a throwaway ListView as parent. That is enough
		// to inflate the row and bind item 0 without laying out the activity's own list.
		View row = adapter.apply(activity).getView(0, null, new ListView(activity));
		clickable(row).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertNotNull(screen.getSimpleName(), open);
		assertEquals(LoginAction.class.getName(), open.getComponent().getClassName());
		return activity;
	}

	@Test
	public void everyDetailListLoadsAndOpensATemplate() {
		check(HomeDetail.class, "201", a -> a.items, a -> a.adapter);
		check(DrawerDetail.class, "1", a -> a.items, a -> a.adapter);
		check(ChupinDetail.class, "1", a -> a.items, a -> a.adapter);
		// ModelerDetail and StarDetails keep their list and adapter under other field names, which
		// is why check takes getters instead of reading fixed fields.
		check(ModelerDetail.class, "1", a -> a.itemList, a -> a.itemAdapter);
		check(StarDetails.class, "1", a -> a.items, a -> a.listAdapter);
		SchoolDetail school = check(SchoolDetail.class, "1", a -> a.items, a -> a.adapter);
		assertEquals("标题", ((android.widget.TextView) school.findViewById(com.tallania.tongshu.R.id.detail_title)).getText().toString());
	}

	@Test
	public void modelerListPagesToTheEndAndRefreshes() {
		ModelerDetail modeler = Robolectric.buildActivity(ModelerDetail.class, of("1")).setup().get();
		// Six items fill page 1 exactly, which leaves tag 1. Calling loadData directly for page 2
		// then asks for a page the stub does not serve, and the tag ends at 3 with the full-list
		// footer text.
		assertTrue(MainTestSupport.await(() -> modeler.itemList.size() == 6));
		assertEquals(1, modeler.listView.getTag()); // one full page: more may follow
		modeler.loadData(modeler.modelerId, 2, modeler.listHandler, 3);
		assertTrue("no page 2", MainTestSupport.await(() -> Integer.valueOf(3).equals(modeler.listView.getTag())));
		assertEquals("已加载全部", modeler.footerText.getText().toString());
		assertEquals(6, modeler.itemList.size());
		// The list is emptied first so that the wait for six items can pass only once the refresh
		// has loaded page 1 again, not on the stale items.
		modeler.itemList.clear();
		new ModelerDetailRefreshListener(modeler).onRefresh();
		assertTrue("refresh reloads page 1", MainTestSupport.await(() -> modeler.itemList.size() == 6));
	}

	/** Page 2 asked for, a pull back to page 1, and the end of the list asks for page 2 again. */
	private static void pagesAgainAfterARefresh(Class<? extends Activity> screen, Intent intent, String pageField) {
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// ReflectionHelpers reads private fields by name. Each screen passed in must keep its list
		// in a field called listView and its counter under pageField, or the lookup throws.
		PullToRefreshListView list = ReflectionHelpers.getField(activity, "listView");
		IntSupplier page = () -> ReflectionHelpers.<Integer>getField(activity, pageField);
		String name = screen.getSimpleName();
		// Tag 1 marks a full first page. scrollToEnd must move the counter to 2 at once, and the
		// wait for the tag to leave 2 lets that page-2 request settle before the refresh.
		assertTrue(name, MainTestSupport.await(() -> Integer.valueOf(1).equals(list.getTag())));
		MainTestSupport.scrollToEnd(list);
		assertEquals(name, 2, page.getAsInt());
		assertTrue(name, MainTestSupport.await(() -> !Integer.valueOf(2).equals(list.getTag())));
		// The refresh listener is taken from the list and called directly. It must reset the
		// counter to 1 and end with tag 1, so the next scrollToEnd asks for page 2 again and not
		// page 3.
		ReflectionHelpers.<OnRefreshListener>getField(list, "refreshListener").onRefresh();
		assertTrue(name, MainTestSupport.await(() -> page.getAsInt() == 1 && Integer.valueOf(1).equals(list.getTag())));
		MainTestSupport.scrollToEnd(list);
		assertEquals(name, 2, page.getAsInt());
	}

	@Test
	public void detailListsAskForPageTwoAgainAfterARefresh() {
		pagesAgainAfterARefresh(ChupinDetail.class, of("1"), "page");
		pagesAgainAfterARefresh(ModelerDetail.class, of("1"), "pageIndex");
		pagesAgainAfterARefresh(SchoolDetail.class, of("1"), "page");
		pagesAgainAfterARefresh(TmlActivity.class, new Intent().putExtra("tmlId", "2")
				.putExtra("url", "http://api.bookshop.example/bookv2/bookshop/cata_mtpl_list/"), "page");
	}

	@Test
	public void offlineShowsErrorAndRetryLoads() {
		ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen shows emptyLayout and hides the list. A connected
		// Wi-Fi network is restored before the retry click, so the retry can load items and show
		// the list.
		shadowOf(cm).setActiveNetworkInfo(null);
		SchoolDetail school = Robolectric.buildActivity(SchoolDetail.class, of("1")).setup().get();
		assertTrue(MainTestSupport.await(() -> school.emptyLayout.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, school.listView.getVisibility());
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		school.findViewById(com.tallania.tongshu.R.id.pull_to_refresh_empty_retry).performClick();
		assertTrue(MainTestSupport.await(() -> !school.items.isEmpty()));
		assertEquals(View.VISIBLE, school.listView.getVisibility());
	}
}
