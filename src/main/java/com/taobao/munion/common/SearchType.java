/*
 * Three kinds of search, with names in lower case.
 */
package com.taobao.munion.common;

enum SearchType {
	ewall, app, tuan
}
