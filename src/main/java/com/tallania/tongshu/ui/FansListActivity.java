/*
 * Lists the user's friends with a letter side bar and a search box. onCreate shows a
 * non-cancelable progress dialog and calls loadFriends, which sends a GET request for the user's
 * id, handled by FansCallback. buildFriendList turns parallel id, avatar and name lists into Slide
 * items grouped by the first pinyin letter. filterFriends narrows allFriends by name or pinyin,
 * sorts the result with SortKeyComparator and gives it to the adapter.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ContactListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.config.FullPinyinHelper;
import com.tallania.tongshu.config.SortKeyComparator;
import com.tallania.tongshu.model.Slide;
import com.tallania.tongshu.net.GetRequest;
import com.tallania.tongshu.net.RequestExecutor;
import com.tallania.tongshu.view.ClearEditText;
import com.tallania.tongshu.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FansListActivity extends Activity {

	private TextView letterOverlay;

	ContactListAdapter friendAdapter;

	ListView listView;

	SideBar sideBar;
	ClearEditText searchBox;

	private ImageButton backButton;
	private ImageButton confirmButton;

	ProgressDialog loadingDialog;

	Handler handler = new FansListHandler(this);

	FullPinyinHelper pinyinHelper;
	SortKeyComparator pinyinComparator;

	ArrayList friendOrders;
	ArrayList friendNames;
	ArrayList friendKeys;

	/**
	 * Unfiltered friend list; filterFriends uses it directly when the filter is empty.
	 */
	List allFriends;

	/**
	 * 组装好友列表项，并按拼音首字母分组
	 */
	static List buildFriendList(FansListActivity activity, ArrayList ids,
			ArrayList avatars, ArrayList names) {
		List result = new ArrayList();
		// ids, avatars and names are read by the same index, so avatars and names must be at least
		// as long as ids, and every id must be an Integer.
		for (int i = 0; i < ids.size(); i++) {
			Slide item = new Slide();
			item.setTitle((String) names.get(i));
			item.setCover((String) avatars.get(i));
			item.setSortOrder(((Integer) ids.get(i)).intValue());
			// The group letter is the first pinyin character in upper case, for example "wang"
			// gives "W". An empty pinyin string makes substring throw.
			String letter = activity.pinyinHelper
					.toPinyin((String) names.get(i)).substring(0, 1)
					.toUpperCase();
			// Anything outside A–Z, such as a digit, is grouped under "#".
			if (letter.matches("[A-Z]")) {
				item.setSubtitle(letter.toUpperCase());
			} else {
				item.setSubtitle("#");
			}
			result.add(item);
		}
		return result;
	}

	/**
	 * 按姓名或拼音过滤好友列表
	 */
	static void filterFriends(FansListActivity activity, String filter) {
		List filtered = new ArrayList();
		if (!TextUtils.isEmpty(filter)) {
			filtered.clear();
			for (Slide item : (List<Slide>) activity.allFriends) {
				String name = item.getTitle();
				// An item is kept if its name contains the filter or its pinyin starts with it.
				// The pinyin test is case-sensitive.
				if (name.indexOf(filter.toString()) == -1
						&& !activity.pinyinHelper.toPinyin(name).startsWith(
								filter.toString())) {
					continue;
				}
				filtered.add(item);
			}
		} else {
			// With an empty filter this is the same list object, so the sort below reorders
			// allFriends itself.
			filtered = activity.allFriends;
		}
		// Needs allFriends, pinyinComparator and friendAdapter already set.
		Collections.sort(filtered, activity.pinyinComparator);
		activity.friendAdapter.setItems(filtered);
	}

	/**
	 * 得到好友列表
	 */
	final void loadFriends(int uid) {
		String url = "http://api.bookapp.example/familyHelper/quanzi/at_user_list/"
				+ uid;
		// The callback gets this activity, so the response can fill the list and close
		// loadingDialog.
		GetRequest request = new GetRequest(url, new FansCallback(FansListActivity.this));
		RequestExecutor.init();
		RequestExecutor.execute(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.individual_album_fans_list);

		// Indeterminate and non-cancelable, so the user cannot dismiss it during loading.
		loadingDialog = ProgressDialog.show(this, "正在加载好友中...", " ", true, false);
		// 此对象用于将姓名转为拼音
		pinyinHelper = FullPinyinHelper.getInstance();
		pinyinComparator = new SortKeyComparator();

		sideBar = (SideBar) this.findViewById(R.id.sidebar);
		letterOverlay = (TextView) this.findViewById(R.id.letterOverlay);
		sideBar.setTextView(letterOverlay);

		listView = (ListView) this.findViewById(R.id.list_view);
		backButton = (ImageButton) findViewById(R.id.backButton);
		confirmButton = (ImageButton) findViewById(R.id.confirmButton);
		
		AppContext app = (AppContext) getApplication();

		backButton.setOnClickListener(new FansCloseListener(this));
		confirmButton.setOnClickListener(new FansRefreshListener(this, app));
		
		// 调用接口请求
		loadFriends(app.getUid());
	}
}
