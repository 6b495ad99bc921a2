/*
 * Keeps static, process-wide handles to the app's context, activity and main class, and offers
 * helpers on top of them. SetContext must run before NotificationUtil can do anything, and most
 * helpers here dereference the activity from SetActivity. The web view calls only store their
 * arguments in static fields and post a message code to a Handler. The Handler then builds, tears
 * down or navigates one overlay WebView on the UI thread, and all three share the m_ fields, so
 * only one overlay exists at a time. The remaining helpers read the device's MAC address or CPU
 * frequency from system files, or end the process.
 */
package com.evdetix.fblx.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class Utils {
    // Define Area

    private static Class<?> curMainClass = null;
    /**
     * Context and activity are held separately; SetContext does not set the activity.
     */
    private static Context curContext = null;
    private static Activity curActivity = null;

    /**
     * These views are created by OpenWebViews and read by CloseWebViews and ReturnWebViews; they
     * stay null until the first open.
     */
    private static WebView m_webView = null;
    private static FrameLayout m_webLayout = null;
    private static ImageView m_imageView = null;
    private static LinearLayout m_topLayout = null;
    /**
     * The pending URL and margins are stored here because a Handler message carries only its code;
     * a second OpenWebView before the first is handled overwrites them.
     */
    private static String loadUrl;
    private static int leftMargin = 0;
    private static int topMargin = 0;
    private static int rightMargin = 0;
    private static int bottomMargin = 0;

    // Define End

    public static void SetContext(Context context) {
        // Recording the context's class lets NotificationReciver open that class when a reminder
        // is tapped.
        curContext = context;
        SetMainClass(context.getClass());
    }

    public static Context GetContext() {
        return curContext;
    }

    public static void SetActivity(Activity activity) {
        curActivity = activity;
    }

    public static Activity GetActivity() {
        return curActivity;
    }

    public static void SetMainClass(Class<?> c) {
        curMainClass = c;
    }

    public static Class<?> GetMainClass() {
        return curMainClass;
    }


    /**
     * Returns 1 after starting the launch intent of the named package, or -1 if any exception is
     * thrown, such as when no activity is set.
     */
    public static int OpenWeiXin()
    {
        try
        {
            PackageManager pm = curActivity.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage("com.tencent.mm");
            curActivity.startActivityForResult(intent, 0);
            return 1;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }



    public static int OpenWebView(final String lectureUrl, int left, int top, int right, int bottom) {
        try
        {
            loadUrl = lectureUrl;
            leftMargin = left;
            topMargin = top;
            rightMargin = right;
            bottomMargin = bottom;
            // Code 0 in the Handler means open, 1 means close and 2 means go back.
            handler.sendEmptyMessage(0);
            return 1;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    public static int CloseWebView() {
        try
        {
            handler.sendEmptyMessage(1);
            return 1;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    public static int ReturnWebView() {
        try
        {
            handler.sendEmptyMessage(2);
            return 1;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first initializes Utils, so
     * messages run on that thread and not the caller's.
     */
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case  0:
                    OpenWebViews(loadUrl, leftMargin, topMargin, rightMargin, bottomMargin);
                    break;
                case  1:
                    CloseWebViews();
                    break;
                case  2:
                    ReturnWebViews();
                default:
            }
        }
    };

    /**
     * The frame is added to the activity on the thread handling the message, and its children are
     * built on the UI thread afterwards. Margins inset the frame from each edge of the activity's
     * content area.
     */
    public static void OpenWebViews(final String lectureUrl, int left, int top, int right, int bottom) {
        m_webLayout = new FrameLayout(Utils.GetActivity());
        FrameLayout.LayoutParams hintPara = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, 0);
        hintPara.setMargins(left, top, right, bottom);
        hintPara.gravity = Gravity.CENTER;
        Utils.GetActivity().addContentView(m_webLayout, hintPara);//装载视图

        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_webView = new WebView(Utils.GetActivity());
                WebSettings webSettings = m_webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(true);//设置是否支持缩放，默认为 true
                webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。 设该属性为true，表示支持放大也支持缩小
                webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
                webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
                webSettings.setDomStorageEnabled(true);//DOM 存储
                m_webView.loadUrl(lectureUrl);
                m_webView.requestFocus();
                // Any URL without "tel:" loads inside this WebView instead of an outside app;
                // "tel:" URLs are swallowed because true is returned either way.
                m_webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.indexOf("tel:") < 0) {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                });

                //得到以一个ImageView覆盖
                m_imageView = new ImageView(Utils.GetActivity());
                m_imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                m_topLayout = new LinearLayout(Utils.GetActivity());
                m_topLayout.setOrientation(LinearLayout.VERTICAL);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.RIGHT;

                // The image view goes in first, so the layout holding the WebView is drawn above
                // it.
                m_webLayout.addView(m_imageView);
                m_topLayout.addView(m_webView);
                m_webLayout.addView(m_topLayout);

            }
        });
    }

    /**
     * Requires a prior OpenWebViews, since every field here is dereferenced. Views are detached
     * before the WebView is destroyed, then the frame leaves the activity.
     */
    public static void CloseWebViews() {
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_webLayout.removeView(m_imageView);
                m_imageView.destroyDrawingCache();
                m_webLayout.removeView(m_topLayout);
                m_topLayout.destroyDrawingCache();
                m_topLayout.removeView(m_webView);
                m_webView.destroy();
                ((ViewGroup) Utils.GetActivity().findViewById(android.R.id.content)).removeView(m_webLayout);
            }
        });
    }

    /**
     * Needs a prior OpenWebViews, since m_webView is dereferenced.
     */
    public static void ReturnWebViews() {
        Utils.GetActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_webView.goBack();
            }
        });
    }

    /**
     * Returns "" unless either source gives a 17-character colon-separated address that is not one
     * of the two rejected fixed values.
     */
    public static String getPhoneMAC() {
        String phoneMAC = "";
        try{
            WifiManager wifiMgr = (WifiManager)curActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiMgr.getConnectionInfo();
            String mac = info.getMacAddress();
            Log.i("msg", "info.getMacAddress(), mac == " + mac);
            if(mac != null && mac.length() == 17 && !"00:00:00:00:00:00".equals(mac) && !"02:00:00:00:00:00".equals(mac)){
                phoneMAC = mac;
            }
            else{
                // This fallback runs only when the WifiManager value is missing or rejected.
                String mac2 = getMacAddress();
                Log.i("msg", "this.getMacAddress(), mac == " + mac2);
                if(mac2 != null && mac2.length() == 17 && !"00:00:00:00:00:00".equals(mac2) && !"02:00:00:00:00:00".equals(mac2)){
                    phoneMAC = mac2;
                }
            }
        }catch(Exception e){

            e.printStackTrace();
        }
        return phoneMAC;
    }

    /**
     * Tries the wlan0 address through a shell cat and falls back to reading eth0's file; it
     * returns null when both give nothing. Only the eth0 result is upper-cased and cut to 17
     * characters.
     */
    private static String getMacAddress() {
        String mac = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader isr = new InputStreamReader(p.getInputStream());
            LineNumberReader lnr = new LineNumberReader(isr);
            // only the first line of the output is used
            String tmp = "";
            while (tmp != null) {
                tmp = lnr.readLine();
                if (tmp != null) {
                    mac = tmp.trim();
                    break;
                }
            }
            lnr.close();
            p.destroy();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i("msg", "getMacAddress from wlan0, Exception ex == " + ex);
        }
        // An empty first line from wlan0 counts as no address, just like a failed command.
        if(mac == null || "".equals(mac)){
            try {
                mac = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (IOException ex) {
                ex.printStackTrace();
                mac = null;
            }
        }
        return mac;
    }

    public static String getPhoneIMEI() {
        String phoneIMEI = "";
        try{
            TelephonyManager tm = (TelephonyManager)Utils.GetActivity().getSystemService(Context.TELEPHONY_SERVICE);
        }catch(Exception e){
            e.printStackTrace();
        }
        return phoneIMEI;
    }

    /**
     * Reads the whole file in 1024-character chunks and returns it unchanged, trailing newline
     * included.
     */
    private static String loadFileAsString(String fileName) throws java.io.IOException {
        StringBuffer data = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(fileName));
        char[] buf = new char[1024];
        int numRead = 0;
        while((numRead=reader.read(buf)) != -1) {
            String readData = String.valueOf(buf, 0, numRead);
            data.append(readData);
        }
        reader.close();
        return data.toString();
    }

    /**
     * Type 0 reads cpu0's current frequency, 1 its minimum and 2 its maximum, as the plain number
     * the file holds. Any other type leaves the path empty, so opening it fails and 0 is returned.
     */
    public static int getCPUFreq(int type){
        int freq = 0;
        String cpuFilePath = "";
        if(0 == type){
            cpuFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
        }
        else if(1 == type){
            cpuFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq";
        }
        else if(2 == type){
            cpuFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
        }

        FileReader fr = null;
        BufferedReader br = null;
        try{
            fr = new FileReader(cpuFilePath);
            br = new BufferedReader(fr);
            // Only the first line is parsed, after trimming.
            freq = Integer.parseInt(br.readLine().trim());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            if(fr != null){
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(br != null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays 0 whenever the file cannot be opened or read.
        return freq;
    }

    /**
     * Finishes the activity, then kills the process; because killProcess ends it, System.exit is
     * normally not reached.
     */
    public static void QuitApplication()
    {

        Utils.GetActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


}
