/*
 * View subclass with no drawing or touch code; its body holds a constructor and a SavedState read
 * from a Parcel through PatternParcelCreator.
 */
package com.taobao.munion.pattern;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The lock pattern view; only its saved state is used.
 */
public class LockPatternView extends View {

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static class SavedState extends View.BaseSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = new PatternParcelCreator();

		SavedState(Parcel in) {
			super(in);
		}
	}
}
