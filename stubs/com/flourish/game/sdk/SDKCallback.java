package com.flourish.game.sdk;

import com.flourish.game.sdk.model.SDKUserInfo;

/**
 * Stand-in for the Flourish SDK's callback, through which the SDK reports each result to the game.
 */
public abstract class SDKCallback {
    public abstract void onInitResult(int code);

    public abstract void onLoginResult(int status, SDKUserInfo userInfo);

    public abstract void onLogoutResult(int status);

    public abstract void onPayResult(int status);

    public abstract void onExit();

    /** The answer to the privacy policy dialog. */
    public interface PrivacyPolicyCallBack {
        void onClick(int code);
    }
}
