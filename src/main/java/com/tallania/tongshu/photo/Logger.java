/*
 * Two-level logging sink taking a tag and message, returning an int.
 */
package com.tallania.tongshu.photo;

public interface Logger
{
    int debug(final String p0, final String p1);
    
    int info(final String p0, final String p1);
}
