/*
 * Handles a tap on a book row and chooses the target from the adapter's viewMode. Mode 1 opens
 * BookWebView on a mobile page for the book, with navType 1 and the title as extras. Any other
 * mode opens LoginAction with the book id, title and cover URL. Both paths start the activity from
 * the adapter's context.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tallania.tongshu.model.Book;
import com.tallania.tongshu.ui.BookWebView;
import com.tallania.tongshu.ui.LoginAction;

final class BookClickListener
  implements View.OnClickListener
{

  final BookAdapter adapter;
  private final Book book;

  BookClickListener(BookAdapter paramAdapter, Book paramBook)
  {
    this.adapter = paramAdapter;
    this.book = paramBook;
  }

  public final void onClick(View paramView) {
    // Logs the book's link type under a fixed tag before either path runs.
    Log.i("book.getAuthor_linktype()", this.book.getAuthorLinktype() + "");

    if (this.adapter.viewMode == 1) {
      Intent intent = new Intent((Activity)this.adapter.context, BookWebView.class);
      Bundle localBundle = new Bundle();
      // The page address ends with the book id followed by a fixed query marker.
      localBundle.putString("webUrl", "http://m.picturebook.example/mbook/" + this.book.getId() + "?app");
      localBundle.putInt("navType", 1);
      localBundle.putString("webTitle", this.book.getTitle());
      intent.putExtras(localBundle);
      this.adapter.context.startActivity(intent);
    } else {
      Intent localIntent = new Intent((Activity)this.adapter.context, LoginAction.class);
      Bundle localBundle = new Bundle();
      // Appending an empty string turns the id into text; a null title would arrive as the text
      // "null".
      localBundle.putString("tpl_id", this.book.getId() + "");
      localBundle.putSerializable("name", this.book.getTitle() + "");
      localBundle.putString("cover_url", this.book.getCoverUrl());
      localIntent.putExtras(localBundle);
      this.adapter.context.startActivity(localIntent);
    }
  }
}
