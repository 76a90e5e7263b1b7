/*
 * Hides the soft keyboard on click. Any view in the window can supply the token, and
 * avatarLayout's is used here, with flags 0.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class HideKeyboardListener implements OnClickListener {
    final Register register;

    HideKeyboardListener(Register registerparam) {
        super();
        register = registerparam;
    }

    @Override
    public final void onClick(View view) {
        register.inputMethodManager.hideSoftInputFromWindow(register.avatarLayout.getWindowToken(), 0);
    }
}
