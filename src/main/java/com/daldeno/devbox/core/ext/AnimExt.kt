package com.daldeno.devbox.core.ext

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Shows the view and raises its alpha to 1 over [duration] ms. */
fun View.fadeIn(duration: Long) {
    if (visibility != View.VISIBLE) {
        alpha = 0f
    }
    animate().alpha(1f).setDuration(duration).withStartAction { startAction(this) }.start()
}

/** Lowers the view's alpha to 0 over [duration] ms, then hides it. */
fun View.fadeOut(duration: Long) {
    animate().alpha(0f).setDuration(duration).withEndAction { endAction(this) }.start()
}

/** The start action of [fadeIn]. */
fun startAction(view: View) {
    view.visibility = View.VISIBLE
}

/** The end action of [fadeOut]; it runs only when the fade was not cancelled. */
fun endAction(view: View) {
    view.visibility = View.GONE
}

/** Shrinks the view a little while it is pressed; clicks still reach its click listener. */
@SuppressLint("ClickableViewAccessibility")
fun View.addClickScale() {
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
        }
        false
    }
}

/** Cancels the animator once [view] leaves the window, so an endless animation stops with its view. */
fun Animator.cancelOnDetach(view: View) {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            cancel()
        }
    })
}
