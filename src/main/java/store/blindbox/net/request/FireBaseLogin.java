/*
 * Login request carrying a platform name, an ID token, a user-info string and four profile fields.
 * LoginPlatform and FireBaseUserInfo are fixed at construction. The profile fields and the token
 * have setters, so they can be replaced afterwards. Every field stays non-null, because the
 * constructor and each setter throw on null. The masked constructor fills omitted profile fields
 * with empty strings.
 */
package store.blindbox.net.request;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FireBaseLogin {
    private String DisplayName;    //昵称
    private String Email;        //邮箱
    /**
     * Set once in the constructor; unlike the profile fields, it has no setter.
     */
    private final String FireBaseUserInfo;
    private String IDToken;
    private final String LoginPlatform;    //第三方平台
    private String PhoneNumber;    //手机号
    private String PhotoUrl;    //头像

    /**
     * All seven arguments are null-checked before any field is assigned, so a failing call never
     * sets a field. Note that the parameter order starts with the photo url, not with the declared
     * field order.
     */
    public FireBaseLogin(String PhotoUrl, String Email, String PhoneNumber, String DisplayName, String IDToken, String LoginPlatform, String FireBaseUserInfo) {
        Intrinsics.checkNotNullParameter(PhotoUrl, "PhotoUrl");
        Intrinsics.checkNotNullParameter(Email, "Email");
        Intrinsics.checkNotNullParameter(PhoneNumber, "PhoneNumber");
        Intrinsics.checkNotNullParameter(DisplayName, "DisplayName");
        Intrinsics.checkNotNullParameter(IDToken, "IDToken");
        Intrinsics.checkNotNullParameter(LoginPlatform, "LoginPlatform");
        Intrinsics.checkNotNullParameter(FireBaseUserInfo, "FireBaseUserInfo");
        this.PhotoUrl = PhotoUrl;
        this.Email = Email;
        this.PhoneNumber = PhoneNumber;
        this.DisplayName = DisplayName;
        this.IDToken = IDToken;
        this.LoginPlatform = LoginPlatform;
        this.FireBaseUserInfo = FireBaseUserInfo;
    }

    public final String getDisplayName() {
        return this.DisplayName;
    }

    public final String getEmail() {
        return this.Email;
    }

    public final String getFireBaseUserInfo() {
        return this.FireBaseUserInfo;
    }

    public final String getIDToken() {
        return this.IDToken;
    }

    public final String getLoginPlatform() {
        return this.LoginPlatform;
    }

    public final String getPhoneNumber() {
        return this.PhoneNumber;
    }

    public final String getPhotoUrl() {
        return this.PhotoUrl;
    }

    public final void setDisplayName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.DisplayName = value;
    }

    public final void setEmail(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.Email = value;
    }

    public final void setIDToken(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.IDToken = value;
    }

    public final void setPhoneNumber(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.PhoneNumber = value;
    }

    public final void setPhotoUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.PhotoUrl = value;
    }

    // Default-argument constructor: mask bits 1, 2, 4, 8 make PhotoUrl, Email, PhoneNumber, DisplayName default to ""
    public FireBaseLogin(String PhotoUrl, String Email, String PhoneNumber, String DisplayName, String IDToken, String LoginPlatform, String FireBaseUserInfo, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (bits 1 and 4) replaces PhotoUrl and PhoneNumber with empty strings
        // and keeps Email and DisplayName. IDToken, LoginPlatform and FireBaseUserInfo are never
        // defaulted, so they must be non-null whatever the mask.
        this((mask & 1) != 0 ? "" : PhotoUrl, (mask & 2) != 0 ? "" : Email, (mask & 4) != 0 ? "" : PhoneNumber, (mask & 8) != 0 ? "" : DisplayName, IDToken, LoginPlatform, FireBaseUserInfo);
    }
}
