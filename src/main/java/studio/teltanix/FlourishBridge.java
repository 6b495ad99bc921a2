/*
 * Connects the game's JavaScript layer to the Flourish SDK, passing calls both ways. JavaScript
 * calls the static methods to log in, log out, pay, submit player data or open policy dialogs.
 * Every public method except init hops to the UI thread and does nothing while the SDK is not yet
 * initialized, except login, which is deferred. SDK results come back through flourishSDKCallback
 * and are turned into flourish.onXxx(...) script calls that evalString runs on the GL thread. init
 * must run first: a successful init sets initialized and replays a pending login, while a
 * cancelled or failed init calls init again. The game activity from GlobalVariables is shared by
 * all paths and must be set, or requireNonNull throws.
 */
package studio.teltanix;

import com.flourish.common.Log;
import com.flourish.game.sdk.FSApi;
import com.flourish.game.sdk.FSGamePlayerInfo;
import com.flourish.game.sdk.FSPayInfo;
import com.flourish.game.sdk.SDKCallback;
import com.flourish.game.sdk.model.SDKUserInfo;

import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import studio.teltanix.shared.GlobalVariables;

/**
 * 此类提供了一系列与 Flourish SDK 交互的方法，包括初始化、登录、登出、支付以及隐私政策的展示等。
 */
@SuppressWarnings("unused")
public class FlourishBridge {
    /**
     * Used for the outer class's logs; each anonymous callback below declares its own TAG that
     * hides this one.
     */
    private static final String TAG = "FlourishBridge";

    /**
     * SDK 初始化成功后置为 true；未初始化时的登录请求会被暂缓，待初始化成功后自动执行。
     */
    private static Boolean initialized = false;
    /**
     * Set by login while the SDK is not ready. Any number of early login calls collapse into one
     * login when init succeeds.
     */
    private static Boolean shouldLogin = false;

