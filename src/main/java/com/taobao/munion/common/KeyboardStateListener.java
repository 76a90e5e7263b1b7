/*
 * Copies each keyboard state reported by the layout into the controller's keyboardState field,
 * which hideKeyboard later checks for -3.
 */
package com.taobao.munion.common;

import com.umeng.newxp.view.widget.KeyboardListenRelativeLayout$IOnKeyboardStateChangedListener;

final class KeyboardStateListener implements
        KeyboardListenRelativeLayout$IOnKeyboardStateChangedListener {

    final SuggestEditController controller;

    KeyboardStateListener(SuggestEditController controller) {
        this.controller = controller;
    }

    @Override
    public final void onKeyboardStateChanged(int state) {
        this.controller.keyboardState = state;
    }
}
