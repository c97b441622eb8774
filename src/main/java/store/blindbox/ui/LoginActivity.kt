/*
 * Runs the sign-in and sign-out screen. On setup, the "logout" extra chooses between signing out
 * first and going straight to the FirebaseUI provider picker (Facebook or Google). A successful
 * pick refreshes the Firebase ID token, sends it with the profile to the account API, and stores
 * the returned user in UserObject. It then syncs app info, which updates balances and opens
 * MainActivity. All Rx subscriptions are added to the base class's disposables, and the result
 * launcher is unregistered in onDestroy.
 */
package store.blindbox.ui

import android.content.Intent
import android.os.Bundle
import api.AccountApi
import com.firebase.ui.auth.AuthMethodPickerLayout
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.toDateStr
import com.daldeno.devbox.core.ext.toJson
import com.daldeno.devbox.core.ext.toast
import databinding.ActivityLoginBinding
import io.reactivex.rxkotlin.addTo
import app.api.ApiFactory
import app.api.ErrorCodeMapper
import org.json.JSONObject
import store.blindbox.App.Companion as App
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.User
import store.blindbox.net.request.FireBaseLogin
import store.blindbox.net.request.SelfInfo
import store.blindbox.net.request.SyncEnumInfo
import store.blindbox.util.StatusBarUtil

class LoginActivity : BaseActivity() {

    private lateinit var mAuth: FirebaseAuth

