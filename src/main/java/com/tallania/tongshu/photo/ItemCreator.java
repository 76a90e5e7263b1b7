/*
 * Rebuilds an Item from a Parcel.
 */
package com.tallania.tongshu.photo;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemCreator implements Parcelable.Creator
{
    public final Object createFromParcel(final Parcel parcel) {
        final Item item = new Item();
        item.photoId = parcel.readInt();
        item.path = parcel.readString();
        item.dateTaken = parcel.readString();
        // The reads must follow the order the values were written: id, path, date, then a flag
        // where only 1 means selected and any other value means not.
        if (parcel.readInt() == 1) {
            item.selected = true;
        }
        else {
            item.selected = false;
        }
        return item;
    }
    
    public final Object[] newArray(final int n) {
        return new Item[n];
    }
}
