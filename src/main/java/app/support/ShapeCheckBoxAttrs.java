/*
 * Supplies ShapeCheckBox styleable attribute indices through the getters of three implemented
 * interfaces. Each getter returns a fixed index from com.hjq.shape.R.styleable, used to read one
 * attribute from a TypedArray: sizes, corner radii, per-state solid, stroke and text colors,
 * dashes, gradients and shadows. Separately, it keeps a lazily created, process-wide Handler for
 * the main looper. An instance keeps no state: the constructor ignores its argument, and the
 * Activity callback does nothing.
 */
package app.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import q9.d_2;

import z3.g_2;

public class ShapeCheckBoxAttrs implements g_2, q9.b_2, d_2 {
    /**
     * Shared by the whole process; volatile, so a Handler assigned under the lock is seen fully by
     * threads that read it without the lock.
     */
    public static volatile Handler mainHandler = null;

    /**
     * The int argument is neither stored nor used.
     */
    public ShapeCheckBoxAttrs(int i) {}

    /**
     * Double-checked lazy creation: the unlocked read serves the common case, and the second check
     * inside the class lock stops two threads from both creating a Handler.
     */
    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (ShapeCheckBoxAttrs.class) {
            if (mainHandler == null) {
                // Built once from the main looper through z0.d_2.a.
                mainHandler = z0.d_2.a(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    /**
     * Receives an Activity and does nothing with it.
     */
    @Override
    public void I(Activity activity) {

    }

    /**
     * Returns the index of shape_width within the ShapeCheckBox styleable array; this getter and
     * the ones below are pure constants, so callers may use them in any order.
     */
    @Override
    public int W() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_width;
    }

    @Override
    public int c() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_height;
    }

    @Override
    public int X() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_topLeftRadius;
    }

    @Override
    public int i() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_topRightRadius;
    }

    @Override
    public int w() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_bottomLeftRadius;
    }

    @Override
    public int h() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_bottomRightRadius;
    }

    @Override
    public int o() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_radius;
    }

    /**
     * Solid colors come in normal, checked, selected, focused, pressed and disabled variants, and
     * each variant has its own index.
     */
    @Override
    public int E() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_solidColor;
    }

    @Override
    public int v() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_solidCheckedColor;
    }

    @Override
    public int R() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_solidSelectedColor;
    }

    @Override
    public int P() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_solidFocusedColor;
    }

    @Override
    public int m() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_solidPressedColor;
    }

    @Override
    public int g() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_solidDisabledColor;
    }

    @Override
    public int J() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_thickness;
    }

    @Override
    public int Z() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_strokeWidth;
    }

    /**
     * Stroke color indices follow the same per-state pattern as the solid ones, alongside the
     * stroke width and dash getters.
     */
    @Override
    public int A() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_strokeColor;
    }

    @Override
    public int k() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_strokeSelectedColor;
    }

    @Override
    public int H() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_strokeCheckedColor;
    }

    @Override
    public int T() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_strokeFocusedColor;
    }

    @Override
    public int b() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_strokePressedColor;
    }

    @Override
    public int p() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_strokeDisabledColor;
    }

    @Override
    public int y() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_dashWidth;
    }

    @Override
    public int e() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_dashGap;
    }

    /**
     * Start, end and center color indices together describe the gradient fill, with type, radius,
     * angle and center position in the getters below.
     */
    @Override
    public int s() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_startColor;
    }

    @Override
    public int d0() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_endColor;
    }

    @Override
    public int G() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_centerColor;
    }

    @Override
    public int L() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_shadowSize;
    }

    @Override
    public int x() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_shadowColor;
    }

    @Override
    public int D() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_shadowOffsetX;
    }

    @Override
    public int M() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_shadowOffsetY;
    }

    @Override
    public int g0() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_gradientType;
    }

    @Override
    public int F() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_gradientRadius;
    }

    @Override
    public int d() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_angle;
    }

    /**
     * From here the text color indices mirror the per-state solid and stroke ones, and the text
     * gradient has its own start, center and end colors and orientation.
     */
    @Override
    public int n() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textCheckedColor;
    }

    @Override
    public int b0() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textSelectedColor;
    }

    @Override
    public int a() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textFocusedColor;
    }

    @Override
    public int C() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textPressedColor;
    }

    @Override
    public int f0() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textDisabledColor;
    }

    @Override
    public int S() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_centerX;
    }

    @Override
    public int a0() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_centerY;
    }

    @Override
    public int c0() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_innerRadius;
    }

    @Override
    public int Y() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_innerRadiusRatio;
    }

    @Override
    public int V() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_thicknessRatio;
    }

    @Override
    public int q() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textGradientOrientation;
    }

    @Override
    public int K() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_useLevel;
    }

    @Override
    public int U() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textStartColor;
    }

    @Override
    public int Q() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textCenterColor;
    }

    @Override
    public int u() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textEndColor;
    }

    @Override
    public int N() {
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape_textColor;
    }

    @Override
    public int O() {
        // Returns the index of the plain shape attribute.
        return com.hjq.shape.R.styleable.ShapeCheckBox_shape;
    }
}
