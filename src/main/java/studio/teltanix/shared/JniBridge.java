/*
 * Static entry points that native code calls to read app and device details and to run UI actions.
 * Most getters forward to the shared GlobalVariables.INSTANCE singleton, or to Build.VERSION for
 * OS details. The two setters write asset version and review state back into that singleton, so
 * later getter calls see the new values. The clipboard and toast methods post a Runnable to the
 * game activity's UI thread, so they return before the work runs.
 */
package studio.teltanix.shared;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Objects;

public class JniBridge {
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static void copyTextToClipboard(final String text, final String toastText) {
        // The outer try catches the NullPointerException from requireNonNull when no game activity
        // is set, so it is logged rather than thrown back to native code. Errors inside the
        // Runnable need their own catch because they happen later on the UI thread.
        try {
            Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(GlobalVariables.INSTANCE.getApplication()).getSystemService(Context.CLIPBOARD_SERVICE);
                        // Leading and trailing whitespace is trimmed before copying. A null text
                        // throws here inside the Runnable and is only logged. The string "simple
                        // text" is the clip label, not the copied content.
                        clipboard.setPrimaryClip(ClipData.newPlainText("simple text", text.trim()));
                        // A null toastText still copies the text but shows no toast.
                        if (toastText != null) {
                            Toast toast = Toast.makeText(GlobalVariables.INSTANCE.getApplication(), toastText, Toast.LENGTH_SHORT);
                            // Gravity.CENTER with zero offsets places the toast in the middle of
                            // the screen.
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (Exception e) {
                        Log.e("copyTextToClipboard", String.valueOf(e));
                    }
                }
            });
        } catch (Exception e) {
            Log.e("copyTextToClipboard", String.valueOf(e));
        }
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static int getAssetVersion() {
        return GlobalVariables.INSTANCE.getAssetVersion();
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static String getDeviceId() {
        return GlobalVariables.INSTANCE.getTalkingDataDeviceId();
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static String getDistributionChannel() {
        // Fixed value returned on every call, not read from GlobalVariables.
        return "flourish";
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static boolean getIsDebuggable() {
        return GlobalVariables.INSTANCE.isDebuggable();
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static boolean getIsInReview() {
        return GlobalVariables.INSTANCE.isInReview();
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static int getOsVersionNumber() {
        // SDK_INT is the integer API level, while getOsVersionString returns the release name
        // string.
        return Build.VERSION.SDK_INT;
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static String getOsVersionString() {
        return Build.VERSION.RELEASE;
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static String getPackageName() { return GlobalVariables.INSTANCE.getPackageName(); }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static String getSource1() { return GlobalVariables.INSTANCE.getSource1(); }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static int getVersionCode() { return GlobalVariables.INSTANCE.getVersionCode(); }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static String getVersionName() { return GlobalVariables.INSTANCE.getVersionName(); }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static void setAssetVersion(int version) {
        GlobalVariables.INSTANCE.setAssetVersion(version);
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static void setIsInReview(boolean isInReview) {
        GlobalVariables.INSTANCE.setInReview(isInReview);
    }
    /**
     * Called by JNI
     */
    @SuppressWarnings("unused")
    public static void showToast(final String text) {
        // Unlike copyTextToClipboard there is no outer try, so a null game activity throws
        // NullPointerException to the caller.
        Objects.requireNonNull(GlobalVariables.INSTANCE.getGameActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null text shows nothing. This toast uses LENGTH_LONG, where the clipboard
                    // toast uses LENGTH_SHORT.
                    if (text != null) {
                        Toast toast = Toast.makeText(GlobalVariables.INSTANCE.getApplication(), text, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (Exception e) {
                    Log.e("showToast", e.getMessage());
                }
            }
        });
    }
}
