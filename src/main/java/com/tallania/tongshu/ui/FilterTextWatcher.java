/*
 * Text watcher for the Contact search box. Each change passes the whole current text to the
 * contact adapter's filter, which runs asynchronously and republishes the list; the before and
 * after callbacks do nothing.
 */
package com.tallania.tongshu.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Referenced classes of package com.tallania.tongshu.ui:
//            Contact

final class FilterTextWatcher
    implements TextWatcher
{

    FilterTextWatcher(Contact contact1)
    {
        contact = contact1;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int l)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int l)
    {
        contact.adapter.getFilter().filter(charsequence);
    }

    final Contact contact;
}
