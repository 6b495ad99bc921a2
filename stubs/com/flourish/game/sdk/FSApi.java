package com.flourish.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.flourish.game.sdk.model.SDKUserInfo;

import java.util.UUID;

/**
 * Stand-in for the Flourish SDK (sign-in and billing are not rebuilt here). At init the player
 * agrees (100) and the SDK is ready (1); login makes up a user; pay answers unpaid (0); a policy
 * document is a plain dialog naming it.
 */
public class FSApi {
    private static final FSApi INSTANCE = new FSApi();
    private static final int GAME_ID = 1001;

    private SDKCallback callback;
    private FSPayInfo lastPayInfo;
    private FSGamePlayerInfo lastPlayerInfo;

    public static FSApi getInstance() {
        return INSTANCE;
    }

    public int getGameId() {
        return GAME_ID;
    }

    public void initSDK(Activity activity, SDKCallback callback) {
        this.callback = callback;
        callback.onInitResult(100);
        callback.onInitResult(1);
    }

    public void login(Activity activity) {
        SDKUserInfo user = new SDKUserInfo();
        user.uid = UUID.randomUUID().toString();
        user.uname = "player-" + user.uid.substring(0, 8);
        user.openid = UUID.randomUUID().toString();
        user.sessionId = UUID.randomUUID().toString();
        user.time = System.currentTimeMillis() / 1000;
        user.sign = UUID.randomUUID().toString().replace("-", "");
        callback.onLoginResult(1, user);
    }

    public void logout(Activity activity) {
        callback.onLogoutResult(1);
    }

    public void pay(Activity activity, FSPayInfo info) {
        lastPayInfo = info;
        callback.onPayResult(0);
    }

    public void submitPlayerData(Activity activity, FSGamePlayerInfo info) {
        lastPlayerInfo = info;
    }

    public void popupPrivacyPolicyDialog(Activity activity, String document) {
        new AlertDialog.Builder(activity).setTitle(document).setMessage(document)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showPrivacyPolicy(Activity activity, SDKCallback.PrivacyPolicyCallBack policyCallBack) {
        policyCallBack.onClick(100);
    }

    /** For tests: what the last pay call and player data report carried. */
    public FSPayInfo lastPayInfo() {
        return lastPayInfo;
    }

    public FSGamePlayerInfo lastPlayerInfo() {
        return lastPlayerInfo;
    }

    /** For tests: the game's callback, to raise what only the SDK raises (such as onExit). */
    public SDKCallback callback() {
        return callback;
    }
}
