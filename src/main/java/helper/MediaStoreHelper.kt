package helper

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.util.Locale

/**
 * Helpers for saving an image into the shared pictures collection.
 */
object MediaStoreHelper {

    /** The album the app's pictures go to, relative to the external storage root. */
    @JvmField
    val ALBUM_DIR: String = Environment.DIRECTORY_PICTURES

    /** The media entry whose file is [path], or null when none is indexed. */
    @JvmStatic
    fun queryMediaUri(resolver: ContentResolver, path: String): Uri? {
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        resolver.query(
            collection,
            arrayOf(MediaStore.Images.Media._ID),
            "${MediaStore.Images.Media.DATA} == ?",
            arrayOf(path),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return Uri.withAppendedPath(collection, cursor.getLong(0).toString())
            }
        }
        return null
    }

    /** The compress format that matches the file name's extension; PNG for anything else. */
    @JvmStatic
    fun compressFormatOf(fileName: String): Bitmap.CompressFormat {
        val name = fileName.lowercase(Locale.ROOT)
        return when {
            name.endsWith(".jpg") || name.endsWith(".jpeg") -> Bitmap.CompressFormat.JPEG
            name.endsWith(".webp") -> @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.PNG
        }
    }

    /**
     * Ends a save: from Q on it clears IS_PENDING so other apps see the entry; before Q it asks the
     * media scanner to index [file].
     */
    @JvmStatic
    fun finishPending(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, values, null, null)
        } else if (file != null) {
            @Suppress("DEPRECATION")
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
    }
}
