/*
 * Product model built from JSON using the public KEY_ names. fromJson copies the fields and
 * formats the price, and fromJsonArray applies fromJson to each array element. The selected flag
 * is the only state that changes after parsing.
 */
package com.taobao.munion.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProductItem {

    public static String KEY_IS_SYNC = "isSync";

    public static String KEY_ITEM_ID = "itemId";

    public static String KEY_ID = "id";

    public static String KEY_TITLE = "title";

    public static String KEY_CATEGORY = "category";

    public static int FLAG_TRUE = 1;

    public static int FLAG_FALSE = 0;

    public static String KEY_IMAGE_URL = "imageUrl";

    public static String KEY_PRICE = "price";

    public static String KEY_URL = "url";

    public static int STATE_ON = 1;

    public static int STATE_OFF = 0;

    private boolean selected;

    /**
     * 标题
     */
    private String title;

    /**
     * This field is filled from the "id" key; the separate "itemId" key goes into itemId.
     */
    private String productId;

    private String itemId;

    private int isSync;

    /**
     * 标签
     */
    private String category;

    /**
     * 图片地址
     */
    private String imageUrl;

    /**
     * 格式化后的价格
     */
    private String formattedPrice;

    private String url;

    public static ProductItem fromJson(JSONObject json) {
        ProductItem productItem = null;
        if (json != null) {
            try {
                productItem = new ProductItem();
                productItem.title = json.optString(KEY_TITLE);
                productItem.productId = json.optString(KEY_ID);
                productItem.itemId = json.optString(KEY_ITEM_ID);
                // A missing or non-numeric isSync becomes 0.
                productItem.isSync = json.optInt(KEY_IS_SYNC);
                productItem.category = json.optString(KEY_CATEGORY);
                productItem.imageUrl = json.optString(KEY_IMAGE_URL);
                // Uses two decimals in the default locale: 12.5 becomes "12.50", and a missing
                // price becomes "NaN" because optDouble returns NaN.
                productItem.formattedPrice = String.format("%.2f", json.optDouble(KEY_PRICE));
                productItem.url = json.optString(KEY_URL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return productItem;
    }

    /**
     * A null or empty array returns null rather than an empty list.
     */
    public static ArrayList fromJsonArray(JSONArray json) {
        ArrayList productItemList = null;
        try {
            if (json != null && json.length() > 0) {
                productItemList = new ArrayList();
                for (int i = 0; i < json.length(); i++) {
                    // An element that is not an object throws here and is caught below, so the
                    // items parsed before it are still returned.
                    productItemList.add(ProductItem.fromJson(json.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return productItemList;
    }

    public final String getItemId() {
        return itemId;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getUrl() {
        return url;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getFormattedPrice() {
        return formattedPrice;
    }

    public final boolean isSelected() {
        return selected;
    }
}
