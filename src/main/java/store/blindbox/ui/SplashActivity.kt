/*
 * Drives the launch screen: it fetches basic server info, offers an app update, asks for storage
 * permission, downloads web resources, signs the user in, and then opens MainActivity. Each step
 * starts the next one from its own callback: getBasicInfo leads to checkUpdate or checkUser, which
 * leads to checkWebResouce and then to loadSelfInfo or startFireBaseLogin. Both sign-in paths end
 * in setUseInfo, then loadSyncSelfAppInfo, then afterLogin. Progress is shown through
 * setLoadingProgressAndTips, and the state shared along the way is kept in basicInfo, UserObject
 * and needIntent.
 */
package store.blindbox.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.arialyy.aria.core.Aria
import com.firebase.ui.auth.AuthMethodPickerLayout
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.AuthUI.IdpConfig
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import com.daldeno.devbox.core.ext.toDateStr
import com.daldeno.devbox.core.ext.toJson
import com.daldeno.devbox.core.ext.toast
import store.blindbox.App.Companion as App
import store.blindbox.App.context
import store.blindbox.AppUpdater
import store.blindbox.R
import store.blindbox.UserObject.INSTANCE as UserObject
import store.blindbox.data.AppVersion
import store.blindbox.data.SyncSelfAppInfo
import store.blindbox.data.User
import store.blindbox.net.request.FireBaseLogin
import store.blindbox.net.request.SelfInfo
import store.blindbox.net.request.SyncEnumInfo
import store.blindbox.net.response.BasicInfo
import store.blindbox.util.StatusBarUtil
import store.blindbox.util.ZipDownLoadUtil
import store.blindbox.util.languageUtil.LanguageUtil
import app.api.ApiFactory
import app.binding.ProgressRowBinding
import app.ui.util.UiHelperKt.showOptionDialog
import api.AccountApi
import api.BlindboxApi
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.json.JSONObject

/**
 * Forwards to App.trackEvent, with an optional map of event properties.
 */
private fun trackEvent(event: String, map: Map<String, Any?>? = null) = App.trackEvent(event, map)

class SplashActivity : BaseActivity() {

	// Must be registered as a field, before the activity starts, so that startFireBaseLogin can
	// launch it later. onSignInResult runs before the click events are tracked. If idpResponse or
	// its providerType is null, for example when sign-in is cancelled, the !! throws and the catch
	// reports login_click_exception instead of a click event.
	private val signInLauncher = registerForActivityResult(FirebaseAuthUIActivityResultContract()) { res ->
		try {
			this.onSignInResult(res)
			if (res.idpResponse?.providerType!!.contains("facebook")) {
				trackEvent("login_fb_click")
			}
			if (res.idpResponse?.providerType!!.contains("google")) {
				trackEvent("login_google_click")
			}
		} catch (e: Exception) {
			e.printStackTrace()
			trackEvent("login_click_exception", mapOf("exception" to e.toString()))
		}
	}

	// Set only when a non-forced update sends the user to an external store app. onRestart reads
	// it so the launch flow resumes when the user comes back.
	private var needIntent = false

	// Filled by getBasicInfo. checkWebResouce does nothing until it is set.
	private var basicInfo: BasicInfo? = null

	// Created in checkWebResouce and released in onDestroy.
	private var zipDownLoadUtil: ZipDownLoadUtil? = null

	override fun onPreCreate(savedInstanceState: Bundle?) {
		super.onPreCreate(savedInstanceState)
		registerEventBus()
		window.setBackgroundDrawable(null)
		StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
		// Registers this activity with Aria for download callbacks.
		Aria.download(this).register()
	}

