/*
 * Declares the results an authentication request reports: a middleware or Xtream success with the
 * parsed reply, or an error given as text or as a throwable.
 */
package com.example.unitv.auth;

import com.example.unitv.model.AuthenticationMiddleware;
import com.example.unitv.model.UserInfo;

/**
 * Callback interface for authentication results.
 */
public interface AuthenticationCallback {
    void onMiddlewareSuccess(AuthenticationMiddleware result);
    void onXtreamSuccess(UserInfo result);
    void onError(String error);
    void onError(Throwable throwable);
}
