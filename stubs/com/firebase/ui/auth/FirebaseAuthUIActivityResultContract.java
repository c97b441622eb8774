// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.FirebaseAuthUIActivityResultContract): no sign-in screen is shown.
// Launching the sign-in intent answers at once: RESULT_OK with a user signed in to the FirebaseAuth stand-in, whose
// uid is the system property blindbox.signin.uid (default "firebase-uid-1"), through the provider named by
// blindbox.signin.provider (default: the first one offered). An empty uid answers RESULT_CANCELED, as Back on the
// picker does.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

public class FirebaseAuthUIActivityResultContract extends ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult> {
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public FirebaseAuthUIAuthenticationResult parseResult(int resultCode, Intent intent) {
        return new FirebaseAuthUIAuthenticationResult(resultCode, IdpResponse.fromResultIntent(intent));
    }

    @Override
    public SynchronousResult<FirebaseAuthUIAuthenticationResult> getSynchronousResult(Context context, Intent input) {
        String uid = System.getProperty("blindbox.signin.uid", "firebase-uid-1");
        if (uid.isEmpty()) {
            return new SynchronousResult<>(new FirebaseAuthUIAuthenticationResult(Activity.RESULT_CANCELED, null));
        }
        ArrayList<String> offered = input.getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS);
        String provider = System.getProperty("blindbox.signin.provider",
                offered == null || offered.isEmpty() ? "google.com" : offered.get(0));
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser(uid, null, null, null, null));
        return new SynchronousResult<>(new FirebaseAuthUIAuthenticationResult(Activity.RESULT_OK, new IdpResponse(provider)));
    }
}
