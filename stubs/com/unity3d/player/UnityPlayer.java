package com.unity3d.player;

/**
 * Stand-in for the Unity engine, which does not run here: a message meant for a Unity game object
 * is printed on one line to standard output.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
