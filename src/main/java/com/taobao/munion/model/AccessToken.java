/*
 * Reads the "access_token" field from JSON. A null object gives a null result, and a missing field
 * gives an empty token, because optString returns an empty string.
 */
package com.taobao.munion.model;

import org.json.JSONObject;

public final class AccessToken {

    private String token;

    public static AccessToken fromJson(JSONObject json) {
        AccessToken accessToken = null;
        if (json != null) {
            try {
                accessToken = new AccessToken();
                accessToken.token = json.optString("access_token");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return accessToken;
    }

    public final String getToken() {
        return token;
    }
}
