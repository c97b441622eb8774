/*
 * Carries an alert's button text, content and title as a Parcelable whose three strings must all
 * be non-null. writeToParcel writes them in the order Button, Content, Title, and CREATOR reads
 * them back in that order into the constructor.
 */
package store.blindbox.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class RespAlertInfo implements Parcelable {

    public static final Parcelable.Creator<RespAlertInfo> CREATOR = new Parcelable.Creator<RespAlertInfo>() {

        @Override
        public final RespAlertInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The three reads map in turn to the button, content and title parameters; a string
            // that reads back as null makes the constructor's check fail.
            return new RespAlertInfo(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final RespAlertInfo[] newArray(int size) {
            return new RespAlertInfo[size];
        }
    };

    private final String Button;
    private final String Content;
    private final String Title;

    public RespAlertInfo(String button, String content, String title) {
        Intrinsics.checkNotNullParameter(button, "Button");
        Intrinsics.checkNotNullParameter(content, "Content");
        Intrinsics.checkNotNullParameter(title, "Title");

        this.Button = button;
        this.Content = content;
        this.Title = title;
    }

    public final String getButton() {
        return this.Button;
    }

    public final String getContent() {
        return this.Content;
    }

    public final String getTitle() {
        return this.Title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The order Button, Content, Title must match the read order in CREATOR, or the fields
        // come back swapped.
        parcel.writeString(this.Button);
        parcel.writeString(this.Content);
        parcel.writeString(this.Title);
    }
}
