package com.taobao.munion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.munion.ewall2.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search: suggestions while typing, a chosen word reloads the wall, history, empty does nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends EwallTestSupport {

	@Test
	public void suggestionsHistoryAndEmptyKeyword() {
		openWall("slot1");
		final WebView web = homeWeb();
		View home = top().getView();
		View title = view(home, "munion_actionbar_title");
		((View) title.getParent()).performClick();
		SearchFragment search = (SearchFragment) top();
		EditText edit = view(search.getView(), "munion_search_edit");
		final ListView list = view(search.getView(), "munion_suggest_list");

		// the go key with nothing typed stays on the page
		edit.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertSame(search, top());

		edit.setText("连衣裙");
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 3);
		assertEquals("连衣裙 新款", ((TextView) view(list.getAdapter().getView(1, null, list), "munion_suggest_text")).getText());
		list.performItemClick(null, 1, 1);
		// back on the home page: the wall reloads with the keyword, shown in the title box
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.contains("keyword=%E8%BF%9E%E8%A1%A3%E8%A3%99+%E6%96%B0%E6%AC%BE")
				|| url.contains("keyword=%E8%BF%9E%E8%A1%A3%E8%A3%99%20%E6%96%B0%E6%AC%BE"));
		assertEquals("连衣裙 新款", ((TextView) title).getText().toString());

		// the next search page offers the word from history
		((View) title.getParent()).performClick();
		SearchFragment again = (SearchFragment) top();
		final ListView history = view(again.getView(), "munion_suggest_list");
		EditText edit2 = view(again.getView(), "munion_search_edit");
		edit2.getOnFocusChangeListener().onFocusChange(edit2, true);
		waitFor(() -> history.getVisibility() == View.VISIBLE);
		assertEquals("连衣裙 新款", ((com.taobao.munion.model.SuggestWord) history.getAdapter().getItem(0)).getName());
	}
}
