/*
 * Opens PersonalCenter for user 3 while signed in as user 1, as a fans row would, and checks each
 * part of it. Those parts are the header counts, three post sub-tabs, the following and fans
 * lists, and the follow toggle. Each step waits for its asynchronous load before asserting. Follow
 * and unfollow are checked by which icon is visible, by the toast, and by fieldThreeText moving 1
 * → 2 → 1.
 */
package com.tallania.tongshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.Post;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The personal centre of another user: posts in three sub-tabs, following, fans, follow. */
@RunWith(RobolectricTestRunner.class)
public class SocialPersonalCenterTest {

	@BeforeClass
	public static void server() {
		// Calls StubServer.reset() once before this class; the fixed counts asserted below depend
		// on the stub's state at that point.
		StubServer.reset();
	}

	@Test
	public void postsPeopleAndFollowing() throws Exception {
		MainTestSupport.login("13800000001", "123456");
		// as a fans row opens it (ToastUtil.showUserProfile)
		PersonalCenter center = Robolectric.buildActivity(PersonalCenter.class, new Intent().putExtra("his_id", 3)).setup().get();
		assertTrue(MainTestSupport.await(() -> center.firstItems.size() > 0));
		// The first loaded post of user 3 is topic 3.
		assertEquals(3, ((Post) center.firstItems.get(0)).getTid());
		// header: name, topics / following / fans, not followed by the viewer
		assertTrue(MainTestSupport.await(() -> center.nameText.length() > 0));
		assertEquals("绘本老师", center.nameText.getText().toString());
		assertEquals("1", center.fieldOneText.getText().toString());
		assertEquals("1", center.fieldTwoText.getText().toString());
		assertEquals("1", center.fieldThreeText.getText().toString());
		// The follow icon shows because user 1 does not yet follow user 3.
		assertEquals(View.VISIBLE, center.followIcon.getVisibility());

		// sub-tabs: topics replied to, events joined (none)
		center.tabButtonTwo.performClick();
		assertTrue(MainTestSupport.await(() -> center.secondItems.size() > 0));
		assertEquals(View.VISIBLE, center.secondListView.getVisibility());
		center.tabButtonThree.performClick();
		// The events tab is waited on by its tag reaching 4. Its footer then carries the no-topics
		// text instead of rows.
		assertTrue(MainTestSupport.await(() -> Integer.valueOf(4).equals(center.thirdListView.getTag())));
		assertEquals("该用户没有发布任何话题", center.thirdFooterText.getText().toString());

		// following and fans, each row opens that user's centre
		center.tabLayoutTwo.performClick();
		assertTrue(MainTestSupport.await(() -> center.fourthItems.size() == 1));
		// The following list holds one row, user 1 by getCount(). Tapping position 0, with no
		// header offset here, starts a centre for his_id 1.
		assertEquals(1, ((BookDetail) center.fourthItems.get(0)).getCount());
		center.fourthListView.performItemClick(null, 0, 0);
		assertEquals(1, shadowOf(center).getNextStartedActivity().getIntExtra("his_id", 0));
		center.tabLayoutThree.performClick();
		assertTrue(MainTestSupport.await(() -> center.fifthItems.size() == 1));
		// The fans list holds one row, user 2.
		assertEquals(2, ((BookDetail) center.fifthItems.get(0)).getCount());

		// follow, then unfollow
		center.followIcon.performClick();
		assertTrue(MainTestSupport.await(() -> center.unfollowIcon.getVisibility() == View.VISIBLE));
		assertEquals("添加关注成功！", ShadowToast.getTextOfLatestToast());
		// Following raises the third header field from 1 to 2, and unfollowing returns it to 1.
		assertEquals("2", center.fieldThreeText.getText().toString());
		center.unfollowIcon.performClick();
		assertTrue(MainTestSupport.await(() -> center.followIcon.getVisibility() == View.VISIBLE));
		assertEquals("取消关注成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("1", center.fieldThreeText.getText().toString());
	}
}
