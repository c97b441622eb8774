package com.daldeno.devbox.core.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Adds fragments to an activity: `Fragments.checkout(activity, fragment).data(k, v).into(id)`. */
object Fragments {

    @JvmStatic
    fun checkout(activity: FragmentActivity, fragment: Fragment): Checkout =
        Checkout(activity.supportFragmentManager, fragment)

    class Checkout(private val manager: FragmentManager, private val fragment: Fragment) {

        private val args: Bundle = fragment.arguments ?: Bundle()

        /** Puts [value] into the fragment's arguments under [key]. */
        fun data(key: String, value: Any?): Checkout {
            args.putAll(bundleOf(key to value))
            return this
        }

        /** Adds the fragment, with its arguments, to the container [containerId]. */
        fun into(@IdRes containerId: Int) {
            fragment.arguments = args
            manager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
        }
    }
}

/** Removes this fragment from the manager that holds it; does nothing when it is not added. */
fun Fragment.remove() {
    if (isAdded) {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
