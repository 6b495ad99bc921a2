package cn.gundam.sdk.shell.even;

/**
 * Stand-in for the UC game SDK's event receiver: the SDK delivers each event to the methods of a
 * registered receiver that carry @Subscribe with that event number.
 */
public abstract class SDKEventReceiver {
}
