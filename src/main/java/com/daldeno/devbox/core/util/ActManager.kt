package com.daldeno.devbox.core.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the app's live activities, oldest first, and how many of them are started, through the
 * application's ActivityLifecycleCallbacks. [init] must run in Application.onCreate.
 */
object ActManager {

    private val activities = CopyOnWriteArrayList<Activity>()

    private var foregroundCount = 0

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            foregroundCount++
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            foregroundCount--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }

    @JvmStatic
    fun init(application: Application) {
        application.unregisterActivityLifecycleCallbacks(callbacks)
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /** A snapshot of the live activities; the last one is the top. */
    @JvmStatic
    fun getActivityList(): List<Activity> = activities.toList()

    /** How many activities are started (visible); 0 means the app is in the background. */
    @JvmStatic
    fun getForegroundCount(): Int = foregroundCount

    @JvmStatic
    fun killAll() {
        activities.forEach { it.finish() }
    }

    /** Finishes every live activity of [clazz]. */
    @JvmStatic
    fun killActivity(clazz: Class<out Activity>) {
        activities.filter { it.javaClass == clazz }.forEach { it.finish() }
    }

    /** Finishes every live activity except those of [clazz]. */
    @JvmStatic
    fun keepAndKillActivity(clazz: Class<out Activity>) {
        activities.filter { it.javaClass != clazz }.forEach { it.finish() }
    }

    /** True when an activity of [clazz] is live and not finishing. */
    @JvmStatic
    fun isActivityAlive(clazz: Class<out Activity>): Boolean =
        activities.any { it.javaClass == clazz && !it.isFinishing }

    /**
     * True when the top activity is of [clazz]; with [foregroundOnly] the app must also be in the
     * foreground.
     */
    @JvmStatic
    fun isActivityTop(clazz: Class<out Activity>, foregroundOnly: Boolean): Boolean =
        activities.lastOrNull()?.javaClass == clazz && (!foregroundOnly || foregroundCount > 0)
}
