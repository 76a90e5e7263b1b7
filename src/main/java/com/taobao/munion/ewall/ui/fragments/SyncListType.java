/*
 * Tags which of the two product lists, synced or not yet synced, an updateList call fills.
 */
package com.taobao.munion.ewall.ui.fragments;

public enum SyncListType {

	syncList, notSyncList;

}
