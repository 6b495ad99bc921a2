/*
 * Reports SDK results to Unity: each typed helper calls callback with a fixed callback type,
 * callback wraps type, code and data into a JSON object, and unity3dSendMessage delivers that text
 * to the OnSDKCallback method of the MainControl object. The code is SUCCESS (1) or FAIL (0), and
 * many callers pass an empty string as data.
 */
package com.evdetix.yyss.qk;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Unity3DCallback {
    private static final String TAG = "Unity3DCallback";

    public static final int SUCCESS = 1;
    public static final int FAIL = 0;

    public static final String CALLBACKTYPE_InitSDK = "InitSDK";
    public static final String CALLBACKTYPE_Login = "Login";
    public static final String CALLBACKTYPE_Logout = "Logout";
    public static final String CALLBACKTYPE_Pay = "Pay";
    public static final String CALLBACKTYPE_ExitSDK = "ExitSDK";
    public static final String CALLBACKTYPE_switchUserRequest = "switchUserRequest";
    public static final String CALLBACKTYPE_SwitchUser = "SwitchUser";
    public static final String CALLBACKTYPE_QueryMissOrder = "QueryMissOrder";

    public static void unity3dSendMessage(String data){
        Log.d(TAG, "send message to Unity3D, message data=" + data);
        Log.d(TAG, "send message to Unity3D, message data=" + "  OnQuickSDKCallback");
        // Both names must match a GameObject and a method on the Unity side for the message to be
        // handled there.
        UnityPlayer.UnitySendMessage("MainControl", "OnSDKCallback", data);
    }

    /**
     * For example doLoginCallback(SUCCESS, "u1") sends a JSON object with callbackType Login, code
     * 1 and data u1; a null data removes the data key instead of writing null.
     */
    public static void callback(String callbackType, int code, Object data)
    {
        try {
            JSONObject jobject = new JSONObject();
            jobject.put("callbackType", callbackType);
            jobject.put("code", code);
            jobject.put("data", data);
            unity3dSendMessage(jobject.toString());
        } catch (final Throwable e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void doInitSDKCallback(int code, String errorMsg)
    {
        callback(CALLBACKTYPE_InitSDK, code, errorMsg);
    }

    public static void doLoginCallback(int code, String data)
    {
        callback(CALLBACKTYPE_Login, code, data);
    }

    public static void doLogoutCallback(int code, String data)
    {
        callback(CALLBACKTYPE_Logout, code, data);
    }

    public static void platformAccountSwitchRequest(int code, String data)
    {
        callback(CALLBACKTYPE_switchUserRequest, code, data);
    }

    public static void doPayCallback(int code, String data)
    {
        callback(CALLBACKTYPE_Pay, code, data);
    }

    public static void doExitCallback(int code, String data)
    {
        callback(CALLBACKTYPE_ExitSDK, code, data);
    }

    public static void doSwitchUserCallback(int code, String data)
    {
        callback(CALLBACKTYPE_SwitchUser, code, data);
    }

    public static void doQueryMissOrderCallback(int code, String data)
    {
        callback(CALLBACKTYPE_QueryMissOrder, code, data);
    }
}
