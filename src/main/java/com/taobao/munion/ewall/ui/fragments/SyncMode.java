/*
 * Two-value mode for list syncing, either sync or notSync.
 */
package com.taobao.munion.ewall.ui.fragments;

enum SyncMode {
    sync, notSync
}
