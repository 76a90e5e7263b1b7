/*
 * One photo from the media store: its id, file path, date-taken string and a selection flag that
 * the picker screens toggle. It travels between activities as a Parcelable in list extras and
 * sorts newest first.
 */
package com.tallania.tongshu.photo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Item implements Parcelable, Serializable,Comparable{
	
	int photoId;
	String dateTaken;
	String path;
	boolean selected;
	
	public Item() {
		super();
		this.selected = false;
	}
	public Item(int photoId,String path,String dateTaken){
		super();//父类初始化
		this.photoId = photoId;
		this.path = path;
		this.dateTaken = dateTaken;
	}
	
	public final int getPhotoId() {
		return photoId;
	}
	public final void setSelected(boolean select){
		this.selected = select;
	}
	public final boolean isSelected(){
		return this.selected;
	}
	public final String getPath() {
		return path;
	}
	@Override
	public int compareTo(Object another) {
		Item n = (Item) another;
		// String order is reversed, so a later date comes first: "200" against "100" gives -1.
		// Both items need a non-null dateTaken.
		return dateTaken.compareTo(n.dateTaken)>0?-1:(dateTaken.compareTo(n.dateTaken)<0?1:0);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public String toString() {
		return "PhotoItem [photoID=" + photoId + ", select=" + selected + "]";
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields go out as int, string, string, then selected as 1 or 0; the creator must read
		// them back in this same order.
		dest.writeInt(photoId);
		dest.writeString(path);
		dest.writeString(dateTaken);
		
		if(selected){
			dest.writeInt(1);
		}else{
			dest.writeInt(0);
		}
	}
	public static final Parcelable.Creator CREATOR = new ItemCreator();
}
