/*
 * Runs the favorites tab of the e-wall from start to finish against the stub server. Four items
 * are seeded through MunionRoutes, the wall is opened from an app screen and the FAVOURITE tab is
 * chosen. The list is then synced, trimmed in delete mode and edited with long press and undo.
 * Each phase calls waitFor until the adapter shows the expected state, because loading and sync
 * finish later on the main looper. MunionRoutes.favorites is read as the server's record, so the
 * delete is checked both on screen and on the server.
 */
package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.munion.ewall.ui.fragments.FavoritesFragment;
import com.taobao.munion.ewall2.Ewall2Fragment;
import com.taobao.munion.model.ProductItem;
import com.umeng.newxp.common.persistence.PersistentCookieStore;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.MunionRoutes;

import static org.robolectric.Shadows.shadowOf;

/** The wish list: load both lists, sync, select and delete, remove with undo. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends EwallTestSupport {

	/**
	 * Builds a fresh row view from the adapter with no convert view, so the text reflects the
	 * adapter's current data even for rows the ListView never laid out.
	 */
	private String status(ListView list, int row) {
		return ((TextView) view(list.getAdapter().getView(row, null, list), "munion_fav_status")).getText().toString();
	}

	@Test
	public void loadSyncDeleteAndUndo() {
		// 4003 is the only item seeded with false; it is the item the sync below is expected to
		// send.
		MunionRoutes.addFavorite("4001", "毛衣", 129.0, true);
		MunionRoutes.addFavorite("4002", "围巾", 39.0, true);
		MunionRoutes.addFavorite("4003", "手套", 19.0, false);
		MunionRoutes.addFavorite("4004", "帽子", 59.0, true);
		// The tabs can be used only once the home fragment is on top and its wall page has started
		// loading, hence homeWeb before onTabClick.
		openWall("slot1");
		homeWeb();
		((Ewall2Fragment) top()).onTabClick("FAVOURITE");
		FavoritesFragment fav = (FavoritesFragment) top();
		final ListView list = view(fav.getView(), "munion_fav_listview");
		// waitFor treats false as not ready, so this boolean lambda keeps looping until all four
		// seeded items are in the adapter.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("未同步", status(list, 3));

		// signed in: sync sends the not-synced item and the list comes back all synced
		new PersistentCookieStore(wall).addCookie(new BasicClientCookie("_w_tb_nick", "tester"));
		// The nick cookie added just above makes this sync run as a signed-in user.
		view(fav.getView(), "munion_fav_sync").performClick();
		// The count and the status are checked together so the wait cannot pass on the old adapter
		// before the synced list replaces it.
		waitFor(() -> list.getAdapter().getCount() == 4 && "已同步".equals(status(list, 3)));

		// delete mode: select the first and the third row, confirm; the header counts what is left
		String kept = ((ProductItem) list.getAdapter().getItem(1)).getTitle();
		View delete = view(fav.getView(), "munion_fav_delete");
		// The same button first enters delete mode; pressed again after the selection, it asks to
		// delete the chosen rows.
		delete.performClick();
		// In delete mode a row click selects the row. Rows 0 and 2 are chosen, which leaves the
		// item saved in kept as the first survivor.
		list.getOnItemClickListener().onItemClick(list, null, 0, 0);
		list.getOnItemClickListener().onItemClick(list, null, 2, 2);
		delete.performClick();
		// Confirming the dialog is what starts the delete; the count then drops from 4 to 2.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The stub server's list shrinks as well, so the delete reached the server and not only
		// the adapter.
		assertEquals(2, MunionRoutes.favorites.size());
		assertEquals(kept, ((ProductItem) list.getAdapter().getItem(0)).getTitle());
		assertEquals("2件宝贝", ((TextView) view(fav.getView(), "munion_fav_count")).getText().toString());

		// a long press takes a row out; undo brings it back, otherwise it goes after a while
		View undoRow = view(fav.getView(), "munion_undo_row");
		// A long press takes row 0 out of the adapter at once (2 becomes 1) and shows the undo
		// bar.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, undoRow.getVisibility());
		view(fav.getView(), "munion_undo").performClick();
		assertEquals(2, list.getAdapter().getCount());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// Moving the main looper on by 4 seconds lets the undo time run out. Only that it ends
		// within 4 s is asserted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, undoRow.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		// Only the leading count is checked, not the rest of the header text.
		assertTrue(((TextView) view(fav.getView(), "munion_fav_count")).getText().toString().startsWith("1"));
	}
}
