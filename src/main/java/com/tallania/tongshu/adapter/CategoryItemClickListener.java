/*
 * Opens the template tapped in a category grid. The clicked TemplateItem goes to an
 * OpenBookRunnable run on a five-thread pool made for that click, and shutdown lets the pool end
 * once the task finishes.
 */
package com.tallania.tongshu.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.tallania.tongshu.model.TemplateItem;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryAdapter adapter;

    CategoryItemClickListener(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TemplateItem book = (TemplateItem) parent.getItemAtPosition(position);
        ExecutorService pool = Executors.newFixedThreadPool(5);
        pool.execute(new OpenBookRunnable(this, book));
        pool.shutdown();
    }
}
