/*
 * Rebuilds Ewall2Data from a Parcel through its package-private constructor, reading fields in the
 * order writeToParcel wrote them.
 */
package com.taobao.munion.ewall2;

import android.os.Parcel;
import android.os.Parcelable;

final class Ewall2DataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Ewall2Data(source, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Ewall2Data[size];
    }
}
