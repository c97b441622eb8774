// Stand-in for com.yxing.ScanCodeActivity (YXing QR scanner: CameraX + ZXing, a camera device that is not
// rebuilt here): the screen shows its layout and keeps the scan model it was started with; no camera runs, so
// it returns a result only through what a subclass does (for example its album button).
package com.yxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ScanCodeActivity extends AppCompatActivity {
    private ScanCodeModel scanCodeModel;

    /** The layout shown; a subclass gives its own. */
    public int getLayoutId() {
        return 0;
    }

    /** Reads the scan model passed under "model". */
    public void initData() {
        scanCodeModel = getIntent() == null ? null : getIntent().getParcelableExtra("model");
    }

    public ScanCodeModel getScanCodeModel() {
        return scanCodeModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initData();
    }
}
