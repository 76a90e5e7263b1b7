package com.tallania.tongshu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Dialog choice that takes a photo into temp.jpg on the external storage. Request code 1 marks
 * the result.
 */
final class CameraCaptureListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;

  CameraCaptureListener(SettingActivity paramSettingActivity)
  {
    this.activity = paramSettingActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    localIntent.putExtra(MediaStore.EXTRA_OUTPUT,
        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
    this.activity.startActivityForResult(localIntent, 1);
  }
}
