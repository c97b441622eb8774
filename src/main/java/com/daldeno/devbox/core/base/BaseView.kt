/*
 * A screen seen as a lifecycle owner that holds its own disposables and may supply a context.
 */
package com.daldeno.devbox.core.base

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable

interface BaseView : LifecycleOwner {

    val disposables: CompositeDisposable

    /**
     * Null when this is neither an Activity nor a Fragment, or is a fragment not attached to a
     * context.
     */
    val viewContext: Context?
        get() = if (this is Activity) this else if (this is Fragment) context else null
}
