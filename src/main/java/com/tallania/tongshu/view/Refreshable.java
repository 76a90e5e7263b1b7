/*
 * Contract with a single no-argument refresh() method for implementers to provide.
 */
package com.tallania.tongshu.view;

public abstract interface Refreshable {
	abstract public void refresh();
}
