/*
 * Dialog choice that opens a picker for an image from the device's external image store; the
 * chosen picture comes back to SettingActivity.onActivityResult under request code 2, which sets
 * it apart from the camera choice's code 1.
 */
package com.tallania.tongshu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

final class AlbumPickListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;

  AlbumPickListener(SettingActivity paramSettingActivity)
  {
    this.activity = paramSettingActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent("android.intent.action.GET_CONTENT", null);
    localIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    this.activity.startActivityForResult(localIntent, 2);
  }
}
