/*
 * Shows BookDetail suggestions with highlighted search terms and filters them through
 * SuggestionFilter. allItems is a copy of the starting list that the filter searches, while items
 * is what the list displays and is replaced by each filter result. The filter also sets pattern,
 * which getView uses to highlight every match in a name. Rows are grouped under a letter taken
 * from the first character of each description.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookDetail;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SuggestionAdapter extends BaseAdapter
  implements Filterable
{
  /**
   * Starts as the caller's own list and is replaced by SuggestionFilter.publishResults after each
   * filtering pass.
   */
  ArrayList items;
  /**
   * A separate copy taken at construction, so filtering never shrinks the source it searches.
   */
  ArrayList allItems;
  /**
   * Set through setFilterPattern. Null means no highlighting in getView and no matches in the
   * filter.
   */
  Pattern pattern;
  private Context context;
  private LayoutInflater inflater;
  private SuggestionFilter filter;
  private ImageLoader imageLoader;

  public SuggestionAdapter(Context paramContext, ArrayList paramArrayList, ImageLoader paramImageLoader)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.items = paramArrayList;
    this.allItems = new ArrayList(paramArrayList);
    this.imageLoader = paramImageLoader;
  }

  /**
   * Quoting means typed "a.b" matches only that exact text, not "axb". Passing null clears the
   * pattern.
   */
  public final void setFilterPattern(String paramString)
  {
    // The typed text is matched literally, in any case.
    if (paramString != null)
      this.pattern = Pattern.compile(Pattern.quote(paramString), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    else
      this.pattern = null;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  /**
   * Created on first use and reused afterwards, so every call returns the same filter.
   */
  public final Filter getFilter() {
    if (this.filter == null) {
      this.filter = new SuggestionFilter(this, (byte)0);
    }
    return this.filter;
  }

  public final Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt) {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SuggestionViewHolder localSuggestionViewHolder;
    if (paramView == null) {
      localSuggestionViewHolder = new SuggestionViewHolder();
      paramView = this.inflater.inflate(R.layout.suggestion_list_item, null);
      localSuggestionViewHolder.letter = ((TextView)paramView.findViewById(R.id.letter));
      localSuggestionViewHolder.thumbnail = ((ImageView)paramView.findViewById(R.id.thumbnail));
      localSuggestionViewHolder.name = ((TextView)paramView.findViewById(R.id.name));
      paramView.setTag(localSuggestionViewHolder);
    } else {
      localSuggestionViewHolder = (SuggestionViewHolder)paramView.getTag();
    }
    BookDetail localBookDetail = (BookDetail)this.items.get(paramInt);
    if (localBookDetail == null)
      return null;
    // Show the section letter only on the first item of each group.
    String str = localBookDetail.getDescription().substring(0, 1);
    // Compares with the previous entry's first character, so a letter heads only a run of adjacent
    // rows; position 0 always shows its letter. Each description needs at least one character for
    // substring to succeed.
    if ((paramInt == 0) || (!str.equals(((BookDetail)this.items.get(paramInt - 1)).getDescription().substring(0, 1)))) {
      localSuggestionViewHolder.letter.setVisibility(View.VISIBLE);
      localSuggestionViewHolder.letter.setText(str);
    } else {
      // GONE removes the letter's space for later rows in the same group.
      localSuggestionViewHolder.letter.setVisibility(View.GONE);
    }
    // The empty-string prefix turns a null name into the text "null" before matching.
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder("" + localBookDetail.getName());
    if (this.pattern != null)
    {
      // Matching runs over the builder itself, and find continues after each hit. With pattern
      // "ab" and name "Abcab", spans cover 0 to 2 and 3 to 5.
      Matcher localMatcher = this.pattern.matcher(localSpannableStringBuilder);
      while (localMatcher.find()) {
        // The pattern ignores case, so occurrences in the name are marked in any case; 34 is
        // SPAN_EXCLUSIVE_INCLUSIVE.
        localSpannableStringBuilder.setSpan(new BackgroundColorSpan(this.context.getResources().getColor(R.color.highlight_color)), localMatcher.start(), localMatcher.end(), 34);
      }
    }
    localSuggestionViewHolder.name.setText(localSpannableStringBuilder);
    // The thumbnail's image address is taken from getUpdateTime.
    this.imageLoader.displayImage(localBookDetail.getUpdateTime(), localSuggestionViewHolder.thumbnail);

    return paramView;
  }
}
