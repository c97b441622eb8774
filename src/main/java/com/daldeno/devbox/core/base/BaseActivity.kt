package com.daldeno.devbox.core.base

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's activities. onCreate runs [onPreCreate], sets [bind]'s root as the content
 * view, then runs [onSetupActivity]. [disposables] are disposed and the EventBus registration is
 * dropped in onDestroy.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val bind: ViewBinding

    val disposables = CompositeDisposable()

    private val loadingDialogLazy = lazy(LazyThreadSafetyMode.NONE) { newLoadingDialog(this) }

    val loadingDialog: Dialog by loadingDialogLazy

    private val toolbarModule by lazy(LazyThreadSafetyMode.NONE) { ToolbarModule() }

    // Returns true when it has handled Back; false lets Back take its default course.
    private var backKeyHandler: (() -> Boolean)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate(savedInstanceState)
        setContentView(bind.root)
        onSetupActivity(savedInstanceState)
    }

    /** Runs before the content view is set, e.g. to attach a toolbar or register for events. */
    open fun onPreCreate(savedInstanceState: Bundle?) {
    }

    abstract fun onSetupActivity(savedInstanceState: Bundle?)

    /** Registers this activity on the default EventBus once; it is unregistered in onDestroy. */
    fun registerEventBus() {
        registerOnEventBus(this)
    }

    fun registerBackKey(handler: () -> Boolean) {
        backKeyHandler = handler
    }

    fun useToolbarModule(): ToolbarModule = toolbarModule

    override fun onBackPressed() {
        if (backKeyHandler?.invoke() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        disposables.dispose()
        if (loadingDialogLazy.isInitialized() && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // Also drops a registration made directly on EventBus.getDefault().
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
