/*
 * Shows an account screen whose one action, after a confirm dialog, sends an account cancellation
 * request. On success it wipes the default MMKV store, closes this screen and starts LoginActivity
 * in a fresh task with a "logout" flag. The back button in the title bar only finishes the
 * activity.
 */
package store.blindbox.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import api.AccountApi
import binding.AccountBinding
import com.tencent.mmkv.MMKV
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.ext.defaultErrorConsumer
import com.daldeno.devbox.core.ext.ioSingle
import app.ui.util.UiHelperKt
import app.api.ApiFactory
import io.reactivex.rxkotlin.addTo
import store.blindbox.R
import store.blindbox.ui.LoginActivity
import app.api.ErrorCodeMapper

class AccountActivity : BaseActivity() {

  override val bind by lazy(LazyThreadSafetyMode.NONE) { AccountBinding.inflate(layoutInflater) }

  override fun onPreCreate(savedInstanceState: Bundle?) {
    super.onPreCreate(savedInstanceState)
  }

  override fun onSetupActivity(savedInstanceState: Bundle?) {
    registerEventBus()
    bind.titleBar.titleText.text = this.resources.getString(R.string.string_123)
    bind.titleBar.backButton.setOnClickListener(this::onBackClick)
    bind.btnDestroyAccount.setOnClickListener(this::onDestroyAccountClick)
  }

  private fun onDestroyAccountClick(v: View?) {
    val title = resources.getString(R.string.str_AccountSecurity_DestroyAccount_tips)
    val content = resources.getString(R.string.str_AccountSecurity_DestroyAccount_content)
    val cancel = resources.getString(R.string.str_Cancel)
    val confirm = resources.getString(R.string.str_Confirm)
    // The confirm lambda sends the cancellation request. ErrorCodeMapper maps each response before
    // the ioSingle composer is applied. The subscription is kept in disposables, and
    // onLogoutConfirmed runs only when the request succeeds.
    UiHelperKt.showMoneyDialog(this, "", title, content, "", confirm, cancel, {
      ApiFactory.create(AccountApi::class.java).cancelAccount()
          .map(ErrorCodeMapper())
          .compose(ioSingle())
          .subscribe({ onLogoutConfirmed(it) }, defaultErrorConsumer())
          .addTo(disposables)
    }, null, null, 0)
  }

  // Once the account is cancelled, wipe local storage and restart at the login screen.
  private fun onLogoutConfirmed(data: Any?) {
    // clearAll removes every key in the default MMKV instance, not just login data.
    MMKV.defaultMMKV().clearAll()
    this.finish()
    val logout = bundleOf("logout" to true)
    val rt = Intent(this, LoginActivity::class.java)
    // CLEAR_TASK with NEW_TASK drops every activity already in the task, so Back cannot return to
    // account screens. NEW_TASK is also required because the activity is started from
    // applicationContext rather than an Activity.
    rt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    rt.putExtras(logout)
    applicationContext.startActivity(rt)
  }

  private fun onBackClick(v: View?) {
    this.finish()
  }
}
