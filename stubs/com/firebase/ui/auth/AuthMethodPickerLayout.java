// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.AuthMethodPickerLayout): the app's own picker layout. The sign-in
// stand-in shows no picker, so the layout and its button ids are not kept.
package com.firebase.ui.auth;

public final class AuthMethodPickerLayout {
    private AuthMethodPickerLayout() {
    }

    public static final class Builder {
        public Builder(int mainLayout) {
        }

        public Builder setFacebookButtonId(int facebookButton) {
            return this;
        }

        public Builder setGoogleButtonId(int googleButton) {
            return this;
        }

        public AuthMethodPickerLayout build() {
            return new AuthMethodPickerLayout();
        }
    }
}
