/*
 * Reads the app's package info once and adds one row per requested kind, in order; SIGNATURE shows
 * the package name.
 */
package la

import android.content.Context
import android.content.pm.PackageManager
import ja.DebugSection
import ka.DebugItem
import java.util.Date

/** Stand-in for Hood's app info section builder (library not served here): the package facts asked for, from the package manager. */
class ApkInfoBuilder(private vararg val kinds: ApkInfo) {
    @Suppress("DEPRECATION")
    fun build(context: Context, addHeader: Boolean): DebugSection = DebugSection(if (addHeader) "App" else null).apply {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        kinds.forEach { kind ->
            when (kind) {
                ApkInfo.APK_VERSION_INFO -> addItem(DebugItem("version", "${info.versionName} (${info.versionCode})"))
                ApkInfo.SIGNATURE -> addItem(DebugItem("package", info.packageName))
                ApkInfo.APK_INSTALL_INFO -> addItem(DebugItem("installed/updated", "${Date(info.firstInstallTime)} / ${Date(info.lastUpdateTime)}"))
                ApkInfo.PERMISSIONS -> addItem(DebugItem("permissions", { info.requestedPermissions.orEmpty().joinToString("\n") }, null, true))
            }
        }
    }
}
