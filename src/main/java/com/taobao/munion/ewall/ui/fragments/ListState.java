/*
 * Modes of a list fragment; removing its last item resets it to normal.
 */
package com.taobao.munion.ewall.ui.fragments;

public enum ListState {
	normal, delete, sync, error
}
