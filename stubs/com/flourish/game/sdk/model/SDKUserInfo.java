package com.flourish.game.sdk.model;

/**
 * Stand-in for the Flourish SDK's signed-in user.
 */
public class SDKUserInfo {
    public String uid;
    public String uname;
    public String openid;
    public String sessionId;
    public long time;
    public String sign;
}
