package com.example.unitv.model;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    /**
     * The nested user object holding the username, password and status strings.
     */
    @SerializedName("user_info")
    public User userInfo;
    
    @SerializedName("auth")
    public int auth;
    
    @SerializedName("message")
    public String message;

    public static class User {
        @SerializedName("username")
        public String username;
        
        @SerializedName("password")
        public String password;
        
        @SerializedName("status")
        public String status;
    }
}
