/*
 * Opens SchoolDetail for one school by handing ToastUtil.startActivity the school id and name as
 * the schoolId and schoolName pairs, with the adapter's activity as the caller; SectionAdapter
 * passes a school's page as the id.
 */
package com.tallania.tongshu.adapter;

import android.view.View;

import com.tallania.tongshu.ui.SchoolDetail;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class SchoolClickListener implements View.OnClickListener {
    final SectionAdapter adapter;
    private final int schoolId;
    private final String schoolName;

    SchoolClickListener(SectionAdapter sectionAdapter, int schoolId, String schoolName) {
        this.adapter = sectionAdapter;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
    }

    @Override
    public void onClick(View view) {
        ToastUtil.startActivity(adapter.activity, SchoolDetail.class, new BasicNameValuePair("schoolId", String.valueOf(schoolId)), new BasicNameValuePair("schoolName", schoolName));
    }
}
