/*
 * Caches the letter, thumbnail and name views of one suggestion row for SuggestionAdapter.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SuggestionViewHolder
{
  public TextView letter;
  public ImageView thumbnail;
  public TextView name;
}
