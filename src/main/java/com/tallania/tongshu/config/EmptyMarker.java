/*
 * Declares an empty final class with no fields or methods.
 */
package com.tallania.tongshu.config;

public final class EmptyMarker {
}
