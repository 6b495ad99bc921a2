/*
 * Checks FlourishBridge and JniBridge as the Cocos side sees them. Each test launches
 * GameActivity, which starts the SDK, and drops what launch printed. Printed then captures the
 * JavaScript each bridge call evaluates, and FSApi's last pay and player info show what reached
 * the SDK. sdkNotReady clears FlourishBridge's private initialized flag by reflection, to test
 * calls made before the SDK is ready.
 */
package studio.teltanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.evdetix.talbevel.flourish.BuildConfig;
import com.flourish.game.sdk.FSApi;
import com.flourish.game.sdk.FSGamePlayerInfo;
import com.flourish.game.sdk.FSPayInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import studio.teltanix.shared.JniBridge;
import testing.Printed;

@RunWith(RobolectricTestRunner.class)
public class CocosSideTest {
    /**
     * One complete order. payFillsThePayInfo renames cpOrderId in it to show that an order without
     * one is dropped.
     */
    private static final String PAY_JSON = "{\"amount\":600,\"goodsId\":\"gems60\",\"goodsName\":\"60 gems\","
            + "\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12,\"serverId\":\"s5\","
            + "\"serverName\":\"Server 5\",\"cpOrderId\":\"order-1\"}";

    @Rule
    public final Printed printed = new Printed();

    private GameActivity game;

