/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.tallania.tongshu.view;

public interface PlaceholderMarker {
}