    /**
     * The binding is only reached from the main thread, so the lazy uses no locking.
     */
    override val bind: ActivityLoginBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }

    /**
     * As a property initializer, the launcher is registered while the activity is constructed,
     * before it starts, which AndroidX requires for result launchers.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { res: FirebaseAuthUIAuthenticationResult ->
        onSignInResult(res)
        // The click events are tracked after onSignInResult and for every result, cancelled ones
        // included. Firebase provider ids such as "facebook.com" contain the substring being
        // tested.
        try {
            if (res.idpResponse?.providerType!!.contains("facebook")) {
                App.trackEvent("login_fb_click")
            }
            if (res.idpResponse?.providerType!!.contains("google")) {
                App.trackEvent("login_google_click")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            App.trackEvent("LoginException", mapOf("exception" to e.toString()))
        }
    }

    /**
     * Runs before onSetupActivity, so mAuth and the translucent status bar exist before any login
     * or logout begins.
     */
    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
        mAuth = FirebaseAuth.getInstance()
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {

        // Back tracks the event and closes this screen, leaving the app without a signed-in user.
        registerBackKey {
            App.trackEvent("user_back")
            finish();false
        }
        // logout request.
        try {
            // A "logout" extra set to true signs out first. A false or missing extra goes straight
            // to the picker. Any exception here is swallowed, so the screen may stay blank.
            if (intent.extras != null && intent.hasExtra("logout")) {
                if (intent.getBooleanExtra("logout", false)) {
                    doLogout()
                } else {
                    startFireBaseLogin()
                }
            } else {
                startFireBaseLogin()
            }
        } catch (e: Exception) {
            // skip
        }
    }


    private fun startFireBaseLogin() {
        App.trackEvent("login_enter")
        try {
            // Only these two providers are offered, and their order matches the two button ids
            // mapped in the custom picker layout.
            val providers = arrayListOf(
                AuthUI.IdpConfig.FacebookBuilder().build(),
                AuthUI.IdpConfig.GoogleBuilder().build()
            )
            val signInLayout: AuthMethodPickerLayout = AuthMethodPickerLayout.Builder(R.layout.login_auth_picker)
                .setFacebookButtonId(R.id.activity_login_fb_btn)
                .setGoogleButtonId(R.id.activity_login_google_btn)
                .build()

            val signInIntent = AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTheme(R.style.FirebaseThemeMy)
                .setAuthMethodPickerLayout(signInLayout)
                .setIsSmartLockEnabled(false)
                .build()

            signInLauncher.launch(signInIntent)
        } catch (e: Exception) {
            // Launch failures show a network toast and are logged as an event; the user stays on
            // this screen.
            toast(resources.getString(R.string.str_Network_Exception))
            e.printStackTrace()
            App.trackEvent("-----firebaseLoginException:" + e.toString(), null)
        }
    }

    private fun onSignInResult(result: FirebaseAuthUIAuthenticationResult?) {
        try {
            // A null response means nothing happened, for example the picker was closed, so
            // neither the fail nor the success events fire.
            if (result?.idpResponse == null) return
            val response = result.idpResponse
            // -1 is Activity.RESULT_OK
            if (result.resultCode != -1) {
                if (response?.providerType!!.contains("facebook")) {
                    App.trackEvent("login_fb_fail")
                }
                if (response?.providerType!!.contains("google")) {
                    App.trackEvent("login_google_fail")
                }
            } else {
                val firebaseUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
                // Passing true forces Firebase to fetch a fresh ID token instead of returning a
                // cached one, so the server receives a current token.
                firebaseUser?.getIdToken(true)!!
                    .addOnSuccessListener {
                        ApiFactory.create(AccountApi::class.java)
                            .loginWithFirebase(
                                FireBaseLogin(
                                    firebaseUser!!.photoUrl.toString(),
                                    firebaseUser.email.toString(),
                                    firebaseUser.phoneNumber.toString(),
                                    firebaseUser.displayName.toString(),
                                    it.token.toString(),
                                    if (response?.providerType!!.contains("facebook")) "facebook.com" else "google.com",
                                    firebaseUser.toJson()
                                )
                            ).map(ErrorCodeMapper()).compose(ioSingle())
                            .subscribe({ userResult ->
                                setUseInfo(userResult)
                                // This runs after setUseInfo, which has already set these
                                // once-properties; here other_id comes from the Firebase uid,
                                // while setUseInfo uses the server's objectId.
                                App.context.analytics?.user_setOnce(JSONObject().put("role_name", userResult.nickname))
                                App.context.analytics?.user_setOnce(JSONObject().put("other_id", firebaseUser.uid.toString()))
                                App.context.analytics?.user_setOnce(JSONObject().put("account_create_time", System.currentTimeMillis().toDateStr()))
                                App.context.analytics?.user_setOnce(JSONObject().put("first_login_time", System.currentTimeMillis().toDateStr()))
                            }, defaultErrorConsumer()).addTo(disposables)

                        // The success events fire as soon as the token arrives, without waiting
                        // for the server login call to answer.
                        if (response?.providerType!!.contains("facebook")) {
                            App.trackEvent("login_fb_success")
                        }
                        if (response?.providerType!!.contains("google")) {
                            App.trackEvent("login_google_success")
                        }
                    }
            }
        } catch (e: Exception) {
            // Exceptions thrown synchronously in this method end up here. Failures in the async
            // listener and the server call are handled by defaultErrorConsumer instead.
            toast("login fail")
            e.printStackTrace()
            App.trackEvent("firebaseLoginException", mapOf("exception" to e.toString()))
        }
    }

    /**
     * Copies the server user into the shared UserObject and derives flags from its tags. It then
     * starts the app-info sync, whose success opens the main screen.
     */
    private fun setUseInfo(result: User) {
        UserObject.user = result
        // Tags ["Paid","x"] give paid = 1. An empty list, or one without "Paid", gives 0.
        if (result.tags.isNotEmpty() && result.tags.contains("Paid")) {
            UserObject.paid = 1
        } else {
            UserObject.paid = 0
        }
        // UserObject.tags is only replaced when the list is non-empty, so an empty list keeps the
        // previous value. Feature flags are only ever set to true here, never reset.
        if (result.tags.isNotEmpty()) {
            UserObject.tags = result.tags
            for (item in result.tags) {
                when (item) {
                    "1000023_inviteCode" -> UserObject.userInvite = true
                    "CanSwitchToTestServer" ->
                        UserObject.userCanSwitchToTestServer =
                            true
                    "1000024_newbieRegister" -> UserObject.newbieRegister = true
                    "1000025_newbieGame" -> UserObject.newbieGame = true
                }
            }
        }
        // Navigation waits for this sync; afterLogin runs in its success callback, not here.
        loadSyncSelfAppInfo(arrayOf(1, 2, 3, 4, 7, 8, 9).toIntArray())

        App.context.analytics?.user_set(JSONObject().put("tags", result.tags))
        App.context.analytics?.user_set(JSONObject().put("deviceId", App.context.analytics!!.deviceId))
        App.context.analytics?.user_setOnce(JSONObject().put("role_name", result.nickname))
        App.context.analytics?.user_setOnce(JSONObject().put("other_id", result.objectId))
        App.context.analytics?.user_setOnce(JSONObject().put("account_create_time", System.currentTimeMillis().toDateStr()))
        App.context.analytics?.user_setOnce(JSONObject().put("first_login_time", System.currentTimeMillis().toDateStr()))
        // Adds one to the running total_login count each time a server login succeeds.
        App.context.analytics?.user_add(JSONObject().put("total_login", 1))
    }

    /**
     * Fetches the current user rather than logging in. It applies the same paid and tag rules as
     * setUseInfo and goes to afterLogin directly, without the app-info sync.
     */
    private fun loadSelfInfo() {
        ApiFactory.create(AccountApi::class.java)
            .getSelfInfo(SelfInfo(false, true)).map(ErrorCodeMapper()).compose(ioSingle())
            .subscribe({ result ->
                if (result.tags.isNotEmpty() && result.tags.contains("Paid")) {
                    UserObject.paid = 1
                } else {
                    UserObject.paid = 0
                }
                if (result.tags.isNotEmpty()) {
                    UserObject.tags = result.tags
                }
                UserObject.user = result
                afterLogin()
                App.context.analytics?.user_set(JSONObject().put("tags", result.tags))
                App.context.analytics?.user_set(JSONObject().put("deviceId", App.context.analytics!!.deviceId))
            }, defaultErrorConsumer())
            .addTo(disposables)
    }


    /**
     * The server reply refreshes the game display config and balances before afterLogin opens the
     * main screen. A null reply leaves the user on this screen.
     */
    private fun loadSyncSelfAppInfo(list: IntArray) {
        ApiFactory.create(AccountApi::class.java)
            .syncSelfAppInfo(SyncEnumInfo(list)).map(ErrorCodeMapper()).compose(ioSingle())
            .subscribe({
                if (it != null) {
                    // A null or empty config leaves both stored copies unchanged.
                    it.displayGameConfig?.let { it1 ->
                        if (it1.isNotEmpty()) {
                            UserObject.displayGameConfig = it1
                            UserObject.basicInfo?.displayGameConfig = it1
                        }
                    }
                    UserObject.updateUserBalanceInfo(it.fireCoinBalance,
                        it.goldsBalance!!, it.itemPriceSumInStock!!, it.itemCountInStock!!)
                    afterLogin()
                }
            }, defaultErrorConsumer()).addTo(disposables)
    }

    /**
     * Identifies the user to analytics and opens MainActivity. It finishes this activity so Back
     * does not return to the login screen.
     */
    private fun afterLogin() {
        App.context.analytics?.login(UserObject.userId)
        App.trackEvent("login")
        UserObject.userPropertySet()
        startActivity(Intent(this, MainActivity::class.java))

        finish()
    }

    private fun doLogout() {
        ApiFactory.create(AccountApi::class.java)
            .signOut().compose(ioSingle())
            .subscribe({
                // The newbie prompts are turned off in MMKV storage before the Firebase session
                // and cached user are cleared.
                MMKV.defaultMMKV().encode("showNewbieGame", false)
                MMKV.defaultMMKV().encode("showNewbieRegister", false)
                FirebaseAuth.getInstance().signOut()
                UserObject.user = null
                // With "restart" set to true, the process is killed at once and the analytics
                // logout and login picker below are skipped.
                if (intent.extras != null && intent.hasExtra("restart") && intent.getBooleanExtra("restart", false)) android.os.Process.killProcess(
                    android.os.Process.myPid()
                )
                else {
                    App.context.analytics?.logout()
                    startFireBaseLogin()
                    App.context.analytics?.user_set(JSONObject().put("last_login_time", System.currentTimeMillis().toDateStr()))
                    App.trackEvent("ta_logout")
                    App.context.analytics?.timeEvent("ta_logout")
                }
            }, {
                // If the server sign-out fails, the local session is still cleared and the picker
                // shown. The MMKV flags and analytics calls are skipped in this case.
                FirebaseAuth.getInstance().signOut()
                UserObject.user = null
                startFireBaseLogin()
            }).addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the result callback so it does not keep a reference to this destroyed activity.
        signInLauncher.unregister()
    }
}
