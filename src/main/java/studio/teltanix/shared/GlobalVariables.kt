/*
 * Keeps process-wide mutable state in a single object, so any code can read or write it without
 * passing references around. Nullable fields start null and stay null until assigned, so readers
 * must handle null.
 */
package studio.teltanix.shared

import android.app.ActivityManager
import android.app.Application
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Bundle
import studio.teltanix.GameActivity
import java.util.UUID

object GlobalVariables{
    var application : Application? = null
    var activityManager: ActivityManager? = null
    var applicationInfo: ApplicationInfo? = null
    var metaData: Bundle? = null
    /**
     * Stays zero until assigned.
     */
    var applicationPid: Int = 0
    var preferences: SharedPreferences? = null

    var gameActivity: GameActivity? = null
    var resources : Resources? = null
    var packageInfo: PackageInfo? = null




    /**
     * A random UUID created when the object first initializes, so it changes on each process start
     * unless overwritten.
     */
    var talkingDataDeviceId: String = UUID.randomUUID().toString()


    var versionCode: Int? = null
    var versionName: String? = null
    var packageName: String? = null
    var isDebuggable: Boolean = false
    var source1: String? = ""

    var isInReview: Boolean = false

    var assetVersion: Int = 0


}
