/*
 * Network request for keyword suggestions. Both the parameters and the URL depend on the
 * controller's current searchType, and only ewall is handled.
 */
package com.taobao.munion.common;

import com.taobao.munion.net.NetRequest;
import com.taobao.munion.net.RequestConfig;

public class SuggestEditController$SearchRequest extends NetRequest {
        final SuggestEditController controller;

        public SuggestEditController$SearchRequest(SuggestEditController controller, String keyword) {
            super();
            this.controller = controller;
            // For any type other than ewall, the request is built with no parameters.
            switch (this.controller.searchType) {
                case ewall:
                    addParam("code", "utf-8");
                    addParam("extras", "1");
                    addParam("q", keyword);
                    break;
            }
        }

        @Override
        public final String getUrl() {
            String path = null;
            switch (this.controller.searchType) {
                case ewall:
                    path = "http://suggest.taobao.com/sug?";
                    break;
            }
            // For any type other than ewall, this returns null.
            return path;
        }

        @Override
        protected final void buildConfig() {
            config = new RequestConfig();
            config.applyDefaults();
            // A fresh config is created and given its defaults before it is passed to setupConfig.
            setupConfig(config);
        }

        @Override
        protected final void onFinish() {
        }
    }
