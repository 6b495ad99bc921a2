/*
 * Checks AndroidSDKGameSdk between UCGameSdk and Unity: each SDK call or event should become one
 * JSON message to MainControl.OnSDKCallback, carrying a callbackType, a code and data. The Printed
 * rule captures standard output, where those messages appear as lines, and sentToUnity turns them
 * into short strings for comparison. OnCreate in setup and OnDestroy in teardown bracket every
 * test.
 */
package com.evdetix.yyss.qk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdetix.fblx.common.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.uc.gamesdk.UCGameSdk;
import testing.Printed;

@RunWith(RobolectricTestRunner.class)
public class AndroidSDKGameSdkTest {
    private static final String TO_UNITY = "UnitySendMessage MainControl OnSDKCallback ";

    @Rule
    public final Printed printed = new Printed();

    @Before
    public void startUnityGame() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Utils.SetContext(activity);
        Utils.SetActivity(activity);
        // UCGameSdk.defaultSdk() is one static object, so its initialised flag, paid answer and
        // last pay parameters are reset here so that an earlier test's state cannot leak in.
        UCGameSdk.defaultSdk().reset();
        AndroidSDKGameSdk.OnCreate();
    }

    @After
    public void stopUnityGame() {
        AndroidSDKGameSdk.OnDestroy();
    }

    /** Each message Unity got, as "callbackType code data". */
    private List<String> sentToUnity() throws Exception {
        List<String> sent = new ArrayList<>();
        // Lines without the prefix are other output and are skipped. take also empties the buffer,
        // so each call sees only what was printed after the previous one.
        for (String line : printed.take().split("\n")) {
            if (line.startsWith(TO_UNITY)) {
                JSONObject message = new JSONObject(line.substring(TO_UNITY.length()));
                sent.add(message.getString("callbackType") + " " + message.getInt("code") + " "
                        + message.getString("data"));
            }
        }
        return sent;
    }

    @Test
    public void sessionReachesUnity() throws Exception {
        AndroidSDKGameSdk.initSDK();
        AndroidSDKGameSdk.login();
        AndroidSDKGameSdk.logout();
        AndroidSDKGameSdk.openSwitchAccount();
        AndroidSDKGameSdk.exit();

        List<String> sent = sentToUnity();
        assertEquals(5, sent.size());
        assertEquals("InitSDK 1 ", sent.get(0));
        assertTrue(sent.get(1), sent.get(1).startsWith("Login 1 sid-"));
        assertEquals(List.of("Logout 1 ", "SwitchUser 1 ", "ExitSDK 1 "), sent.subList(2, 5));
    }

    @Test
    public void nothingReachesUnityBeforeInitOrAfterDestroy() throws Exception {
        AndroidSDKGameSdk.login();
        // UCGameSdk throws AliNotInitException for a login made before initSdk, and no message to
        // Unity results.
        assertEquals(List.of(), sentToUnity());

        AndroidSDKGameSdk.initSDK();
        AndroidSDKGameSdk.OnDestroy();
        // Discards the InitSDK message, so that only output from the login made after OnDestroy is
        // checked.
        printed.take();
        AndroidSDKGameSdk.login();
        assertEquals(List.of(), sentToUnity());
    }

    @Test
    public void eventsRaisedByTheSdkReachUnity() throws Exception {
        UCGameSdk sdk = UCGameSdk.defaultSdk();
        sdk.deliver(2, "init failed");
        sdk.deliver(5, "login failed");
        // Event 16 produces no message, which is why five events give four entries.
        sdk.deliver(14, null);
        sdk.deliver(16, null);
        sdk.deliver(23, "switch please");

        assertEquals(List.of("InitSDK 0 ", "Login 0 ", "Logout 0 ", "switchUserRequest 1 switch please"),
                sentToUnity());
    }

    @Test
    public void payHandsTheOrderToTheSdk() throws Exception {
        AndroidSDKGameSdk.initSDK();
        printed.take();
        // Amount is divided by 100 into the SDK's amount string: 600 gives "6" here and 1999 gives
        // "19.99" below. extInfo becomes the sign and extInfo2 the accountId.
        AndroidSDKGameSdk.pay("{\"OrderID\":\"order-1\",\"Amount\":600,\"notifyUrl\":\"https://pay.game.test/notify\","
                + "\"extInfo\":\"signed-by-server\",\"extInfo2\":\"account-9\"}");

        Map<String, Object> params = UCGameSdk.defaultSdk().lastPayParams();
        assertEquals("6", params.get("amount"));
        assertEquals("order-1", params.get("cpOrderId"));
        assertEquals("account-9", params.get("accountId"));
        assertEquals("https://pay.game.test/notify", params.get("notifyUrl"));
        assertEquals("MD5", params.get("signType"));
        assertEquals("signed-by-server", params.get("sign"));
        // UCGameSdk answers unpaid by default, so Unity gets code 0 with the order id. After
        // answerPaid(true) the same path gives code 1.
        assertEquals(List.of("Pay 0 order-1"), sentToUnity());

        UCGameSdk.defaultSdk().answerPaid(true);
        AndroidSDKGameSdk.pay("{\"OrderID\":\"order-2\",\"Amount\":1999}");
        assertEquals("19.99", UCGameSdk.defaultSdk().lastPayParams().get("amount"));
        assertEquals(List.of("Pay 1 order-2"), sentToUnity());
    }
}
