package com.example.unitv.model;

import com.google.gson.annotations.SerializedName;

/**
 * Resposta do middleware de autenticação (getEaiAuth). "server" é a URL base do servidor Xtream,
 * sem barra final; "validity" é a validade em dias.
 */
public class AuthenticationMiddleware {
    /**
     * Fields missing from the JSON keep Gson defaults: success false, validity 0, strings null.
     */
    @SerializedName("success") private boolean success;
    @SerializedName("message") private String message;
    @SerializedName("server") private String server;
    @SerializedName("username") private String username;
    @SerializedName("password") private String password;
    @SerializedName("validity") private int validity;
    @SerializedName("user_agent") private String userAgent;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getServer() { return server; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
    public int getValidity() { return validity; }
    public String getUserAgent() { return userAgent; }
}
