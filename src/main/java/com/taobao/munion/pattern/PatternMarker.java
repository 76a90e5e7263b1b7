/*
 * Empty interface with no members, used only as a type tag.
 */
package com.taobao.munion.pattern;

public interface PatternMarker {
}
