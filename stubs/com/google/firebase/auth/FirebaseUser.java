// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseUser): a signed-in user's profile. Its ID token
// is the system property blindbox.signin.token, else "idtoken-" + uid.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final String phoneNumber;
    private final String photoUrl;

    public FirebaseUser(String uid, String displayName, String email, String phoneNumber, String photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /**
     * forceRefresh is ignored and the task is already complete, whereas Firebase may fetch a fresh
     * token from its server before the task finishes.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(System.getProperty("blindbox.signin.token", "idtoken-" + uid)));
    }
}
