/*
 * Holds one menu resource ID, 0x7F0E0000, for use with MenuInflater.inflate.
 */
package com.tallania.tongshu;

public final class R$menu {
    public static final int main = 2131623936;

    public R$menu() {
    }
}
