// Stand-in for com.hjq.shape.view.ShapeCheckBox (ShapeView): a plain AppCompatCheckBox that keeps its shape
// (solid colour, corner radius) in a ShapeDrawableBuilder painted as its background.
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeCheckBox extends AppCompatCheckBox {
    private final ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeCheckBox(Context context) {
        super(context);
    }

    public ShapeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }
}
