/*
 * Parcelable creator that rebuilds LockPatternView.SavedState from a Parcel through its Parcel
 * constructor. It also allocates typed arrays of empty slots when unparcelling arrays.
 */
package com.taobao.munion.pattern;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 读取PatternView 的一些状态信息
 */
final class PatternParcelCreator implements Parcelable.Creator<LockPatternView.SavedState> {
    /** {@inheritDoc} */
    @Override
    public final LockPatternView.SavedState createFromParcel(Parcel in) {
        return new LockPatternView.SavedState(in);
    }

    /** {@inheritDoc} */
    @Override
    public final LockPatternView.SavedState[] newArray(int size) {
        // Every slot is null; the Parcelable framework fills them afterwards.
        return new LockPatternView.SavedState[size];
    }
}