	override fun onSetupActivity(savedInstanceState: Bundle?) {
		if (intent != null && intent.data != null) {
			// The inviteCode query parameter of a dynamic link is read, with a fixed default when
			// it is missing, and it is only printed.
			try {
				FirebaseDynamicLinks.getInstance()
					.getDynamicLink(intent)
					.addOnSuccessListener(this) { data ->
						var invitationId: String? = "10000"
						if (data?.link != null) {
							invitationId = data.link!!.getQueryParameter("inviteCode") ?: "10000"
						}
						println("FirebaseAppInvite.getInvitation: $invitationId")
					}
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		setLoadingProgressAndTips(0, 10)
		// Every later step hangs off this callback. If the request fails or returns null, next is
		// never called and the splash screen stays on its first step.
		getBasicInfo { it ->
			if (it.androidVersion != null) {
                checkUpdate(it.androidVersion!!)
			} else {
                checkUser()
			}
		}

		//设备id
		context.initDeviceIdentifier()
		// Tags analytics with the server base chosen by the MMKV flag serverApiIsTest, which
		// defaults to false.
		context.analytics?.setSuperProperties(JSONObject().put("SERVER_BASE_URL", if (MMKV.defaultMMKV().decodeBool("serverApiIsTest", false)) "https://test-global-api.service.example/" else "https://global-api.service.example/"))
		context.analytics?.setSuperProperties(JSONObject().put("DEVICE_LANGUAGE", LanguageUtil.INSTANCE.getCurrentLanguage(this)))
	}

	// Last step of the flow, reached from loadSyncSelfAppInfo. The launch intent's dataString is
	// passed on as the schemePath extra so MainActivity can handle the deep link. finish removes
	// the splash screen from the back stack.
	private fun afterLogin() {
		setLoadingProgressAndTips(4, 100)
        context.analytics?.login(UserObject.userId)
        trackEvent("login")
		UserObject.userPropertySet()
		if (intent.data != null && intent.dataString != null) {
			val schemePath = intent.dataString
			val bundle = Bundle().apply {
				putString("schemePath", schemePath)
			}
			val intent = Intent(this, MainActivity::class.java)
			intent.putExtras(bundle)
			startActivity(intent)
		} else {
			startActivity(Intent(this, MainActivity::class.java))
		}
		finish()
	}

	// Compares the server's versionStr with a fixed current version, segment by segment.
	// Non-numeric segments count as 0. For example, a server version of 19.1.0 gives [19,1,0]
	// against [18,0,2]. If parseVersionCode ranks the server version higher, forceUpdate becomes
	// true because 19 > 18, and the dialog is shown. A server version of 18.0.5 changes only the
	// last segment, so no dialog appears and checkUser runs.
	private fun checkUpdate(androidVersion: AppVersion) {
		setLoadingProgressAndTips(1, 30)
		val packageVersionStr = androidVersion.versionStr
		// 需拆分成int类型再比较版本
		val packageVersion = packageVersionStr.split(".").map { it.toIntOrNull() ?: 0 }
		val versionStr = "18.0.2"
		val currentVersion = versionStr.split(".").map { it.toIntOrNull() ?: 0 }
		val packageVersionCode = AppUpdater.parseVersionCode(packageVersion)
		val currentVersionCode = AppUpdater.parseVersionCode(currentVersion)
		if (packageVersionCode > currentVersionCode) {
			// The server's forceUpdate value is overwritten: only a higher first segment forces
			// the update.
			androidVersion.forceUpdate = packageVersion[0] > currentVersion[0]
            trackEvent("new_version", mapOf(
                "forceUpdate" to androidVersion.forceUpdate,
                "versionCode" to androidVersion.versionStr,
                "downloadUrl" to androidVersion.downloadUrl,
            ))

			// The dialog and cache clearing happen only when the first or second segment is
			// higher. A change in the last segment alone goes straight on to checkUser.
			if (packageVersion[0] > currentVersion[0] || packageVersion[1] > currentVersion[1]) {
				clearCache()
				showOptionDialog(this,
					androidVersion.updateInfo.ifEmpty { resources.getString(R.string.str_newVersion_tips) },
					resources.getString(R.string.to_be_updated) + ": " + androidVersion.versionStr,
					resources.getString(R.string.str_newVersion_DownLoad),
					if (androidVersion.forceUpdate) "" else resources.getString(R.string.str_Later),
					{
                        trackEvent("choose_download", mapOf("download" to true))
						// For the Outside source, the store app is opened. A forced update leaves
						// needIntent false, so returning to the app does not continue the launch.
						// Any other source downloads through AppUpdater and does not call
						// checkUser here.
						if (androidVersion.androidUpdateSource == "Outside") {
							startGooglePlay(androidVersion.outsideUrl.toString(), androidVersion.outsidePackage.toString())
							if (!androidVersion.forceUpdate) {
								needIntent = true
							}
						}else{
							AppUpdater.download(this, androidVersion)
						}
					},
					{
						// Records when the user postponed the update, then continues the flow.
						MMKV.defaultMMKV().encode("checkUpdate", System.currentTimeMillis())
                        trackEvent("choose_download", mapOf("download" to false))
						checkUser()
					}, null, 0
				)
			} else {
				checkUser()
			}
		} else {
			checkUser()
		}
	}


	// Asks for storage permission and, if it is denied, asks once more. Only when every permission
	// is granted does checkWebResouce download resources. After a second denial, the resource
	// download is skipped and the flow goes straight to sign-in: it reloads the profile when
	// UserObject already holds a user, and otherwise opens the sign-in UI.
	private fun checkUser() {
		XXPermissions.with(this)
			.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
			.request(object : OnPermissionCallback {
				override fun onDenied(permissions: MutableList<String>, never: Boolean) {
					XXPermissions.with(this@SplashActivity)
						.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.request(object : OnPermissionCallback {
							override fun onDenied(permissions: MutableList<String>, never: Boolean) {
								// 读写权限被禁止
								val rejectCamera = resources.getString(R.string.str_need_permissions)
								toast(rejectCamera)
                                if (UserObject.user != null) {
                                    loadSelfInfo()
								} else {
									try {
										startFireBaseLogin()
									} catch (e: Exception) {
										e.printStackTrace()
									}
								}
							}

							override fun onGranted(permission: MutableList<String>, all: Boolean) {
								// 全部获取读写权限
								if (all) {
                                    checkWebResouce()
								}
							}
						})
				}

				override fun onGranted(permissions: MutableList<String>, all: Boolean) {
					// 全部获取读写权限
					if (all) {
                        checkWebResouce()
					}
				}
			})
	}

    // Reports download progress into the splash progress bar. Success and failure both continue to
    // the same sign-in branch as checkUser.
    private fun checkWebResouce() {
        basicInfo?.let {
            zipDownLoadUtil = ZipDownLoadUtil().init()
            zipDownLoadUtil?.downLoad(it, object : ZipDownLoadUtil.SetLoadingProgress {
                override fun setLoadingProgress(info: Int, progress: Int) {
                    setLoadingProgressAndTips(info, progress)
                }

                override fun downLoadCompleteOrFail() {
                    if (UserObject.user != null) {
                        loadSelfInfo()
                    } else {
                        try {
                            startFireBaseLogin()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

	// Empties cacheDir but keeps the directory itself. Subdirectories are deleted recursively. If
	// listFiles returns null, nothing happens.
	private fun clearCache() {
		cacheDir.listFiles()?.forEach {
			if (it.isDirectory) {
				it.deleteRecursively()
			} else {
				it.delete()
			}
		}
	}

	// Progress is a value from 0 to 100 for the bar. info picks the tip text, and any value
	// outside 0 to 4 leaves the text as it is.
	private fun setLoadingProgressAndTips(info: Int, progress: Int) {
		bind.progressBar.progress = progress
		when (info) {
			0 -> bind.percentText.text = resources.getString(R.string.checkUpdate)
			1 -> bind.percentText.text = resources.getString(R.string.downLoadData)
			2 -> bind.percentText.text = resources.getString(R.string.initializeResources)
			3 -> bind.percentText.text = resources.getString(R.string.downLoadUserInfo)
			4 -> bind.percentText.text = resources.getString(R.string.loadingData)
		}
	}

    // Stores the result both in this activity and in UserObject before calling next, so later
    // steps and other screens can read it.
    private fun getBasicInfo(next: (BasicInfo) -> Unit) {
        ObservableWrapper.wrap(ApiFactory.create(BlindboxApi::class.java).getBasicInfo())
            .compose(ioSingle())
            .subscribe({ basicInfo: BasicInfo? ->
				if (basicInfo == null) {
					return@subscribe
				}
				this.basicInfo = basicInfo
                UserObject.basicInfo = basicInfo
                UserObject.setDEFAULT_H5_BASE_URL(basicInfo.DEFAULT_H5_BASE_URL)
                UserObject.inviteUrlPre = basicInfo.inviteUrlPre
                UserObject.pay = basicInfo.pay
                next(basicInfo)
            }, defaultErrorConsumer())
            .let { disposables.add(it) }
    }

	// Builds the sign-in UI with only the Facebook and Google providers, on a custom picker layout
	// where each provider maps to a button id. The result comes back through signInLauncher.
	private fun startFireBaseLogin() {
        trackEvent("login_enter", null)
		try {
			// Choose the auth providers you want to include.
			val providers: List<IdpConfig> = arrayListOf(
				IdpConfig.FacebookBuilder().build(),
				IdpConfig.GoogleBuilder().build()
			)
			// Custom sign-in layout, one button per provider
			val pickerLayout = AuthMethodPickerLayout.Builder(R.layout.layout_auth_picker)
				.setFacebookButtonId(R.id.facebookBut)
				.setGoogleButtonId(R.id.googleBut)
				.build()

			// Create and launch sign-in intent
			val signInIntent = AuthUI.getInstance()
				.createSignInIntentBuilder()
				.setAvailableProviders(providers)
				.setAuthMethodPickerLayout(pickerLayout)
				.setTheme(R.style.PrimaryTheme_Splash)
				.setIsSmartLockEnabled(false)
				.build()
			signInLauncher.launch(signInIntent)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	// Returns early for an empty package name. Setting the package limits the view intent to that
	// app, so if the app is not installed, startActivity throws and the catch only prints the
	// error.
	private fun startGooglePlay(url: String, packageName: String) {
		if (TextUtils.isEmpty(packageName)) {
			return
		}
		try {
			val intent = Intent(Intent.ACTION_VIEW)
			intent.setPackage(packageName)
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			intent.data = Uri.parse(url)
			startActivity(intent)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	// Returns quietly when the result or its idpResponse is null, or when no Firebase user is
	// signed in. The outer catch swallows every exception, so a failure here leaves the screen
	// waiting.
	private fun onSignInResult(res: FirebaseAuthUIAuthenticationResult?) {
		if (res == null) {
			return
		}
		try {
			val response = res.idpResponse ?: return
			if (res.resultCode == Activity.RESULT_OK) {
				// Successfully signed in
				val user = FirebaseAuth.getInstance().currentUser ?: return
				// Passing true asks Firebase for a refreshed ID token, which the server login
				// receives as sessionToken.
				val idToken: Task<GetTokenResult> = user.getIdToken(true)
				idToken.addOnSuccessListener { result: GetTokenResult ->
					setLoadingProgressAndTips(3, 90)
                    trackEvent(
                        "FireBaseSuccessListener",
                        mapOf("token" to if (result.token != null) "received" else "null")
                    )
					// toString on a nullable value gives the text "null", so missing profile
					// fields reach the server as that string.
					val photoUrl: String = user.photoUrl.toString()
					val email: String = user.email.toString()
					val phoneNumber: String = user.phoneNumber.toString()
					val nickname: String = user.displayName.toString()
					val sessionToken: String = result.token.toString()
					// Any provider type without "facebook" in it is reported as google.com.
					val providerType =
						if (response.providerType!!.contains("facebook")) "facebook.com" else "google.com"
					val extAuth: String = user.toJson()
                    ObservableWrapper.wrap(
                        ApiFactory.create(AccountApi::class.java).loginWithFirebase(
                            FireBaseLogin(
                                photoUrl,
                                email,
                                phoneNumber,
                                nickname,
                                sessionToken,
                                providerType,
                                extAuth
                            )
                        )
                    )
						.compose(ioSingle())
						.subscribe({ userInfo: User? ->
							if (userInfo == null) {
								return@subscribe
							}
							setUseInfo(userInfo)
						}, defaultErrorConsumer())
						.let { disposables.add(it) }
					// These success events are sent as soon as the request is subscribed, before
					// the server answers.
					if (response.providerType!!.contains("facebook")) {
                        trackEvent("login_fb_success")
					}
					if (response.providerType!!.contains("google")) {
                        trackEvent("login_google_success")
					}
				}
			} else {
				if (response.providerType!!.contains("facebook")) {
                    trackEvent("login_fb_fail", null)
				}
				if (response.providerType!!.contains("google")) {
                    trackEvent("login_google_fail", null)
				}
			}
		} catch (e: Exception) {
		}
	}

	// Used when a user is already cached in UserObject. It refreshes the profile and then joins
	// the same path as a fresh sign-in, through setUseInfo.
	private fun loadSelfInfo() {
		ObservableWrapper.wrap(ApiFactory.create(AccountApi::class.java).getSelfInfo(SelfInfo(false, false)))
			.compose(ioSingle())
			.subscribe({ user: User? ->
				if (user == null) {
					return@subscribe
				}
				setUseInfo(user)
			}, defaultErrorConsumer())
			.let { disposables.add(it) }
	}

	// Fetches balances and game configuration for the given enum ids. The progress bar reaches 95
	// even when the result is null, but only a non-null result moves on to afterLogin.
	private fun loadSyncSelfAppInfo(enumIds: IntArray) {
		val enumInfo = SyncEnumInfo(enumIds)
		ObservableWrapper.wrap(ApiFactory.create(AccountApi::class.java).syncSelfAppInfo(enumInfo))
			.compose(ioSingle())
			.subscribe({ info: SyncSelfAppInfo? ->
				setLoadingProgressAndTips(3, 95)
				if (info == null) {
					return@subscribe
				}
				// A null or empty displayGameConfig from the server keeps the existing
				// configuration.
				if (info.displayGameConfig != null) {
					if (info.displayGameConfig!!.isNotEmpty()) {
						UserObject.displayGameConfig = info.displayGameConfig
						UserObject.basicInfo?.displayGameConfig = info.displayGameConfig
					}
				}

				// Three of the balance fields use !!, so a null in any of them throws inside the
				// subscriber instead of reaching afterLogin.
				UserObject.updateUserBalanceInfo(info.fireCoinBalance, info.goldsBalance!!, info.itemPriceSumInStock!!, info.itemCountInStock!!)

				afterLogin()
			}, defaultErrorConsumer())
			.let { disposables.add(it) }
	}

	// Copies the user and the flags derived from its tags into UserObject. It then starts
	// loadSyncSelfAppInfo and records analytics user properties. paid is reset on every call, but
	// the tag flags are only ever set to true here and never cleared.
	private fun setUseInfo(userInfo: User) {
		UserObject.user = userInfo

		if (userInfo.tags.isNotEmpty() && userInfo.tags.contains("Paid")) {
            UserObject.paid = 1
		} else {
            UserObject.paid = 0
		}

		if (userInfo.tags.isNotEmpty()) {
            UserObject.tags = userInfo.tags
			for (tag in userInfo.tags) {
				when (tag) {
					"1000023_inviteCode"     -> UserObject.userInvite = true
					"CanSwitchToTestServer"  -> UserObject.userCanSwitchToTestServer = true
					"1000024_newbieRegister" -> UserObject.newbieRegister = true
					"1000025_newbieGame"     -> UserObject.newbieGame = true
				}
			}
		}

        // A fixed list of enum ids for the sync request.
        loadSyncSelfAppInfo(intArrayOf(1, 2, 3, 4, 7, 8, 9))

        context.analytics?.user_set(JSONObject().put("tags", userInfo.tags))
        context.analytics?.user_set(JSONObject().put("deviceId", context.analytics!!.deviceId))
        context.analytics?.user_setOnce(JSONObject().put("role_name", userInfo.nickname))
        context.analytics?.user_setOnce(JSONObject().put("other_id", userInfo.objectId))
        // Both account_create_time and first_login_time take the current time of this login.
        context.analytics?.user_setOnce(JSONObject().put("account_create_time", System.currentTimeMillis().toDateStr()))
        context.analytics?.user_setOnce(JSONObject().put("first_login_time", System.currentTimeMillis().toDateStr()))
        // 累计进行登录的次数加 1
        context.analytics?.user_add(JSONObject().put("total_login", 1))
	}

	// Uses a lazy binding without locking, which relies on it being accessed only from the main
	// thread.
	override val bind: ProgressRowBinding by lazy(LazyThreadSafetyMode.NONE) {
		ProgressRowBinding.inflate(layoutInflater)
	}

	// Unregisters the sign-in launcher and lets ZipDownLoadUtil release this activity before the
	// reference is dropped.
	override fun onDestroy() {
		super.onDestroy()
		signInLauncher.unregister()
        zipDownLoadUtil?.onFinish(this)
        zipDownLoadUtil = null
	}

	// Resumes checkUser once after returning from the store app for a non-forced update. The flag
	// is cleared first so that later restarts do not run the flow again.
	override fun onRestart() {
		super.onRestart()
		if (needIntent) {
			needIntent = false
			checkUser()
		}
	}
}
