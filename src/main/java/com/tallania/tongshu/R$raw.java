/*
 * Holds raw resource IDs starting at 0x7F050000, and Resources.openRawResource(id) streams each
 * file's unprocessed bytes.
 */
package com.tallania.tongshu;

public final class R$raw {
    public static final int newdatatoast = 2131034112;
    public static final int notificationsound = 2131034113;
    public static final int open = 2131034114;
    public static final int smssdk_pydb = 2131034115;

    public R$raw() {
    }
}
