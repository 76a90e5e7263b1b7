/*
 * Groups five public strings so they travel as one object.
 */
package com.tallania.tongshu.model;

public final class StringBundle {
	public String text1;
	public String text2;
	public String text3;
	public String text4;
	public String text5;

	public StringBundle() {
		super();
	}
}
