/*
 * Shows one button whose clicks reach onClick, where its case takes no action.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tallania.tongshu.R;

public class MyZoneActivity extends Activity implements View.OnClickListener {
   
   private Button actionButton;
   
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.my_zone_user_work_count:
            break;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_zone);
      
      // This button's id is the only one onClick handles.
      actionButton = (Button) findViewById(R.id.my_zone_user_work_count);
      actionButton.setOnClickListener(this);
   }
}
