/*
 * Runs one Cocos session in order and asserts nothing. Launching GameActivity registers the game
 * and starts FlourishBridge, so login, purchase, player data, the two policy dialogs and logout
 * can follow at once. After them come the JniBridge queries and setters and the clipboard and
 * toast calls.
 */
package studio.teltanix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import studio.teltanix.shared.JniBridge;

/**
 * Plays the Cocos game's part: Android launches GameActivity, then the game's JavaScript and native
 * code make their calls. The stand-ins print the JavaScript they are sent; this prints what each
 * call returns or shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CocosHostExample {

    @Test
    public void playTheGame() {
        // Launching fills the values the JniBridge getters return; the activity reference itself
        // is kept only for its clipboard service.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        FlourishBridge.login();
        FlourishBridge.pay("{\"amount\":600,\"goodsId\":\"gems60\",\"goodsName\":\"60 gems\",\"roleId\":\"r1\","
                + "\"roleName\":\"Hero\",\"roleLevel\":12,\"serverId\":\"s5\",\"serverName\":\"Server 5\",\"cpOrderId\":\"order-1\"}");
        // dataType 3 sends the full role and server fields, as CocosSideTest shows; a type 3 call
        // without them would not reach the SDK.
        FlourishBridge.submitPlayerData("{\"dataType\":3,\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":12,"
                + "\"roleCreateTime\":1765843200,\"serverId\":\"s5\",\"serverName\":\"Server 5\"}");
        FlourishBridge.showPrivacyPolicy();
        // Each policy call opens a new AlertDialog, so the latest dialog is the one just shown.
        System.out.println("dialog shown: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        FlourishBridge.showUserAgreement();
        System.out.println("dialog shown: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        FlourishBridge.logout();

        System.out.println("getDeviceId -> " + JniBridge.getDeviceId());
        System.out.println("getDistributionChannel -> " + JniBridge.getDistributionChannel());
        System.out.println("getVersionCode -> " + JniBridge.getVersionCode());
        System.out.println("getVersionName -> " + JniBridge.getVersionName());
        System.out.println("getPackageName -> " + JniBridge.getPackageName());
        System.out.println("getIsDebuggable -> " + JniBridge.getIsDebuggable());
        System.out.println("getOsVersionNumber -> " + JniBridge.getOsVersionNumber());
        System.out.println("getOsVersionString -> " + JniBridge.getOsVersionString());
        System.out.println("getSource1 -> " + JniBridge.getSource1());
        // The asset version and the review flag are plain set-then-get values, so each getter
        // prints what its setter just stored.
        JniBridge.setAssetVersion(3);
        System.out.println("getAssetVersion -> " + JniBridge.getAssetVersion());
        JniBridge.setIsInReview(true);
        System.out.println("getIsInReview -> " + JniBridge.getIsInReview());
        // The text is trimmed before it is copied, so the clipboard holds INVITE-42, and the
        // second argument is shown as a toast.
        JniBridge.copyTextToClipboard("  INVITE-42  ", "Copied");
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText()
                + ", toast: " + ShadowToast.getTextOfLatestToast());
        JniBridge.showToast("Welcome back");
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
