/*
 * Shows the invite rewards screen from its layout and only sets the window title.
 */
package store.blindbox.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.daldeno.devbox.core.base.BaseActivity
import databinding.InviteBinding

class InviteActivity : BaseActivity() {
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) { InviteBinding.inflate(layoutInflater) }
    override val bind: ViewBinding get() = bindingLazy

    override fun onSetupActivity(savedInstanceState: Bundle?) {
        title = "邀请奖励"
    }
}
