package store.blindbox

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import store.blindbox.data.AppVersion

/**
 * The splash's app update: compares dotted versions and downloads a newer build.
 */
object AppUpdater {

    /**
     * Folds the major, minor and patch parts into one number that orders like the version, three
     * digits per part: [18, 0, 2] gives 18000002. Missing parts count as 0.
     */
    fun parseVersionCode(parts: List<Int>): Long =
        (parts + listOf(0, 0, 0)).take(3).fold(0L) { code, part -> code * 1000 + part }

    /**
     * Hands the APK at [AppVersion.downloadUrl] to the system download manager, which shows the
     * progress and, once done, a notification that opens the package installer.
     */
    fun download(activity: Activity, version: AppVersion) {
        val request = DownloadManager.Request(Uri.parse(version.downloadUrl))
            .setTitle(activity.getString(R.string.app_name) + " " + version.versionStr)
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "blindbox-${version.versionStr}.apk")
        (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
