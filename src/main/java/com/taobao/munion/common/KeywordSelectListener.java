/*
 * Receives a keyword chosen by the user, as plain text.
 */
package com.taobao.munion.common;

public interface KeywordSelectListener {

	void onKeywordSelected(String keyword);
}