    /**
     * The one callback given to initSDK. It receives the SDK's init, login, logout, pay and exit
     * events and passes most of them on to JavaScript.
     */
    private static final SDKCallback flourishSDKCallback = new SDKCallback() {
        private static final String TAG = "FlourishSDKCallback";

        @Override
        public void onInitResult(int code) {
            Log.e(TAG, "onInitResult: " + code + " (" + resultCode2Text(code) + ")");
            // Codes follow resultCode2Text: -1 is cancelled and 0 is failed, and each of them
            // starts another init with no count kept.
            switch (code) {
                case -1:
                case 0:
                    //重新初始化
                    Log.e(TAG, "尝试重新初始化…");
                    // init reads the game id and sets source1 again before calling initSDK with
                    // this same callback.
                    init();
                    break;
                case 1:
                    // Nothing in this class sets it back to false, so every later bridge call goes
                    // straight to the SDK.
                    initialized = true;
                    if (shouldLogin) {
                        Log.e(TAG, "自动执行被延迟的登录。");
                        // Cleared before logging in, so a later init success does not start a
                        // second login.
                        shouldLogin = false;
                        FSApi.getInstance().login(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()));
                    }
                    break;
                // -100 (protocol display failed) and 101 (not agreed) are only logged, and the
                // bridge stays usable.
                case -100:
                case 101:
                    Log.e(TAG, "用户不同意协议，但也只能放行。");
                    break;
                case 100:
                    Log.e(TAG, "用户已同意协议。");
                    // Agreement enables the orientation helper and analytics. A missing game
                    // activity throws here.
                    Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).enableOrientationHelper();
                    Analytics.init();
                    break;
                default:
                    break;
            }
        }

        /**
         * 登录回调
         *
         * @param status   登录回调状态码
         * @param userInfo 登录结果对象
         */
        @Override
        public void onLoginResult(int status, SDKUserInfo userInfo) {
            // A failed or cancelled login may carry no userInfo; JavaScript then gets the status
            // with null. Any other exception is caught and printed.
            try {
                // 游戏id
                int gameId = FSApi.getInstance().getGameId();

                JSONObject jsonObject = new JSONObject();

                Log.w(TAG, "onLogoutResult resultCode: " + status +
                        " (" + resultCode2Text(status) + ")");
                // Example: a cancelled login with status -1 evaluates flourish.onLoginResult(-1,
                // null); in JavaScript.
                if (userInfo == null) {
                    evalString("flourish.onLoginResult(" + status + ", null);");
                    return;
                }

                Log.w(TAG, "onLoginResult userInfo.uid: " + userInfo.uid);
                jsonObject.put("uid", userInfo.uid);
                Log.w(TAG, "onLoginResult userInfo.uname: " + userInfo.uname);
                jsonObject.put("uname", userInfo.uname);
                Log.w(TAG, "onLoginResult userInfo.openid: " + userInfo.openid);
                jsonObject.put("openid", userInfo.openid);
                // 登录令牌不写入日志
                Log.w(TAG, "onLoginResult userInfo.sessionId: <hidden>");
                jsonObject.put("sessionId", userInfo.sessionId);
                // 登录时间戳
                Log.w(TAG, "onLoginResult userInfo.time: " + userInfo.time);
                jsonObject.put("time", userInfo.time);
                // The signature is kept out of the log, like the session id, but still goes into
                // the JSON sent to JavaScript.
                Log.v(TAG, "onLoginResult userInfo.sign: <hidden>");
                jsonObject.put("sign", userInfo.sign);
                Log.w(TAG, "gameId: " + gameId);
                jsonObject.put("gameId", gameId);
                // JSONObject text is a valid JavaScript object literal, so it is embedded directly
                // as the second argument, e.g. flourish.onLoginResult(1,
                // {"uid":...,"gameId":...});
                String jsonObjectText = jsonObject.toString();
                Log.v(TAG, "jsonObject length: " + jsonObjectText.length());
                evalString("flourish.onLoginResult(" + status + ", " + jsonObjectText + ");");
            } catch (Exception e) {
                // If an exception is thrown before evalString, JavaScript gets no onLoginResult
                // for this attempt.
                e.printStackTrace();
            }
        }

        /**
         * 登出回调
         *
         * @param status 登出回调状态码
         */
        @Override
        public void onLogoutResult(int status) {
            Log.w(TAG, "onLogoutResult: " + status + " (" + resultCode2Text(status) + ")");
            // The status is passed to JavaScript as a bare number, with no text.
            evalString("flourish.onLogoutResult(" + status + ");");
        }

        /**
         * 支付回调
         *
         * @param status 支付回调状态码
         */
        @Override
        public void onPayResult(int status) {
            Log.w(TAG, "onPayResult: " + status + " (" + resultCode2Text(status) + ")");
            evalString("flourish.onPayResult(" + status + ");");
        }

        @Override
        public void onExit() {
            Log.w(TAG, "onExit");
            // An exit from the SDK finishes the game activity.
            Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).finish();
        }
    };

    /**
     * Handles clicks on the privacy-policy dialog. It shows the dialog again with itself as the
     * callback, so its refusal count carries over from one showing to the next.
     */
    private static final SDKCallback.PrivacyPolicyCallBack privacyPolicyCallBack = new SDKCallback.PrivacyPolicyCallBack() {
        private static final String TAG = "PrivacyPolicyCallBack";
        // Number of refusals since the last agreement. It is an instance field of this single
        // anonymous object, so it survives each re-show.
        private int disagreeTimes = 0;

        @Override
        public void onClick(int code) {
            try {
                Log.e(TAG, "onClick: " + code + " (" + resultCode2Text(code) + ")");
                switch (code) {
                    case 101:
                        // Trace: on the first to fifth refusals the counter reads 0 to 4 and the
                        // dialog is shown again. On the sixth refusal it reads 5 and the activity
                        // finishes.
                        if (disagreeTimes < 5) {
                            // 再次弹出用户协议界面
                            Log.e(TAG, "用户不同意协议，再次弹出…");
                            FSApi.getInstance().showPrivacyPolicy(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()), this);
                        } else {
                            // 关闭应用
                            Log.e(TAG, "用户多次不同意协议，将退出应用。");
                            Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).finish();
                        }
                        // Incremented after the check, so the check sees only earlier refusals.
                        disagreeTimes++;
                        break;
                    case 100:
                        Log.e(TAG, "用户已同意协议。");
                        disagreeTimes = 0;
                        break;
                    case -100:
                        // A failure to fetch the policy is retried at once, with no limit and no
                        // counter.
                        Log.e(TAG, "获取协议失败，再次尝试…");
                        FSApi.getInstance().showPrivacyPolicy(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()), this);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Errors such as a missing activity are logged and not rethrown, so they do not
                // reach the SDK caller.
                Log.e(TAG, e.getMessage());
            }
        }
    };

    /**
     * Script evaluation is queued on the Cocos GL thread, where the JavaScript engine runs. The
     * caller returns at once, and any error in the script is only logged.
     */
    private static void evalString(final String javascriptCode) {
        Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnGLThread(() -> {
            try {
                Cocos2dxJavascriptJavaBridge.evalString(javascriptCode);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        });
    }

    /**
     * 必须先初始化 Flourish SDK 才能继续其他 API 调用。
     */
    public static void init() {
        Log.w(TAG, "init");
        // Example: a game id of 1234 gives source1 "flourish-1234". It is set before initSDK so
        // that it is ready before any result arrives.
        String source = "flourish-" + FSApi.getInstance().getGameId();
        GlobalVariables.INSTANCE.setSource1(source);
        Log.w(TAG, "source1: " + source);
        // The result arrives later in onInitResult. Until it reports code 1, the other bridge
        // methods stay gated.
        FSApi.getInstance().initSDK(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()), flourishSDKCallback);
    }

    /**
     * 此方法需要由 JavaScript 调用。
     */
    public static void login() {
        // Runs on the UI thread. Before init succeeds it only sets shouldLogin, and the result
        // later comes through onLoginResult.
        Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnUiThread(() -> {
            Log.w(TAG, "login");
            if (!initialized) {
                shouldLogin = true;
                Log.e(TAG, "SDK 未初始化成功，暂缓登录。");
            } else {
                FSApi.getInstance().login(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()));
            }
        });
    }

    /**
     * 此方法需要由 JavaScript 调用。
     */
    public static void logout() {
        Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnUiThread(() -> {
            Log.w(TAG, "logout");
            // A logout before init is dropped, not deferred as login is, and JavaScript gets no
            // onLogoutResult.
            if (!initialized) {
                Log.e(TAG, "SDK 未初始化成功，无需登出。");
            } else {
                FSApi.getInstance().logout(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()));
            }
        });
    }

    /**
     * 此方法需要由 JavaScript 调用。
     *
     * @param infoJsonText 支付信息的 JSON 文本
     */
    public static void pay(final String infoJsonText) {
        Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnUiThread(() -> {
            Log.w(TAG, "pay");
            // A pay call made before init is dropped, and JavaScript receives no onPayResult.
            if (!initialized) {
                Log.e(TAG, "SDK 未初始化成功，无法支付！");
                return;
            }
            try {
                // All nine keys are required: getInt and getString throw JSONException on a
                // missing key, and the catch below then logs it, so pay is never called.
                JSONObject payInfoJsonObject = new JSONObject(infoJsonText);
                FSPayInfo info = new FSPayInfo();
                // 金额
                info.setAmount(payInfoJsonObject.getInt("amount"));
                // 商品id
                info.setGoodsId(payInfoJsonObject.getString("goodsId"));
                // 商品名称
                info.setGoodsName(payInfoJsonObject.getString("goodsName"));
                // 角色id
                info.setRoleId(payInfoJsonObject.getString("roleId"));
                // 角色名称
                info.setRoleName(payInfoJsonObject.getString("roleName"));
                // 角色等级
                info.setRoleLevel(payInfoJsonObject.getInt("roleLevel"));
                // 区服id
                info.setServerId(payInfoJsonObject.getString("serverId"));
                // 区服名称
                info.setServerName(payInfoJsonObject.getString("serverName"));
                // CP订单号
                info.setCpOrderId(payInfoJsonObject.getString("cpOrderId"));
                // The outcome reaches JavaScript through onPayResult on flourishSDKCallback.
                FSApi.getInstance().pay(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()), info);
            } catch (Exception e) {
                Log.e(TAG, "支付接口调用失败！");
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * 弹出隐私政策。
     */
    public static void showPrivacyPolicy() {
        Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnUiThread(() -> {
            Log.w(TAG, "showPrivacyPolicy");
            if (!initialized) {
                Log.e(TAG, "SDK 未初始化成功，无法手动显示隐私策略！");
            } else {
                try {
                    // The same SDK call opens either document by key; showUserAgreement passes
                    // "user_agreement" instead of "privacy_policy".
                    FSApi.getInstance().popupPrivacyPolicyDialog(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()), "privacy_policy");
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 弹出用户条款。
     */
    public static void showUserAgreement() {
        Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnUiThread(() -> {
            Log.w(TAG, "showUserAgreement");
            if (!initialized) {
                Log.e(TAG, "SDK 未初始化成功，无法手动显示用户条款！");
            } else {
                try {
                    FSApi.getInstance().popupPrivacyPolicyDialog(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()), "user_agreement");
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 此方法需要由 JavaScript 调用。
     *
     * @param jsonText 玩家数据的 JSON 文本
     */
    public static void submitPlayerData(final String jsonText) {
        Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnUiThread(() -> {
            Log.w(TAG, "submitPlayerData");
            if (!initialized) {
                Log.e(TAG, "SDK 未初始化成功，无法提交玩家信息！");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                FSGamePlayerInfo info = new FSGamePlayerInfo();
                // Read first because it decides which other keys are required.
                int dataType = jsonObject.getInt("dataType");
                info.setDataType(dataType);

                // 数据类型为 1 时不填写角色信息
                switch (dataType) {
                    // For dataType 1 only the type is sent. Any other value needs all six role and
                    // server keys, e.g. dataType 2 without roleCreateTime throws and nothing is
                    // submitted.
                    case 1:
                        break;
                    default:
                        // 角色id
                        info.setRoleId(jsonObject.getString("roleId"));
                        // 角色名称
                        info.setRoleName(jsonObject.getString("roleName"));
                        // 角色等级
                        info.setRoleLevel(jsonObject.getInt("roleLevel"));
                        // 创角时间
                        info.setRoleCreateTime(jsonObject.getLong("roleCreateTime"));
                        // 游戏区服id
                        info.setServerId(jsonObject.getString("serverId"));
                        // 游戏区服名
                        info.setServerName(jsonObject.getString("serverName"));
                }

                // Only reached when every required key parsed, and the SDK gets the activity along
                // with the filled-in info.
                FSApi.getInstance().submitPlayerData(Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()), info);
            } catch (Exception e) {
                Log.e(TAG, "支付接口调用失败！");
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        });
    }

    // 将回调状态码转换为日志用的说明文字
    private static String resultCode2Text(final int resultCode) {
        // One table serves every callback, so a code reads the same text wherever it appears, e.g.
        // 100 always logs as agreed. Codes not listed, such as 5, fall through to "未知代码".
        switch (resultCode) {
            case -100:
                return "显示协议失败";
            case -11:
                return "未登录";
            case -1:
                return "已取消";
            case 0:
                return "失败";
            case 1:
                return "成功";
            case 2:
                return "切换账号成功";
            case 3:
                return "已登录";
            case 100:
                return "已同意";
            case 101:
                return "未同意";
        }
        return "未知代码";
    }
}
