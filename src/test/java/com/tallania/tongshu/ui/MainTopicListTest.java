package com.tallania.tongshu.ui;

import static com.tallania.tongshu.ui.MainTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Post;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The topic list: filter, sort, open a post, delete as admin and as the author. */
@RunWith(RobolectricTestRunner.class)
public class MainTopicListTest {

	private static int indexOf(List<?> posts, int tid) {
		for (int k = 0; k < posts.size(); k++)
			if (((Post) posts.get(k)).getTid() == tid)
				return k;
		return -1;
	}

	/** Long-presses the row of tid and confirms the delete in the dialog it opens. */
	private static void deleteByLongPress(ListView list, List<?> posts, int tid) {
		int k = indexOf(posts, tid);
		View row = MainTestSupport.row(list, k);
		list.getOnItemLongClickListener().onItemLongClick(list, row, k + list.getHeaderViewsCount(), k);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
	}

	@Test
	public void filterSortOpenAndAdminDelete() throws Exception {
		stubserver.StubServer.reset(); // no other test's topic of the same minute comes first
		MainActivity main = MainTestSupport.start("13800000003", "teach1");
		int mine = MainTestSupport.publish(3, "teach1", "管理员的新话题");
		main.findViewById(R.id.main_footer_topic).performClick();
		assertEquals(View.VISIBLE, main.splashContainer.getVisibility());
		await(() -> indexOf(main.pageItems, mine) >= 0);

		// by time the new topic comes first; by activity a pinned one does
		main.findViewById(R.id.topic_filter_button).performClick();
		assertTrue(main.filterDialog.isShowing());
		main.filterDialog.findViewById(R.id.message_type_new).performClick();
		assertFalse(main.filterDialog.isShowing());
		await(() -> indexOf(main.pageItems, mine) == 0);
		main.sortHotButton.performClick();
		assertFalse(main.sortHotButton.isEnabled());
		await(() -> indexOf(main.pageItems, mine) > 0);
		assertTrue(((Post) main.pageItems.get(0)).getDisplayOrder() > 0);

		// a row opens its topic
		View row = MainTestSupport.row(main.scrollListener, 0);
		main.scrollListener.performItemClick(row, main.scrollListener.getHeaderViewsCount(), 0);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(MessageDetail.class.getName(), open.getComponent().getClassName());
		assertEquals(((Post) main.pageItems.get(0)).getTid(), open.getIntExtra("tid", 0));

		// the server refuses to delete another user's topic: an error toast, the row stays
		deleteByLongPress(main.scrollListener, main.pageItems, 1);
		await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("-7"));
		assertTrue(indexOf(main.pageItems, 1) >= 0);
		deleteByLongPress(main.scrollListener, main.pageItems, mine);
		await(() -> indexOf(main.pageItems, mine) < 0);
	}

	@Test
	public void authorDeletesOwnTopic() throws Exception {
		MainActivity main = MainTestSupport.start("13800000001", "123456");
		int mine = MainTestSupport.publish(1, "123456", "要删掉的话题");
		main.findViewById(R.id.main_footer_works).performClick();
		await(() -> indexOf(main.worksData, mine) >= 0);
		deleteByLongPress(main.worksListView, main.worksData, mine);
		await(() -> indexOf(main.worksData, mine) < 0);
	}
}
