package org.cocos2dx.lib;

/**
 * 输入法动作按钮文字所用的资源 id。
 */
@SuppressWarnings("unused")
public final class R {
    private R() {
    }

    public static final class string {
        public static final int done = 2131492892;
        public static final int go = 2131493056;
        public static final int next = 2131493059;
        public static final int search = 2131493060;
        public static final int send = 2131493062;

        private string() {
        }
    }
}
