// Stand-in for com.hjq.shape.builder.ShapeDrawableBuilder (ShapeView): keeps a view's solid
// colour, corner radius and stroke and paints them as a GradientDrawable background.
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;
    private float radius;
    // Per-corner radii (top-left, top-right, bottom-left, bottom-right); null while one radius is used.
    private float[] cornerRadii;
    private int strokeColor;
    private int strokeWidth;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public int getSolidColor() {
        return solidColor;
    }

    public ShapeDrawableBuilder setRadius(float radius) {
        this.radius = radius;
        this.cornerRadii = null;
        return this;
    }

    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.cornerRadii = new float[]{topLeft, topRight, bottomLeft, bottomRight};
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public void intoBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        if (cornerRadii == null) {
            drawable.setCornerRadius(radius);
        } else {
            // GradientDrawable takes x/y pairs clockwise from the top-left corner.
            float tl = cornerRadii[0], tr = cornerRadii[1], bl = cornerRadii[2], br = cornerRadii[3];
            drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
