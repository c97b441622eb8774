/*
 * Shows the signed-in user's invite code and a QR code that encodes the invite prefix followed by
 * that code. It also lets the user share or save that link. Sharing copies the link to the
 * clipboard and opens a send chooser. Saving inflates a separate invite card, turns it into a
 * bitmap and writes it to the shared pictures collection through the ContentResolver. From Android
 * Q on, the file is placed by relative path under a pending flag. Before Q, a file path is picked
 * in the public directory, with a numbered name if the name is already taken.
 */
package store.blindbox.ui.mine

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.copyToClipboard
import databinding.ActivityInviteBinding
import helper.MediaStoreHelper
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.util.ChannelUtil
import store.blindbox.util.QRCodeUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.OutputStream
import java.util.Locale

class InviteActivity : BaseActivity() {

    /**
     * Inflated without a parent; the unsynchronized lazy mode assumes the binding is only touched
     * from the main thread.
     */
    override val bind: ActivityInviteBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityInviteBinding.bind(layoutInflater.inflate(R.layout.activity_invite, null))
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()

        ImmersionBar.with(this).apply {
            statusBarColor(R.color.color_0B1114)
            fitsSystemWindows(true)
            statusBarDarkFont(true, 0.2f)
            init()
        }

        bind.apply {
            titleText.text = resources.getString(R.string.my_invite)
            closeButton.setOnClickListener {
                onCloseClick(it)
            }
            inviteCodeText.text = UserObject.user?.inviteCode

            shareButton.setOnClickListener {
                shareInvite(it)
            }
            // With no user the string template turns the missing code into the text "null", so the
            // QR still encodes something.
            qrImage.setImageBitmap(
                QRCodeUtil.createQRImage(
                    "${UserObject.inviteUrlPre}${UserObject.user?.inviteCode}", 90, 90, true
                )
            )
            saveButton.setOnClickListener {
                saveQrToGallery(it)
            }
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun shareInvite(view: View) {
        // The same link is both copied and handed to the chooser, so it stays on the clipboard
        // even if the share is cancelled.
        copyToClipboard("${UserObject.inviteUrlPre}${UserObject.user?.inviteCode}", this@InviteActivity)

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "${UserObject.inviteUrlPre}${UserObject.user?.inviteCode}")
            type = "text/plain"
        }
        startActivity(
            Intent.createChooser(
                intent,
                resources.getString(R.string.app_name)
            )
        )
    }

    private fun saveQrToGallery(view: View) {
        // This card is inflated without a parent and is never shown on screen; it exists only to
        // be rendered into the saved image.
        val view = layoutInflater.inflate(R.layout.view_invite_share, null)
        val qrImage = view.findViewById<ImageView>(R.id.qr_image)
        val inviteCode = view.findViewById<TextView>(R.id.invite_code_text)
        inviteCode.text = UserObject.user?.inviteCode
        qrImage.setImageBitmap(
            QRCodeUtil.createQRImage(
                "${UserObject.inviteUrlPre}${UserObject.user?.inviteCode}", 90, 90, true
            )
        )
        val content = view.findViewById<FrameLayout>(R.id.content)
        // Because the card has no window, it is given the screen's width and height here before
        // loadBitmapFromView captures it.
        QRCodeUtil.layoutView(
            content,
            ChannelUtil.getScreenWidth(this@InviteActivity).toInt(),
            ChannelUtil.getScreenHeight(this@InviteActivity).toInt()
        )

        val cachebmp = QRCodeUtil.loadBitmapFromView(content)

        // Store the rendered invite card in the shared pictures collection
        val fileName = "luckyMaster_invite.png"
        val resolver: ContentResolver = contentResolver
        val values = ContentValues()
        val lowerName = fileName.lowercase(Locale.ROOT)
        // The MIME type comes from the file name's extension; with this fixed name it resolves to
        // image/png, and an unknown extension leaves the column unset.
        val mimeType = when {
            lowerName.endsWith(".png") -> "image/png"
            lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") -> "image/jpeg"
            lowerName.endsWith(".webp") -> "image/webp"
            lowerName.endsWith(".gif") -> "image/gif"
            else -> null
        }
        if (mimeType != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        // MediaStore date columns are in seconds, so milliseconds are divided, e.g. 12,345 ms
        // becomes 12.
        val now = System.currentTimeMillis() / 1000
        values.put(MediaStore.MediaColumns.DATE_ADDED, now)
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now)

        var imageFile: File? = null
        // On Q and later the entry is inserted with IS_PENDING set to 1, which keeps it hidden
        // from other apps until finishPending runs after the bytes are written.
        val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, MediaStoreHelper.ALBUM_DIR)
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            resolver.insert(collection, values)
        } else {
            val pictures = Environment.getExternalStoragePublicDirectory(MediaStoreHelper.ALBUM_DIR)
            // If the album directory is missing and cannot be created, the insert is skipped and
            // uri stays null, which is logged below.
            if (!pictures.exists() && !pictures.mkdirs()) {
                Log.e("ImageExt", "save: error: can't create Pictures directory")
                null
            } else {
                var file = File(pictures, fileName)
                val baseName = file.nameWithoutExtension
                val extension = file.extension
                // Append "(n)" to the name until no media entry uses the path
                var existing = MediaStoreHelper.queryMediaUri(resolver, file.absolutePath)
                var suffix = 1
                // Example: if name.png is already recorded, name(1).png is checked next, then
                // name(2).png, and so on until the lookup returns null.
                while (existing != null) {
                    file = File(pictures, "$baseName($suffix).$extension")
                    existing = MediaStoreHelper.queryMediaUri(resolver, file.absolutePath)
                    suffix++
                }
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                val path = file.absolutePath
                Log.v("ImageExt", "save file: $path")
                // Before Q the absolute path goes into the DATA column, and the file is kept in
                // imageFile so finishPending receives it.
                values.put(MediaStore.MediaColumns.DATA, path)
                imageFile = file
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
        }

        if (uri == null) {
            Log.w("ImageExt", "insert: error: uri == null")
        } else {
            // A missing target leaves stream null, so nothing is written and finishPending is not
            // called.
            val stream: OutputStream? = try {
                resolver.openOutputStream(uri)
            } catch (e: FileNotFoundException) {
                Log.e("ImageExt", "save: open stream error: $e")
                null
            }
            stream?.use {
                cachebmp.compress(MediaStoreHelper.compressFormatOf(fileName), 75, it)
                MediaStoreHelper.finishPending(uri, this, resolver, imageFile)
            }
        }
    }
}
