/*
 * Callback interface that receives the position of a selected item.
 */
package com.taobao.munion.listener;

public interface ItemSelectionCallback {

	void onItemSelected(int position);
}
