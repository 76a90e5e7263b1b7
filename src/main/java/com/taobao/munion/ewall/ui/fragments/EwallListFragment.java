package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.model.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page filled by a loader; selectedItems are the rows a delete is about.
 */
public class EwallListFragment extends ItemListFragment {

	FavoritesLoader loader;

	List<ProductItem> selectedItems = new ArrayList<ProductItem>();
}
