// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.IdpResponse): which identity provider a sign-in went through.
package com.firebase.ui.auth;

import android.content.Intent;

public final class IdpResponse {
    static final String EXTRA_IDP_RESPONSE = "extra_idp_response";

    private final String providerType;

    IdpResponse(String providerType) {
        this.providerType = providerType;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        // Reads the extra as a plain provider-type string, whereas FirebaseUI stores a whole
        // parcelled IdpResponse under that key.
        String providerType = resultIntent == null ? null : resultIntent.getStringExtra(EXTRA_IDP_RESPONSE);
        return providerType == null ? null : new IdpResponse(providerType);
    }

    public String getProviderType() {
        return providerType;
    }
}
