// Stand-in for YXing's scan model (com.yxing.ScanCodeModel; a camera QR scanner library that is not rebuilt
// here): the activity and fragment that start the scan and the scan options, passed to the scan screen as a
// Parcelable (the options only, as in the library).
package com.yxing;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public class ScanCodeModel implements Parcelable {
    private Activity activity;
    private Fragment fragment;
    private int scanMode;
    private boolean singleTapAutofocus;

    public ScanCodeModel(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    protected ScanCodeModel(Parcel in) {
        scanMode = in.readInt();
        singleTapAutofocus = in.readByte() != 0;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }

    public boolean getSingleTapAutofocus() {
        return singleTapAutofocus;
    }

    public void setSingleTapAutofocus(boolean singleTapAutofocus) {
        this.singleTapAutofocus = singleTapAutofocus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scanMode);
        dest.writeByte((byte) (singleTapAutofocus ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanCodeModel> CREATOR = new Creator<ScanCodeModel>() {
        @Override
        public ScanCodeModel createFromParcel(Parcel in) {
            return new ScanCodeModel(in);
        }

        @Override
        public ScanCodeModel[] newArray(int size) {
            return new ScanCodeModel[size];
        }
    };
}
