/*
 * Returns two fixed integers, a platform type and a region id, to callers whose log tags name JNI,
 * and logs each call and the value it returns.
 */
package com.evdetix.fblx;

import android.util.Log;

public class GetPlatformTypeHandler {

    public static int getPlatformType(){
        Log.d("JNI_GET_PLATFORM_TYPE", "getPlatformType calling...");

        int iPlatFormType = 33;

        Log.d("JNI_GET_PLATFORM_TYPE", "getPlatformType=" + iPlatFormType);
        return iPlatFormType;
    }
    public static int getRegionID(){
        Log.d("JNI_GET_REGION_ID", "getRegionID calling...");

        int iRegionID = 1;

        Log.d("JNI_GET_REGION_ID", "getRegionID=" + iRegionID);
        return iRegionID;
    }
}
