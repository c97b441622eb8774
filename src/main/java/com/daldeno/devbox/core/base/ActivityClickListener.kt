package com.daldeno.devbox.core.base

import android.app.Activity
import android.view.View

/** A click that closes [activity], as the default toolbar's home button does. */
class ActivityClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
