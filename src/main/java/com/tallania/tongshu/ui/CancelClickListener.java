/*
 * Closes the Register activity when its cancel view is clicked, by calling finish on it.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener {
    final Register register;

    CancelClickListener(Register registerparam) {
        super();
        register = registerparam;
    }

    @Override
    public final void onClick(View view) {
		register.finish();
    }
}
