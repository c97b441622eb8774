package com.daldeno.devbox.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's fragments: inflates [layoutId] and runs [onSetupFragment] once the view is
 * created. [disposables] are cleared and the EventBus registration is dropped with the view.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    abstract val bind: ViewBinding

    val disposables = CompositeDisposable()

    private val loadingDialogLazy = lazy(LazyThreadSafetyMode.NONE) { newLoadingDialog(requireContext()) }

    val loadingDialog: Dialog by loadingDialogLazy

    abstract fun onSetupFragment(view: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetupFragment(view, savedInstanceState)
    }

    /** Registers this fragment on the default EventBus once; it is unregistered in onDestroyView. */
    fun registerEventBus() {
        registerOnEventBus(this)
    }

    override fun onDestroyView() {
        // Cleared rather than disposed, so a recreated view can add to it again.
        disposables.clear()
        if (loadingDialogLazy.isInitialized() && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
