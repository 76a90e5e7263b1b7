/*
 * Drives TmlActivity with the extras the reading tabs send, against a stub server started once for
 * the class. It checks three steps in order, each starting from the state the previous one left.
 * First, the first page loads. Next, an idle scroll at the footer asks for page 2, and because
 * that page is empty the list is marked complete. Last, clicking a row starts LoginAction with
 * that row's template id.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;

import com.tallania.tongshu.model.TemplateItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The template list of one catalog (TmlActivity) pages and opens a template. */
@RunWith(RobolectricTestRunner.class)
public class SocialTemplateListTest {

	@BeforeClass
	public static void server() {
		// The server must be running before any activity is built, so the list requests made
		// during setup reach it.
		StubServer.start();
	}

	@Test
	public void listsPagesAndOpensTemplates() {
		// as YueduTabClickListener starts it
		Intent intent = new Intent().putExtra("tmlId", "2").putExtra("title", "经典故事")
				.putExtra("url", "http://api.bookshop.example/bookv2/bookshop/cata_mtpl_list/");
		TmlActivity tml = Robolectric.buildActivity(TmlActivity.class, intent).setup().get();
		// await reports whether the condition came true in time, so a stalled load fails here
		// rather than at the size check below. Tag 1 is what the list carries after a first page
		// that may have more after it.
		assertTrue(MainTestSupport.await(() -> tml.items.size() > 0));
		assertEquals(5, tml.items.size());
		assertEquals(1, tml.listView.getTag());

		// scrolling to the footer asks for page 2, which is empty: the list is complete
		tml.listView.layout(0, 0, 480, 4000);
		// Robolectric does no real scrolling, so the scroll listener registered on the list is
		// called directly with the idle state. The layout call before it gives the list rows to
		// show.
		shadowOf(tml.listView).getOnScrollListener().onScrollStateChanged(tml.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The tag moves to 3 once the empty page 2 returns. The item count stays at 5 and page
		// stays at 2, so an empty page adds nothing and does not roll the page number back.
		assertTrue(MainTestSupport.await(() -> Integer.valueOf(3).equals(tml.listView.getTag())));
		assertEquals(5, tml.items.size());
		assertEquals(2, tml.page);

		// a row opens its template
		TemplateItem first = (TemplateItem) tml.items.get(0);
		// Position 1 maps to items.get(0), which implies one header row at position 0. That is why
		// the expected tpl_id is read from the first item.
		tml.listView.performItemClick(null, 1, 0);
		Intent opened = shadowOf(tml).getNextStartedActivity();
		assertEquals(LoginAction.class.getName(), opened.getComponent().getClassName());
		assertEquals(String.valueOf(first.getPage()), opened.getStringExtra("tpl_id"));
	}
}
