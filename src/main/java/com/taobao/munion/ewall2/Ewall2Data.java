/*
 * Holds the page URLs and counters for the points-wall webview screens, filled from a server JSON
 * response. parseJson reads the "ecom" object, passes each page URL through addPageModeParams, and
 * also pushes the wake config and two codes into shared singletons, so parsing has effects beyond
 * this object. Each URL ends up with the mmusdkwakeup parameter moved to the end of its query by
 * stripQueryParam. Instances cross Android components as a Parcelable, and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.taobao.munion.ewall2;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.taobao.munion.net.ResponseData;
import com.taobao.munion.util.StringUtils;
import com.taobao.munion.net.WakeConfig;
import com.taobao.munion.net.WakeListManager;
import com.umeng.newxp.controller.ExchangeDataService;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 积分墙v2 webview 的 url 等的 Model。
 */
public class Ewall2Data implements Parcelable {
    public String mainFrameUrl; // 积分墙主页
    public String homeUrl; // 计分墙任务主页
    public String recommendUrl; // 计分墙推荐列表
    public String historyUrl; // 计分列表历史
    public int sortOrder;
    public int sourceType;
    public String extraKey;
    public int credit; // 应用程序当前积分

    public int wallCount; // 积分墙的个数

    public Ewall2Data() {

    }

    public Ewall2Data(Ewall2Data data) {
        // A null or identical source leaves every field at its default.
        if (this == data || data == null) {
            return;
        }

        mainFrameUrl = data.mainFrameUrl;
        homeUrl = data.homeUrl;
        recommendUrl = data.recommendUrl;
        historyUrl = data.historyUrl;
        sortOrder = data.sortOrder;
        sourceType = data.sourceType;
        extraKey = data.extraKey;
        credit = data.credit;
        wallCount = data.wallCount;
    }

    /**
     * 使用Ewall2的解析方法解析umeng的数据。
     */
    public Ewall2Data(com.umeng.newxp.net.o data) {
        // Runs the same parse as loadFrom, on the JSON object the argument holds.
        JSONObject json = data.t;
        parseJson(json);
    }

    /**
     * 增加mmusdkwakeup参数
     */
    public static String addWakeupParam(String url) {
        if (!url.contains("?")) {
            url += "?mmusdkwakeup=1";
        } else {
            StringBuffer buffer = new StringBuffer(url);
            int in = buffer.indexOf("?") + 1; // after ?
            buffer.insert(in, "mmusdkwakeup=1&");
            url = buffer.toString();
        }
        return stripQueryParam(url, "mmusdkwakeup");
    }

    /**
     * 将url中以queryParamName开头的query参数移到末尾（多个时只保留最后一个）。
     */
    private static String stripQueryParam(String url, String queryParamName) {
        if (url == null) {
            return url;
        }
        if (!url.contains(queryParamName)) {
            return url;
        }

        String result = url;
        try {
            URL urlItem = new URL(url);
            String query = urlItem.getQuery();
            if (query == null || query.trim().length() <= 0) {
                return url;
            }

            StringBuilder sb = new StringBuilder();
            // With one parameter or fewer there is nothing to reorder, so the URL is returned as
            // is.
            String[] querys = query.split("&");
            if (querys == null || querys.length <= 1) {
                return url;
            }

            String bdst = "";
            for (String q : querys) {
                // Matching is by prefix, so any parameter whose text starts with the name counts;
                // when several match, only the last one is kept.
                if (q != null && !q.trim().startsWith(queryParamName)) {
                    sb.append(q).append("&");
                } else if (q != null) {
                    bdst = q.trim();
                }
            }

            sb.append(bdst);
            // The URL is rebuilt from protocol, authority, path and any fragment after "#".
            result = urlItem.getProtocol() + "://" + urlItem.getAuthority()
                    + urlItem.getPath() + "?" + sb.toString()
                    + (urlItem.getRef() != null ? "#" + urlItem.getRef() : "");
        } catch (MalformedURLException e) {
        }

        // A malformed URL falls through with result still equal to the input.
        return result;
    }

    /**
     * 根据Http response 来初始化
     */
    public static void loadFrom(Ewall2Data data, ResponseData responseData) {
        JSONObject json = responseData.getJsonObject();
        data.parseJson(json);
    }

