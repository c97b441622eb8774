/*
 * Glide transformation that turns a bitmap into a circular image with a stroked border. It crops a
 * centred square and paints it as a filled circle through a clamped BitmapShader onto a pooled or
 * new ARGB_8888 bitmap, then strokes the border inside the circle's edge. The border width is
 * fixed at construction from dp and the system density.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {
    public Paint borderPaint;
    public float borderWidth;

    public CircleCropTransformation(int borderDp, int borderColor) {
        // Converts dp to pixels with the system display density; for example, 2 dp at density 3.0
        // is 6 px.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderDp;
        this.borderPaint = new Paint();
        this.borderPaint.setDither(true);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.borderWidth);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        if (bitmap == null) {
            return null;
        }
        // centred square crop, shrunk by half the border width
        int min = (int) (((float) Math.min(bitmap.getWidth(), bitmap.getHeight())) - (this.borderWidth / 2.0f));
        // Example: a 100×80 image with a 6 px border gives min = 80 − 3 = 77, so the crop starts
        // at (11, 1) and is 77×77.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        Bitmap result = pool.get(min, min, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        float radius = min / 2.0f;
        canvas.drawCircle(radius, radius, radius, paint);
        Paint paint2 = this.borderPaint;
        if (paint2 != null) {
            // A stroke is centred on its path, so insetting the radius by half the width keeps the
            // whole border inside the bitmap.
            canvas.drawCircle(radius, radius, radius - (this.borderWidth / 2.0f), paint2);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
