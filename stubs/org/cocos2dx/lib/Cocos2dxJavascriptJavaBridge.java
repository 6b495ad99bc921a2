package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x JavaScript bridge. No JavaScript engine runs here, so the script is
 * printed to standard output.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        System.out.println("evalString " + script);
    }
}
