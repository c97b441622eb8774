package com.daldeno.devbox.core.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope

interface BasePresenter<T> : LifecycleObserver {

    var view: T?

    val lifecycleOwner: LifecycleOwner?
        // Returns null when the view is null or is not a LifecycleOwner.
        get() = view as? LifecycleOwner

    val lifecycleScope: LifecycleCoroutineScope?
        // The result is null when there is no owner.
        get() = lifecycleOwner?.lifecycle?.coroutineScope

    // Clears the view and stops observing the owner's lifecycle.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // The view is cleared before the observer is removed.
        view = null
        owner.lifecycle.removeObserver(this)
    }
}
