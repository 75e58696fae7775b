/*
 * Button that can draw a scaled image and a small upper label above its own text.
 * setUpperText(AttributeSet) reads the image, its scale factor, the label and a repeat flag from
 * styled attributes; onDraw scales the image once, caches it, and paints image, then label, then
 * the normal button content on top. setSrc swaps the image and clears the cache so the next draw
 * rebuilds it.
 */
package com.lansanex.xiaoguan.toc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.lansanex.xiaoguan.toc.R;

@SuppressLint("AppCompatCustomView")
public class LeftKeyButton extends Button {
    private Drawable src;
    /**
     * Null means no upper label: onDraw then draws only the image and the normal button content.
     */
    public String upperText;
    public boolean repetable = false;
    /**
     * Fraction of the view's width or height that the image's longer side fills; 0.5 applies only
     * when no attributes were read, since setUpperText defaults it to 0.4.
     */
    private float lastScale = 0.5f;
    /**
     * Overwritten on every cache rebuild before use, so the initial 0.3 never reaches drawing.
     */
    private float scale = 0.3f;

    public LeftKeyButton(Context context) {
        // This constructor skips setUpperText, so src and upperText stay null and the button draws
        // as a plain Button.
        super(context, null);
    }

    /**
     * Besides the label, this loads src, the scale and the repeat flag from the NineKeyButton
     * styleable and sets 1 px padding on every side.
     */
    public void setUpperText(AttributeSet attrs) {
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.NineKeyButton);
        src = t.getDrawable(R.styleable.NineKeyButton_src);
        lastScale = t.getFloat(R.styleable.NineKeyButton_src_scale, 0.4f);
        upperText = t.getString(R.styleable.NineKeyButton_upper_text);
        repetable = t.getBoolean(R.styleable.NineKeyButton_repetable, false);
        t.recycle();
        setPadding(1, 1, 1, 1);
    }

    public LeftKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpperText(attrs);
    }

    public void setUpperText(String upperText) {
        this.upperText = upperText;
    }

    public LeftKeyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUpperText(attrs);
    }

    public LeftKeyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 as defStyleRes to the four-argument Button constructor.
        super(context, attrs, defStyleAttr, 0);
        setUpperText(attrs);
    }

    public Drawable getSrc() {
        return src;
    }

    public String getUpperText() {
        return upperText;
    }

    public boolean isRepetable() {
        return repetable;
    }

    /**
     * Scaled copy of src; null means onDraw must rebuild it.
     */
    private Bitmap bitmap;

    @Override
    public void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (src != null) {
            // The scaled bitmap is built once and cached, so later size changes do not rebuild it;
            // setSrc drops it. src must be a BitmapDrawable or the cast throws.
            if (bitmap == null) {
                bitmap = ((BitmapDrawable) src).getBitmap();
                // The longer side decides the scale: a 40x80 bitmap in a 100x120 view with
                // lastScale 0.4 gets 0.4*120/80 = 0.6 and becomes 24x48.
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    scale = lastScale * (float) viewHeight / (float) bitmap.getHeight();
                } else {
                    scale = lastScale * (float) viewWidth / (float) bitmap.getWidth();
                }
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale); //长和宽放大缩小的比例
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // The offset comes from lastScale and the view size, not from the bitmap size: in that
            // 100x120 example the image's top-left lands at (30, 48).
            canvas.drawBitmap(bitmap, 0.5f * (1 - lastScale) * viewWidth, 0.5f * (1 - 0.5f * lastScale) * viewHeight, getPaint());
        }
        if (upperText == null) {
            super.onDraw(canvas);
            return;
        }
        // The label uses 80% of the button's text size and is centered by its measured bounds;
        // with height 120 and text size 40 it gets size 32 and a baseline at 60 - 25.6 = 34.4.
        Paint upperTextPaint = new Paint();
        upperTextPaint.setTextSize(getPaint().getTextSize() * 0.8f);
        upperTextPaint.setColor(getResources().getColor(R.color.upper_text_color));
        Rect textRect = new Rect();
        upperTextPaint.getTextBounds(upperText, 0, upperText.length(), textRect);
        canvas.drawText(upperText, 0.5f * viewWidth - 0.5f * textRect.width(), 0.5f * viewHeight - 0.8f * upperTextPaint.getTextSize(), upperTextPaint);
        // super.onDraw runs last so the button's own text paints over the image and the label.
        super.onDraw(canvas);
    }

    public void setRepetable(boolean repetable) {
        this.repetable = repetable;
    }

    /**
     * Does not call invalidate, so the new image shows on the next redraw.
     */
    public void setSrc(Drawable newSrc) {
        this.src = newSrc;
        this.bitmap = null;
    }
}
