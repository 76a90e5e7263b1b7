/*
 * On pull-to-refresh, requests page 1 of the current modeler with action 2, which makes
 * ModelerDetailHandler reset paging and replace itemList.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class ModelerDetailRefreshListener implements OnRefreshListener {

    final ModelerDetail modelerDetail;

    ModelerDetailRefreshListener(ModelerDetail modelerDetail) {
        this.modelerDetail = modelerDetail;
    }

    @Override
    public final void onRefresh() {
        this.modelerDetail.loadData(this.modelerDetail.modelerId, 1, this.modelerDetail.listHandler, 2);
    }
}