    @Before
    public void launchGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The Printed rule wraps @Before, so launch output is already captured and must be dropped
        // before a test reads its own.
        printed.take();
    }

    /** The state of a game whose SDK has not yet reported that it is ready. */
    private static void sdkNotReady() throws Exception {
        // Only FlourishBridge's static flag changes; FSApi stays as launch left it.
        Field initialized = FlourishBridge.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    @Test
    public void launchStartsTheSdkAndRegistersTheGame() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        // JniBridge reports the source as "flourish-" followed by FSApi's game id, and it reports
        // the build facts that GameActivity stored from BuildConfig.
        assertEquals("flourish-" + FSApi.getInstance().getGameId(), JniBridge.getSource1());
        assertEquals(BuildConfig.VERSION_CODE, JniBridge.getVersionCode());
        assertEquals(BuildConfig.VERSION_NAME, JniBridge.getVersionName());
        assertEquals(BuildConfig.APPLICATION_ID, JniBridge.getPackageName());
        assertEquals(BuildConfig.DEBUG, JniBridge.getIsDebuggable());
    }

    @Test
    public void loginAndLogoutReachJavaScript() throws Exception {
        FlourishBridge.login();
        String script = printed.take().trim();
        assertTrue(script, script.startsWith("evalString flourish.onLoginResult(1, {") && script.endsWith("});"));
        // The user object runs from the first '{' to just before the closing ");", which length -
        // 2 cuts off.
        JSONObject user = new JSONObject(script.substring(script.indexOf('{'), script.length() - 2));
        for (String key : new String[]{"uid", "uname", "openid", "sessionId", "time", "sign"}) {
            assertFalse(key, user.getString(key).isEmpty());
        }
        assertEquals(FSApi.getInstance().getGameId(), user.getInt("gameId"));
        // A failed login, raised through the SDK callback, reaches JavaScript as code -1, with
        // null in place of the user object.
        FSApi.getInstance().callback().onLoginResult(-1, null);
        assertEquals("evalString flourish.onLoginResult(-1, null);", printed.take().trim());

        FlourishBridge.logout();
        assertEquals("evalString flourish.onLogoutResult(1);", printed.take().trim());
    }

    @Test
    public void loginBeforeTheSdkIsReadyIsMadeOnceWhenReady() throws Exception {
        sdkNotReady();
        FlourishBridge.login();
        FlourishBridge.login();
        // While the SDK is not ready, neither login evaluates any JavaScript.
        assertEquals("", printed.take());

        FlourishBridge.init();
        FlourishBridge.init();
        // split with limit -1 keeps trailing pieces, so pieces minus one counts occurrences: one
        // success text gives two pieces, so the count is one. Two logins and two inits still give
        // a single login result.
        assertEquals(1, printed.take().split("flourish.onLoginResult\\(1, ", -1).length - 1);
    }

    @Test
    public void payFillsThePayInfo() throws Exception {
        FlourishBridge.pay(PAY_JSON);
        FSPayInfo info = FSApi.getInstance().lastPayInfo();
        assertEquals(600, info.amount);
        assertEquals("gems60", info.goodsId);
        assertEquals("60 gems", info.goodsName);
        assertEquals("r1", info.roleId);
        assertEquals("Hero", info.roleName);
        assertEquals(12, info.roleLevel);
        assertEquals("s5", info.serverId);
        assertEquals("Server 5", info.serverName);
        assertEquals("order-1", info.cpOrderId);
        // The pay result, 0 here, reaches JavaScript as onPayResult.
        assertEquals("evalString flourish.onPayResult(0);", printed.take().trim());

        // With cpOrderId renamed to orderId there is no order id, and the order is dropped without
        // any JavaScript. A full order is dropped the same way while the SDK is not ready. The
        // final assertSame shows that neither call replaced the pay info.
        FlourishBridge.pay(PAY_JSON.replace("\"cpOrderId\"", "\"orderId\""));
        assertEquals("", printed.take());
        sdkNotReady();
        FlourishBridge.pay(PAY_JSON);
        assertEquals("", printed.take());
        assertSame(info, FSApi.getInstance().lastPayInfo());
    }

    @Test
    public void playerDataSendsTheFieldsItsTypeNeeds() {
        // Type 1 carries only dataType; the roleId given is not copied.
        FlourishBridge.submitPlayerData("{\"dataType\":1,\"roleId\":\"r1\"}");
        FSGamePlayerInfo entered = FSApi.getInstance().lastPlayerInfo();
        assertEquals(1, entered.dataType);
        assertNull(entered.roleId);

        FlourishBridge.submitPlayerData("{\"dataType\":3,\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12,"
                + "\"roleCreateTime\":1700000000,\"serverId\":\"s5\",\"serverName\":\"Server 5\"}");
        FSGamePlayerInfo levelUp = FSApi.getInstance().lastPlayerInfo();
        assertEquals(3, levelUp.dataType);
        assertEquals("r1", levelUp.roleId);
        assertEquals("Hero", levelUp.roleName);
        assertEquals(12, levelUp.roleLevel);
        // roleCreateTime is kept as a long.
        assertEquals(1700000000L, levelUp.roleCreateTime);
        assertEquals("s5", levelUp.serverId);
        assertEquals("Server 5", levelUp.serverName);

        // A type 3 record without role name, level, creation time and server is not submitted, so
        // the last player info is still the level-up one.
        FlourishBridge.submitPlayerData("{\"dataType\":3,\"roleId\":\"r1\"}");
        assertSame(levelUp, FSApi.getInstance().lastPlayerInfo());
    }

    @Test
    public void policyDocumentsShowOnlyOnceTheSdkIsReady() throws Exception {
        // Each document opens as an AlertDialog whose message names it.
        FlourishBridge.showPrivacyPolicy();
        assertEquals("privacy_policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        FlourishBridge.showUserAgreement();
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("user_agreement", shadowOf(agreement).getMessage().toString());

        sdkNotReady();
        FlourishBridge.showPrivacyPolicy();
        FlourishBridge.showUserAgreement();
        // While the SDK is not ready neither call opens a dialog, so the agreement dialog is still
        // the latest.
        assertSame(agreement, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sdkExitFinishesTheGame() {
        FSApi.getInstance().callback().onExit();
        assertTrue(game.isFinishing());
    }

    @Test
    public void nativeCallsReachAndroid() {
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // Leading and trailing whitespace, the newline included, is trimmed before copying, and
        // the second argument is shown as a toast.
        JniBridge.copyTextToClipboard("  INVITE-42 \n", "Copied");
        assertEquals("INVITE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        JniBridge.copyTextToClipboard("GIFT-7", null);
        assertEquals("GIFT-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A null message copies the text without a toast, so the count stays at the one toast
        // above.
        assertEquals(1, ShadowToast.shownToastCount());

        JniBridge.showToast("Welcome back");
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());

        JniBridge.setAssetVersion(42);
        JniBridge.setIsInReview(true);
        assertEquals(42, JniBridge.getAssetVersion());
        assertTrue(JniBridge.getIsInReview());
    }
}
