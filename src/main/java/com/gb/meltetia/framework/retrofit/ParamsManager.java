/*
 * Collects request parameters in a chainable map; a repeated key overwrites the earlier value.
 */
package com.gb.meltetia.framework.retrofit;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ParamsManager {

    private Map<String, Object> params;

    public ParamsManager() {
        params = new HashMap<>();
    }

    public ParamsManager addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> create() {
        // Returns the live map, so later addParams calls still show in it.
        return params;
    }

    public RequestBody convert2RequestBody() {
        return RequestBodyUtils.convert(params);
    }

}
