/*
 * Holds the session identifier returned after login; the setter returns the same object so calls
 * can be chained.
 */
package com.sydavel.fbc.entity.profile;

import java.io.Serializable;

public class LoginRespBean implements Serializable {
    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public LoginRespBean setSession_id(String session_id) {
        this.session_id = session_id;
        return this;
    }
}