    private void parseJson(JSONObject json) {
        if (json != null) {
            JSONObject ecomJson = json.optJSONObject("ecom");
            if (ecomJson != null) {
                // optString gives "" for a missing key, and an empty URL is kept empty.
                mainFrameUrl = addPageModeParams(ecomJson
                        .optString("mainframe"));
                homeUrl = addPageModeParams(ecomJson.optString("homepage"));
                recommendUrl = addPageModeParams(ecomJson
                        .optString("recommend"));
                historyUrl = addPageModeParams(ecomJson.optString("history"));

                String refpid = ecomJson.optString("refpid");
                String umengSourceCode = ecomJson.optString("e");
                // 解析唤醒策略。
                JSONObject wakeList = ecomJson.optJSONObject("wakelist");
                // The parsed config replaces the one held by the shared WakeListManager instance.
                WakeConfig config = WakeConfig.parse(wakeList);
                WakeListManager.getInstance().setConfig(config);
                ExchangeDataService.getVerInfo().b(umengSourceCode);
                ExchangeDataService.getVerInfo().c(refpid);
                String creditStr = ecomJson.optString("credit");
                if (creditStr != null) {
                    // optString gives "" for a missing key, which makes valueOf throw, so a
                    // missing or non-numeric credit becomes 0.
                    try{
                        this.credit = Integer.valueOf(creditStr.toString());
                    }catch(Exception e){
                        this.credit = 0;
                    }
                }
            }

            // The wall count is read from the top-level object, even when "ecom" is absent.
            JSONArray walls = json.optJSONArray("walls");
            if (walls != null) {
                wallCount = walls.length();
            } else {
                wallCount = 0;
            }
        }
    }

    /**
     * 给mainframe、homepage、recommend、history 的url加上<b>pagemode=1</b>等参数。
     */
    private static String addPageModeParams(String url) {
        if (url == null || url.length() == 0) {
            return url;
        }
        String result;
        if (Build.VERSION.SDK_INT >= 11) {
            if (!url.contains("?")) {
                result = url + "?pagemode=1&mmusdk=1&mmusdkwakeup=1";
            } else {
                StringBuffer buffer = new StringBuffer(url);
                int in = buffer.indexOf("?") + 1; // after ?
                buffer.insert(in, "pagemode=1&mmusdk=1&mmusdkwakeup=1&");
                result = buffer.toString();
            }
        } else {
            if (!url.contains("?")) {
                result = url + "?pagemode=1&mmusdkwakeup=1";
            } else {
                StringBuffer buffer = new StringBuffer(url);
                int in = buffer.indexOf("?") + 1; // after ?
                buffer.insert(in, "pagemode=1&mmusdkwakeup=1&");
                result = buffer.toString();
            }
        }

        return stripQueryParam(result, "mmusdkwakeup");
    }

    /**
     * 判断mainFrameUrl、homeUrl、recommendUrl、historyUrl 是否至少有一个
     */
    public final boolean hasAnyUrl() {
        // Only the four page URLs count; credit and wallCount are ignored.
        return StringUtils.hasText(mainFrameUrl)
                || StringUtils.hasText(homeUrl)
                || StringUtils.hasText(recommendUrl)
                || StringUtils.hasText(historyUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor below.
        dest.writeString(mainFrameUrl);
        dest.writeString(homeUrl);
        dest.writeString(recommendUrl);
        dest.writeString(historyUrl);
        dest.writeString(extraKey);
        dest.writeInt(sortOrder);
        dest.writeInt(sourceType);
        dest.writeInt(credit);
        dest.writeInt(wallCount);
    }

    private Ewall2Data(Parcel source) {
        mainFrameUrl = source.readString();
        homeUrl = source.readString();
        recommendUrl = source.readString();
        historyUrl = source.readString();
        extraKey = source.readString();
        sortOrder = source.readInt();
        sourceType = source.readInt();
        credit = source.readInt();
        wallCount = source.readInt();
    }

    /**
     * Package-private entry so Ewall2DataCreator can reach the private Parcel constructor; the
     * byte only distinguishes the signature.
     */
    Ewall2Data(Parcel source, byte unused) {
        this(source);
    }

    public static final Creator CREATOR = new Ewall2DataCreator();
}
