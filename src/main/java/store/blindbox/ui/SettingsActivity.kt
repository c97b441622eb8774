/*
 * Runs a settings screen that shows the internal cache size, the current language and a
 * server-switch button, and sends every settings click through one handler keyed on the view id.
 * onSetupActivity fills the labels and picks button visibility, while onSettingsClick drops rapid
 * repeat clicks, then opens pages, clears files, flips the server flag or signs out. Both sign-out
 * paths start LoginActivity only inside the AuthUI sign-out completion listener, so navigation
 * waits for that task. The "serverApiIsTest" MMKV flag is read during setup and written by the
 * click handler.
 */
package store.blindbox.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.DialogFrameBinding
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.toDateStr
import com.daldeno.devbox.core.ext.toast
import com.daldeno.devbox.core.util.ActManager
import org.json.JSONException
import org.json.JSONObject
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.ui.mine.AccountActivity
import store.blindbox.util.StringUtils
import store.blindbox.util.languageUtil.LanguageUtil
import util.ClickThrottle
import java.io.File
import java.util.Date

class SettingsActivity : BaseActivity() {
    override val bind: DialogFrameBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogFrameBinding.inflate(layoutInflater)
    }

    /**
     * Deletes each top-level entry of cacheDir, recursing into directories, but keeps cacheDir
     * itself; the label is then set directly instead of being measured again with getCacheSize.
     */
    private fun clearCache() {
        val cacheDir = this.cacheDir
        cacheDir.listFiles()?.forEach {
            if (it.isDirectory) {
                it.deleteRecursively()
            } else {
                it.delete()
            }
        }
        bind.titleText.text = "0MB"
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Throws(JSONException::class)
    fun onSettingsClick(view: View) {
        // Ignores the click entirely when ClickThrottle reports it as too soon after a previous
        // one.
        if (ClickThrottle.isFastClick(view)) {
            return
        }
        when (view.id) {
            R.id.editProfileButton -> {
                startActivity(Intent(this, AccountActivity::class.java))
            }

            R.id.privacyButton -> {
                // Opens an app-scheme deep link that carries the privacy page address in its
                // webUrl query parameter, resolved through ACTION_VIEW.
                val userPrivacyIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "blindbox://shop.example/WebActivity?webUrl=" +
                            "https://files.shop.example/html/privacy.html")
                )
                (startActivity(userPrivacyIntent))
            }

            R.id.clearButton -> {
                clearCache()
            }

            R.id.testButton -> {
                // Inverts the stored flag and writes it before the cleanup below, so the new value
                // is kept even if cleanup throws; the toast asks for a restart.
                if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) {
                    toast("produce,please restart app")
                    MMKV.defaultMMKV().encode("serverApiIsTest", false)
                } else {
                    toast("test,please restart app")
                    MMKV.defaultMMKV().encode("serverApiIsTest", true)
                }
                try {
                    // 删除zip版本记录
                    if (UserObject.getBasicInfo()?.zipVersion != null) {
                        UserObject.getBasicInfo()!!.zipVersion?.let {
                            for (i in it) {
                                MMKV.defaultMMKV().removeValueForKey(i.zipUrl)
                            }
                        }
                    }
                    // 删除内部cacheDir缓存
                    val cacheDir = this.cacheDir
                    // Same deletion as clearCache, but the cache label is not updated here.
                    cacheDir.listFiles()?.forEach {
                        if (it.isDirectory) {
                            it.deleteRecursively()
                        } else {
                            it.delete()
                        }
                    }
                    // 删除外部文件目录
                    val filePath = getExternalFilesDir("")
                    // getExternalFilesDir can return null, and the safe calls then skip external
                    // cleanup.
                    filePath?.listFiles()?.forEach {
                        if (it.isDirectory) {
                            it.deleteRecursively()
                        } else {
                            it.delete()
                        }
                    }
                    // 注销并重启到登录页
                    AuthUI.getInstance().signOut(this)
                        .addOnCompleteListener {
                            // Uses the application context, so NEW_TASK is required, and
                            // CLEAR_TASK empties the back stack; the extras carry both logout and
                            // restart as true.
                            val bundle = bundleOf("logout" to true, "restart" to true)
                            val context = applicationContext
                            val intent = Intent(this, LoginActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                            // Signs out of FirebaseAuth directly as well if a current user is
                            // still present after the AuthUI sign-out.
                            if (FirebaseAuth.getInstance().currentUser != null) {
                                FirebaseAuth.getInstance().signOut()
                            }
                        }

                } catch (e: Exception) {
                    // Any exception from the cleanup is only printed, so the flag change and any
                    // deletions already done remain.
                    e.printStackTrace()
                }
            }

            R.id.footerLogout -> {
                AuthUI.getInstance().signOut(this)
                    .addOnCompleteListener {
                        // Finishes the tracked activities before opening login; here only the
                        // logout extra is set.
                        ActManager.killAll()
                        val bundle = bundleOf("logout" to true)
                        val intent = Intent(this, LoginActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        if (FirebaseAuth.getInstance().currentUser != null) {
                            FirebaseAuth.getInstance().signOut()
                        }
                    }

                // Runs right away, without waiting for the sign-out listener, recording the event
                // and setting last_login_time to the current time.
                App.trackEvent("setting_logout", null)
                App.context.getAnalytics()?.user_set(
                    JSONObject().put("last_login_time",
                    Date().time.toDateStr())
                )
                // 重置signInDialog记录
                MMKV.defaultMMKV().encode("signInDialog", "")
            }

            R.id.appLanguageAreaText -> {
                MMKV.defaultMMKV().encode("signInDialog", "")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onSetupActivity(savedInstanceState: Bundle?) {
        registerEventBus()
        getCacheSize()

        bind.footerBar.apply {
            titleText.text = resources.getString(R.string.language)
            backButton.setOnClickListener { finish() }
        }
        bind.closeText.text = "18.0.2"
        // Shows the switch button to permitted users, and also whenever the flag is already true,
        // so a device on the test server can switch back.
        if (UserObject.userCanSwitchToTestServer || MMKV.defaultMMKV().decodeBool("serverApiIsTest",
                false)) {
            bind.confirmButton.visibility = View.VISIBLE
        } else {
            bind.confirmButton.visibility = View.GONE
        }
        bind.messageText.text = LanguageUtil.INSTANCE.getCurrentLanguage(this)
    }

    private fun getCacheSize() {
        try {
            // The first division is integer division on a Long, so bytes are truncated to whole KB
            // before dividing by 1024.0; for example 5,767,168 bytes gives 5632, then 5.5.
            var cacheSize = getFolderSize(this.cacheDir) / 1024 / 1024.0
            val sizeText = try {
                StringUtils.formatDoublePointTwo(cacheSize)
            } catch (e: Exception) {
                // A formatting failure yields null, which the template below renders as "nullMB".
                null
            }
            bind.titleText.text = "${sizeText}MB"
        } catch (e: Exception) {
        }
    }

    /**
     * Recursively sums file lengths; entries that are neither file nor directory add nothing, and
     * a null listFiles result (not a directory or unreadable) gives 0.
     */
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        val fileList = file.listFiles()
        if (fileList != null) {
            for (f in fileList) {
                size = if (f.isFile) {
                    size + f.length()
                } else if (f.isDirectory) {
                    size + getFolderSize(f)
                } else {
                    size
                }
            }
        }
        return size
    }

    fun generateContentLink() {
        val user = UserObject.user
        // A null user makes the invite code the text "null" in the link.
        val link = Uri.parse("https://shop.example/ShipOrder?inviteCode=" + user?.inviteCode)
        var mInvitationUrl = ""
        // Builds a short dynamic link under the share prefix that targets the store.blindbox
        // package with minimum version 125; only success is handled, so a failure shows nothing.
        FirebaseDynamicLinks.getInstance()
            .createDynamicLink()
            .setLink(link)
            .setDomainUriPrefix("https://share.example")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("store.blindbox")
                    .setMinimumVersion(125)
                    .build()
            )
            .buildShortDynamicLink()
            .addOnSuccessListener { shortResult ->
                mInvitationUrl = shortResult.shortLink.toString()
                // Shares the short link as plain text through a chooser titled with the app name.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, mInvitationUrl)
                    type = "text/plain"
                }
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        resources.getString(R.string.app_name)
                    )
                )
            }
    }
}
