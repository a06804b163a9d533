/*
 * Holds the four values of a token refresh as plain strings that callers read and write only
 * through the getters and setters; nothing here parses, checks or combines them.
 */
package com.bj.zchj.app.entities.login;

/**
 * Result of a token refresh; the field names keep the snake_case keys of the response, like the
 * token fields of UserInfoEntity.
 */
public class TokenEntity {

    private String access_token;
    private String token_type;
    /**
     * expires_in stays text, so parse it before any time arithmetic; like every field here it is
     * null until its setter runs.
     */
    private String expires_in;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
