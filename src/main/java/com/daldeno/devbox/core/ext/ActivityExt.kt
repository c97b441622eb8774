package com.daldeno.devbox.core.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Does nothing while the fragment is detached. */
fun Fragment.toast(message: String) {
    context?.toast(message)
}

/** A launcher for an Intent whose result goes to [callback]; register it before the activity starts. */
fun ComponentActivity.forResult(callback: ActivityResultCallback<ActivityResult>): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)

/** Dismisses a showing dialog unless its activity is already finishing or destroyed. */
fun Dialog.safeDismiss() {
    val activity = ownerActivity ?: (context as? Activity)
    if (isShowing && (activity == null || !(activity.isFinishing || activity.isDestroyed))) {
        dismiss()
    }
}
