/*
 * Query for the suggest service. The constructor adds the charset, the extras flag and the search
 * text, the last through addEncodedParam. buildConfig starts from a fresh RequestConfig with
 * defaults before setupConfig applies this request's settings.
 */
package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.net.NetRequest;
import com.taobao.munion.net.RequestConfig;

public class SearchDemo$SearchRequest extends NetRequest {
     final SearchDemo searchDemo;
    public SearchDemo$SearchRequest(SearchDemo searchDemo, String q) {
        super();
        this.searchDemo = searchDemo;

        addParam("code", "utf-8");
        addParam("extras", "1");
        addEncodedParam("q", q);

    }

    @Override
    protected final void buildConfig() {
        this.config = new RequestConfig();
        this.config.applyDefaults();
        setupConfig(this.config);
    }

    @Override
    public final String getUrl() {
        return "http://suggest.taobao.com/sug?";

    }

    @Override
    protected final void onFinish() {

    }

}
