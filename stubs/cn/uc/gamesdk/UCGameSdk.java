package cn.uc.gamesdk;

import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the UC game SDK (sign-in and billing are not rebuilt here). Results go to the
 * registered receivers as events: 1 initialised, 4 logged in (with a made-up session id),
 * 13 logged out, 15 exit confirmed, 7 paid and 8 pay page closed (with the order). It answers
 * unpaid unless a test's own call to answerPaid says otherwise.
 */
public class UCGameSdk {
    private static final UCGameSdk DEFAULT = new UCGameSdk();

    private final Set<SDKEventReceiver> receivers = new CopyOnWriteArraySet<>();
    private boolean initialised;
    private boolean paid;
    private SDKParams lastPayParams;

    public static UCGameSdk defaultSdk() {
        return DEFAULT;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        requireActivity(activity);
        initialised = true;
        deliver(1, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        deliver(4, "sid-" + UUID.randomUUID());
    }

    public void logout(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        deliver(13, null);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        deliver(15, null);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        requireReady(activity);
        lastPayParams = params;
        OrderInfo order = new OrderInfo((String) params.get("cpOrderId"),
                Float.parseFloat((String) params.get("amount")), 0);
        deliver(paid ? 7 : 8, order);
    }

    /** For tests: whether the player pays (7) or closes the pay page (8). */
    public void answerPaid(boolean paid) {
        this.paid = paid;
    }

    /** For tests: the parameters of the last pay call. */
    public SDKParams lastPayParams() {
        return lastPayParams;
    }

    /** For tests: back to an SDK that is not initialised and answers unpaid. */
    public void reset() {
        initialised = false;
        paid = false;
        lastPayParams = null;
    }

    /**
     * Raises an event as the SDK does: every registered receiver's methods subscribed to it are
     * invoked, with the data where the method takes an argument.
     */
    public void deliver(int event, Object data) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (method.getParameterCount() == 0) {
                        method.invoke(receiver);
                    } else {
                        method.invoke(receiver, data);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static void requireActivity(Activity activity) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private void requireReady(Activity activity) throws AliLackActivityException, AliNotInitException {
        requireActivity(activity);
        if (!initialised) {
            throw new AliNotInitException();
        }
    }
}
