/*
 * Callback interface that receives the indexes of removed items.
 */
package com.taobao.munion.view.list;

public interface ItemsRemovedCallback {

	void onItemsRemoved(int[] indexes);
}
