/*
 * Filters SuggestionAdapter's allItems against typed text; Android's Filter runs performFiltering
 * on a worker thread. performFiltering sets the adapter's highlight pattern from the text after
 * the last comma. It keeps each book whose name plus cover contains that text, and falls back to
 * one entry built from the typed text when nothing matches. publishResults then swaps the
 * adapter's items list and refreshes the view on the UI thread.
 */
package com.tallania.tongshu.adapter;

import android.widget.Filter;

import com.tallania.tongshu.model.BookDetail;

import java.util.ArrayList;

final class SuggestionFilter extends Filter
{
  final SuggestionAdapter adapter;

  private SuggestionFilter(SuggestionAdapter paramAdapter)
  {
    this.adapter = paramAdapter;
  }

  /**
   * The byte argument is ignored; this package-level constructor lets SuggestionAdapter reach the
   * private one.
   */
  SuggestionFilter(SuggestionAdapter paramAdapter, byte paramByte)
  {
    this(paramAdapter);
  }

  /**
   * A chosen suggestion is turned back into its name for the input box; a null name becomes the
   * text "null".
   */
  public final CharSequence convertResultToString(Object paramObject)
  {
    return ((BookDetail)paramObject).getName() + "";
  }

  protected final Filter.FilterResults performFiltering(CharSequence paramCharSequence) {
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    ArrayList localArrayList;
    // Null or empty text restores a fresh copy of every item and clears the highlight.
    if ((paramCharSequence == null) || (paramCharSequence.length() == 0)) {
      localArrayList = new ArrayList(this.adapter.allItems);
      localFilterResults.values = localArrayList;
      localFilterResults.count = localArrayList.size();

      this.adapter.setFilterPattern(null);
      return localFilterResults;
    }

    // Only the text after the last comma is used for matching.
    Object localObject = paramCharSequence.toString().toLowerCase();
    // For "tea, cof" the tail is " cof", leading space included. For "tea," the tail is empty and
    // becomes null, so nothing below matches.
    if (((String)localObject).indexOf(",") != -1) {
      localObject = ((String)localObject).substring(((String)localObject).lastIndexOf(",") + 1);
      if (((String)localObject).length() == 0) {
        localObject = null;
      }
    }
    this.adapter.setFilterPattern((String)localObject);

    localArrayList = this.adapter.allItems;
    int i = localArrayList.size();
    ArrayList localArrayList1 = new ArrayList(i);

    int j = 0;
    for (int k = 0; k < i; k++) {
      BookDetail localBookDetail = (BookDetail)localArrayList.get(k);
      // Name and cover are joined before matching, so a term can also match across the boundary
      // between them.
      String str = (localBookDetail.getName() + localBookDetail.getCover()).toLowerCase();
      // With a null pattern no book is kept, so the fallback below supplies the only entry.
      if ((this.adapter.pattern != null) && (this.adapter.pattern.matcher(str).find())) {
        localArrayList1.add(localBookDetail);
        j++;
      }
    }

    // Without matches, the typed text itself is offered as the only suggestion.
    if (j == 0) {
      // The fallback uses the full typed text, commas included, for all three fields, so getView
      // still finds a non-empty description for its letter.
      BookDetail localBookDetail = new BookDetail();
      localBookDetail.setName(paramCharSequence.toString());
      localBookDetail.setCover(paramCharSequence.toString());
      localBookDetail.setDescription(paramCharSequence.toString());
      localArrayList1.add(localBookDetail);
    }
    localFilterResults.values = localArrayList1;
    localFilterResults.count = localArrayList1.size();

    return localFilterResults;
  }

  protected final void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults) {
    this.adapter.items = ((ArrayList)paramFilterResults.values);
    // Invalidation happens only with zero results. That can occur only on the empty-text path when
    // allItems is empty, because every non-empty query yields at least the fallback entry.
    if (paramFilterResults.count > 0) {
      this.adapter.notifyDataSetChanged();
    } else {
      this.adapter.notifyDataSetInvalidated();
    }
  }
}
