/*
 * Holds two int fields plus an arbitrary attached value object.
 */
package com.taobao.munion.cache;

public final class Pair {
    public int first = 0;
    public int second = 0;
    public Object value;

    public Pair(int fv, int sv) {
	this.first = fv;
	this.second = sv;

    }

}
