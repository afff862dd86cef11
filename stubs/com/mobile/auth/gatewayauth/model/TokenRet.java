package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for a one-click login answer (see com.mobile.auth.gatewayauth.PhoneNumberAuthHelper): code, message, token. */
public class TokenRet {

    /**
     * The message is stored and written to JSON but has no getter here, unlike the SDK's TokenRet,
     * which offers getMsg.
     */
    private String code, msg, token;

    public static TokenRet fromJson(String json) {
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("code", code).put("msg", msg).putOpt("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    private TokenRet() {
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
