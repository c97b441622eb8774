/*
 * Adds a toolbar layout to an activity's decor view and pushes it below the status bar. attach
 * clears fitsSystemWindows on decor descendants outside the content subtree, then adds the height
 * from getStatusBarHeight to the toolbar's top padding. Unless overlay is set, it also pads the
 * content view by that height plus a fixed toolbar height.
 */
package com.daldeno.devbox.core.base

import android.app.Activity
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daldeno.devbox.core.ext.toPx
import store.blindbox.R

/**
 * Attach toolbar module to Activity.
 */

class ToolbarModule {

  /**
   * Depth-first; a view with id android.R.id.content is skipped along with its whole subtree.
   */
  private fun findChild(group: ViewGroup, action: (View) -> Unit) {
    for (i in 0 until group.childCount) {
      val child = group.getChildAt(i)
      if (child.id != android.R.id.content) {
        action(child)
        if (child is ViewGroup) {
          findChild(child, action)
        }
      }
    }
  }

  fun attach(activity: Activity, layoutId: Int, overlay: Boolean = false): View {
    val decorView = activity.window.decorView as ViewGroup
    findChild(decorView) {
      if (it.fitsSystemWindows) {
        it.fitsSystemWindows = false
      }
    }
    val res = activity.resources
    val statusBarHeight = getStatusBarHeight(res)

    // With decorView as root, the layout is attached there and decorView is returned, so the
    // toolbar lookup below searches the whole decor tree.
    val root = LayoutInflater.from(decorView.context).inflate(layoutId, decorView)
    val toolbar = root.findViewById<View>(R.id.toolbar)
              ?: throw IllegalArgumentException("please set @+/toolbar to toolbar's root view.")
    toolbar.setPadding(toolbar.paddingLeft,
        toolbar.paddingTop + statusBarHeight,
        toolbar.paddingRight,
        toolbar.paddingBottom)

    if (!overlay) {
      val toolbarHeight = 44.toPx().toInt() // default toolbar height
      val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
      // This replaces any existing content padding; with toolbarHeight 132 and statusBarHeight 63,
      // the top padding becomes 195.
      contentView!!.setPadding(0, toolbarHeight + statusBarHeight, 0, 0)
    }
    return toolbar
  }

  fun getStatusBarHeight(res: Resources): Int {
    val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
    var height = 0
    // getIdentifier returns 0 when the name is not found, so the height stays 0.
    if (resourceId > 0) {
      height = res.getDimensionPixelSize(resourceId)
    }
    return height
  }
}
