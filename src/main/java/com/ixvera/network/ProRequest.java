/*
 * Collects the URL, headers, parameters, image paths and loading-dialog settings for one HTTP
 * call, then hands the whole builder to NoHttpRequestImpl. ProRequest.get creates a new builder
 * for each request; callers chain setters and end with build(), followed by getAsync or postAsync
 * as the WeChat activities do.
 */
package com.ixvera.network;

import android.app.Activity;

import com.ixvera.network.noHttp.core.NetSetting;
import com.ixvera.network.noHttp.core.NoHttpRequestImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProRequest {
    public static RequestBuilder get(Activity activity) {
        return new RequestBuilder(activity);
    }

    public static final class RequestBuilder {
        public String mUrl;
        public boolean isLoading;
        public String mLoadingMessage;

        public Map<String, Object> header;
        public Activity mContext;
        public Map<String, Object> params;
        public Map<String, List<String>> images;

        private RequestBuilder(Activity context) {
            mContext = context;
            params = new HashMap<>();
            images = new HashMap<>();
            // Accept-Serial is added only when NetSetting returns a header map. If it returns
            // null, addHeader creates a new map on first use, and that map has no Accept-Serial.
            header = NetSetting.getInstance().getHeaders();
            if (header != null) {
                header.put("Accept-Serial", "YOUR_ACCEPT_SERIAL");
            }
        }

        public RequestBuilder setUrl(String url) {
            mUrl = url;
            return this;
        }

        /**
         * 设置加载框显示隐藏
         */
        public RequestBuilder setLoading(boolean isLoading) {
            this.isLoading = isLoading;
            return this;
        }

        public RequestBuilder setLoadingMessage(String message) {
            this.mLoadingMessage = message;
            return this;
        }

        public RequestBuilder addHeader(String key, Object value) {
            if (header == null) {
                this.header = new HashMap<>();
            }
            header.put(key, value);
            return this;
        }

        /**
         * Replaces the whole map and drops values added earlier with addParam. If a null map is
         * passed, the next addParam call creates a new one.
         */
        public RequestBuilder addParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder addParam(String key, Object value) {
            // Null values are skipped, so the key is left out rather than sent empty.
            if (value == null) return this;
            if (params == null) {
                this.params = new HashMap<>();
            }
            params.put(key, value);
            return this;
        }


        /**
         * Each call stores a one-element list under key and replaces any earlier path list for
         * that key.
         */
        public RequestBuilder upLoadImage(String key, String value) {
            List<String> path = new ArrayList<>();
            path.add(value);
            images.put(key, path);
            return this;
        }


        /**
         * Replaces every earlier image entry. The cast is unchecked, so a value that is not a
         * List<String> fails only when it is later read as one.
         */
        public RequestBuilder upLoadImages(Map<String, ?> value) {
            this.images = (Map<String, List<String>>) value;
            return this;
        }

        /**
         * Passes this builder object itself, not a snapshot, together with the activity it was
         * created with.
         */
        public NoHttpRequestImpl build() {
            return new NoHttpRequestImpl(this, mContext);
        }
    }
}
