/*
 * Switches gender between Register's two buttons: the clicked one is disabled and the other
 * enabled. genderType becomes 1 for the male button and 2 for any other view.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class GenderSelectListener implements OnClickListener {
    final Register register;

    GenderSelectListener(Register registerparam) {
        super();
        register = registerparam;
    }

    @Override
    public final void onClick(View view) {
		if (view == register.maleButton) {
			register.maleButton.setEnabled(false);
			register.femaleButton.setEnabled(true);
			register.genderType = 1;
		} else {
			register.maleButton.setEnabled(true);
			register.femaleButton.setEnabled(false);
			register.genderType = 2;
		}
    }
}
