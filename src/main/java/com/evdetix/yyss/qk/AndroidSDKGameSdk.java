/*
 * Bridges Unity game code to the game SDK: static methods start init, login, logout, account
 * switch, exit and payment on the activity's UI thread, and one event receiver turns the SDK's
 * asynchronous results into messages sent through Unity3DCallback. OnCreate registers that
 * receiver with the SDK and OnDestroy removes it, so its handlers serve only between the two.
 * Logout and account switch both call the SDK's logout and share the static logOutReason, so the
 * single logout-success event can be reported as either one. In every call but exit, SDK
 * exceptions are only printed, so a failed call sends nothing to Unity.
 */
package com.evdetix.yyss.qk;

import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.ninegame.gamesdk.demo.util.MD5Util;
import cn.uc.gamesdk.UCGameSdk;

import com.evdetix.fblx.common.TransferBean;
import com.evdetix.fblx.common.TransferUtils;
import com.evdetix.fblx.common.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AndroidSDKGameSdk {
    /**
     * Game identifier passed to the SDK in initSDK's parameters.
     */
    public static final int gameId = 3040035;
    static SDKEventReceiver receiver;                   //监听游戏中心回调通知的接收器，用于接收sdk初始化、用户登录/登出等通知接收器
    /**
     * Set to 0 by logout and 1 by openSwitchAccount just before the SDK logout call, and read by
     * the logout-success handler to choose the Unity callback; it stays 0 until either runs.
     */
    private static int logOutReason ;//0退出登录 1切换账号

    static {
        // Handlers are matched to SDK events by the number in each Subscribe annotation; they
        // forward a success or fail code to Unity, passing the SDK's data string only for login
        // success and account-switch requests, and the order id for payments.
        receiver = new SDKEventReceiver() {
            //初始化成功的回调
            @Subscribe(event = 1)
            private void onInitSucc() {
                Unity3DCallback.doInitSDKCallback(Unity3DCallback.SUCCESS, "");
            }

            //初始化失败的回调
            @Subscribe(event = 2)
            private void onInitFailed(String data) {
                Unity3DCallback.doInitSDKCallback(Unity3DCallback.FAIL, "");
            }

            //登录成功的回调，将数据转交给游戏
            @Subscribe(event = 4)
            private void onLoginSucc(String data) {
                Unity3DCallback.doLoginCallback(Unity3DCallback.SUCCESS, data);
            }

            //登录失败的回调
            @Subscribe(event = 5)
            private void onLoginFailed(String data) {
                Unity3DCallback.doLoginCallback(Unity3DCallback.FAIL, "");
            }

            //登出成功的回调，按登出原因通知游戏退出登录或切换账号
            @Subscribe(event = 13)
            private void onLogoutSucc() {
                // Any reason other than 0 or 1 sends nothing, but only those two values are ever
                // set.
                if(logOutReason == 0)
                {
                    Unity3DCallback.doLogoutCallback(Unity3DCallback.SUCCESS, "");
                }
                else if(logOutReason ==1)
                {
                    Unity3DCallback.doSwitchUserCallback(Unity3DCallback.SUCCESS, "");
                }
            }

            //登出失败的回调
            @Subscribe(event = 14)
            private void onLogoutFailed() {
                Unity3DCallback.doLogoutCallback(Unity3DCallback.FAIL, "");
            }

            //确认退出游戏的回调
            @Subscribe(event = 15)
            private void onExit(String data) {
                Unity3DCallback.doExitCallback(Unity3DCallback.SUCCESS, "");
            }

            //取消退出游戏的回调，不做处理
            @Subscribe(event = 16)
            private void onExitCanceled(String data) {
            }

            //切换账号请求的回调
            @Subscribe(event = 23)
            private void onAccountSwitchRequest(String data) {
                Unity3DCallback.platformAccountSwitchRequest(Unity3DCallback.SUCCESS, data);
            }

            //创建订单成功的回调
            @Subscribe(event = 7)
            private void onCreateOrderSucc(OrderInfo data) {
                // A null order still logs the trailing message but sends no pay callback to Unity.
                if (data != null) {
                    Log.i("alisdk", data.getOrderAmount() + "," + data.getOrderId() + ","
                            + data.getPayWay());
                    Unity3DCallback.doPayCallback(Unity3DCallback.SUCCESS, data.getOrderId());
                }

                Log.i("alisdk", "pay succ");
            }

            //付款页面关闭的回调
            @Subscribe(event = 8)
            private void onPayUserExit(OrderInfo data) {
                // Closing the pay page is reported to Unity as a failed payment carrying the order
                // id.
                if (data != null) {
                    Log.i("alisdk", data.getOrderAmount() + "," + data.getOrderId() + ","
                            + data.getPayWay());
                    Unity3DCallback.doPayCallback(Unity3DCallback.FAIL, data.getOrderId());
                }
                Log.i("alisdk", "\u9875\u9762\u5173\u95ed");
            }
        };
    }

    public static void OnCreate()
    {
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
    }

    public static void OnDestroy()
    {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
    }

    public static void initSDK() {
        // The SDK call runs on the UI thread: at once if the caller is already on it, otherwise
        // later after this method has returned.
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ParamInfo gameParamInfo = new ParamInfo();
                gameParamInfo.setGameId(gameId);
                gameParamInfo.setOrientation(UCOrientation.LANDSCAPE); //横屏

                SDKParams sdkParams = new SDKParams();
                sdkParams.put("gameParams", gameParamInfo);

                sdkParams.put("game_had_request_permission", false);

                try {
                    // The init result arrives later as event 1 or 2 in the receiver; a
                    // missing-activity exception is only printed, so Unity then gets no init
                    // callback.
                    UCGameSdk.defaultSdk().initSdk(Utils.GetActivity(), sdkParams);
                } catch (AliLackActivityException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void login() {
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Login results come back as event 4 or 5; exceptions thrown here are only
                    // printed and send nothing to Unity.
                    UCGameSdk.defaultSdk().login(Utils.GetActivity(), null);
                } catch (AliLackActivityException ex) {
                    ex.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void logout() {
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reason must be set before logout so the later success event is reported
                    // as a plain logout.
                    logOutReason = 0;
                    UCGameSdk.defaultSdk().logout(Utils.GetActivity(), null);
                } catch (AliLackActivityException ex) {
                    ex.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void openSwitchAccount() {
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same SDK logout as logout(), but reason 1 makes the success event report
                    // SwitchUser instead.
                    logOutReason = 1;
                    UCGameSdk.defaultSdk().logout(Utils.GetActivity(), null);
                } catch (AliLackActivityException ex) {
                    ex.printStackTrace();
                } catch (AliNotInitException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void exit() {
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UCGameSdk.defaultSdk().exit(Utils.GetActivity(),null);
                } catch (AliLackActivityException e) {
                    // Unlike the other calls, SDK exceptions here are rethrown unchecked on the UI
                    // thread instead of being printed.
                    throw new RuntimeException(e);
                } catch (AliNotInitException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


    /**
     * Builds an MD5 signature: entries are sorted by key through a TreeMap, sign, signType and
     * null-valued entries are skipped, each remaining one is written as key=value with no
     * separator, the key is appended, every & removed, and the result hashed and lowercased. For
     * example {b=2, a=1, sign=x} with key K hashes a=1b=2K.
     */
    private static String sign(Map<String, String> params, String key) {

        Map<String, String> sortedParams = new TreeMap<String, String>(params);
        Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();

        StringBuilder basestring = new StringBuilder(1024);
        for (Map.Entry<String, String> param : entrys) {
            if ("sign".equals(param.getKey())
                    || "signType".equals(param.getKey())
                    || null == param.getValue()) {
                continue;
            }

            basestring.append(param.getKey()).append("=")
                    .append(param.getValue());
        }
        basestring.append(key);

        String bstring = basestring.toString();

        // This also strips any & inside values or the key, so they are signed without it.
        bstring = bstring.replaceAll("&", "");
        return MD5Util.md5(bstring).toLowerCase();
    }

    public static void pay(final String content)
    {
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parsed bean supplies notify URL, amount and order id; extInfo2 fills
                // accountId and extInfo the signature.
                TransferBean transferBean = TransferUtils.GetTransferJson(content);

                Map<String,String> params = new HashMap<>();
                params.put("notifyUrl",transferBean.notifyUrl);

                // Amount is divided by 100: a whole result is written without a decimal point,
                // e.g. 600 gives 6, and any other as a float, e.g. 650 gives 6.5.
                if (transferBean.Amount % 100 == 0)
                {
                    params.put("amount",String.valueOf(transferBean.Amount / 100));
                }
                else
                {
                    params.put("amount",String.valueOf(transferBean.Amount / 100.0f));
                }

                params.put("cpOrderId",transferBean.OrderID);
                params.put("accountId",transferBean.extInfo2);
                params.put("signType","MD5");

                SDKParams sdkParams = new SDKParams();

                sdkParams.putAll(params);
                // The sign is taken as given from extInfo, not computed by sign(), and sits beside
                // the unsigned fields in the same parameters.
                sdkParams.put("sign",transferBean.extInfo);

                try {
                    // Pay results return as event 7 (order created) or 8 (pay page closed); any
                    // exception is only printed.
                    UCGameSdk.defaultSdk().pay(Utils.GetActivity(), sdkParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
