/*
 * Shows the account-and-security screen, whose only wired action is a logout text that opens
 * LoginActivity. The layout is inflated and bound by hand inside a lazy binding, which
 * BaseActivity reads through bind. onPreCreate titles the default toolbar before onSetupActivity
 * attaches the click listener.
 */
package store.blindbox.ui

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.daldeno.devbox.core.base.BaseActivity
import com.daldeno.devbox.core.base.attachDefaultToolbar
import databinding.ActivityAccountBinding
import store.blindbox.R

/**
 * 帐户与安全
 *
 */
class AccountActivity : BaseActivity() {
    /**
     * NONE mode does no locking, so the binding must be touched only from the main thread. The
     * first access inflates the layout and, if tv_logout is absent, throws with that view's
     * resource name.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.activity_account, null, false)
        val tvLogout = ViewBindings.findChildViewById<TextView>(root, R.id.tv_logout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_logout)
            )
        ActivityAccountBinding(root as FrameLayout, tvLogout)
    }

    override val bind: ViewBinding get() = binding

    override fun onPreCreate(savedInstanceState: Bundle?) {
        super.onPreCreate(savedInstanceState)
        useToolbarModule().attachDefaultToolbar(this) { toolbar, title ->
            title.text = "账户与安全"
        }
    }

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        binding.tvLogout.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            // This screen is not finished here, so it stays open behind LoginActivity.
            startActivity(intent)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
