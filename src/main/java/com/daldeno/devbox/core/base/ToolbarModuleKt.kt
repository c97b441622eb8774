@file:JvmName("ToolbarModuleKt")

package com.daldeno.devbox.core.base

import android.app.Activity
import android.view.View
import android.widget.TextView
import store.blindbox.R

/**
 * Attaches the default toolbar, whose home button finishes the activity,
 * and passes the toolbar and its title view to [apply].
 */

inline fun ToolbarModule.attachDefaultToolbar(activity: Activity,
    overlay: Boolean = false, apply: (View, TextView) -> Unit) {
  val toolbar = attach(activity, R.layout.widget_toolbar, overlay)
  // Home closes the activity; it is set before apply, so apply can replace this listener.
  toolbar.findViewById<View>(R.id.home)!!.setOnClickListener { activity.finish() }
  val title = toolbar.findViewById<TextView>(R.id.toolbarTitle)!!
  apply(toolbar, title)
}

/**
 * The default toolbar's home action: closes [activity].
 */
fun finishActivity(activity: Activity, view: View) {
  activity.finish()
}
