package com.taobao.munion.ewall.ui.fragments;

import com.taobao.munion.net.ApiRequest;
import com.taobao.munion.net.ResponseParser;

/**
 * Request for search suggestions for one query string.
 */
public class SearchDemo$SearchRequest extends ApiRequest {
     final SearchDemo searchDemo;
    public SearchDemo$SearchRequest(SearchDemo searchDemo, String q) {
        super();
        this.searchDemo = searchDemo;

        addParam("code", "utf-8");
        addParam("extras", "1");
        // Only the query is added encoded; the two fixed params are added as they are.
        addEncodedParam("q", q);

    }

    @Override
    protected final void createParser() {
        this.parser = new ResponseParser();
        // The parser is configured before it is handed to setParser.
        this.parser.configure();
        setParser(this.parser);
    }

    @Override
    public final String getUrl() {
        return "http://suggest.taobao.com/sug?";

    }

    @Override
    protected final void cleanup() {

    }

}
