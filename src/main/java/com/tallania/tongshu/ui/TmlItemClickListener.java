package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tallania.tongshu.model.TemplateItem;

final class TmlItemClickListener implements AdapterView.OnItemClickListener {
   final TmlActivity activity;

   TmlItemClickListener(TmlActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Position 0 and the footer are not templates; any other row opens its template as the
      // list rows of the other template lists do.
      if(position != 0 && view != this.activity.footerView) {
         // the adapter's items are positions, so the template is read from the list (the
         // pull-to-refresh header is row 0)
         TemplateItem template = (TemplateItem)this.activity.items.get(position - 1);
         if(template != null) {
            Intent intent = new Intent(this.activity, LoginAction.class);
            Bundle bundle = new Bundle();
            bundle.putString("tpl_id", String.valueOf(template.getPage()));
            bundle.putSerializable("name", template.getTemplateName());
            bundle.putString("cover_url", template.getThumbImg());
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
         }
      }
   }
}
