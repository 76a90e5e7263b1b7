/*
 * Handles a tap on the left cover of one grid row by opening LoginAction with the id, name and
 * thumbnail URL of the book in that slot. The book is looked up in the adapter's shared list when
 * tapped, not when bound, at index 3 × row, so row 2 reads item 6.
 */
package com.tallania.tongshu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.model.CollectBook;
import com.tallania.tongshu.ui.LoginAction;

final class CoverFirstClickListener implements View.OnClickListener {
	private final int row;
	final CoverGridAdapter adapter;

	CoverFirstClickListener(CoverGridAdapter adapter, int row)
	{
		this.adapter = adapter;
		this.row = row;
	}

	public final void onClick(View paramView)
	{
		Intent localIntent = new Intent(this.adapter.context, LoginAction.class);
		Bundle localBundle1 = new Bundle();
		localBundle1.putString("tpl_id", new StringBuilder(String.valueOf(((CollectBook)this.adapter.items.get(3 * this.row + 0)).getBookId())).toString());
		localBundle1.putString("name", ((CollectBook)this.adapter.items.get(3 * this.row + 0)).getBookName());
		localBundle1.putString("cover_url", ((CollectBook)this.adapter.items.get(3 * this.row + 0)).getThumbImg());
		localIntent.putExtras(localBundle1);
		localIntent.addFlags(268435456);
		this.adapter.context.startActivity(localIntent);
	}
}
