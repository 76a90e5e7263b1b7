/*
 * Callback interface that receives the tag string of a clicked tab.
 */
package com.taobao.munion.ewall2;

public interface BottomTabListener {

	void onTabClick(String tag);
}
