/*
 * Button that draws a scaled, centered image and a small upper label above its own text.
 * setUpperText(AttributeSet) reads the image, its scale factor, the label and a repeat flag from
 * styled attributes; onDraw builds the scaled image once, caches it, and paints image, then label,
 * then the normal button content. setSrc swaps the image and clears the cache so the next draw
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
public class NineKeyButton extends Button {
    private Drawable src;
    public String upperText;
    public boolean repetable = false;
    /**
     * Fraction of the view's width or height that the image's longer side fills; 0.5 applies only
     * when no attributes were read, since setUpperText defaults it to 0.4.
     */
    private float lastScale = 0.5f;
    private float scale = 0.3f;

    public NineKeyButton(Context context) {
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

    public NineKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpperText(attrs);
    }

    public void setUpperText(String upperText) {
        this.upperText = upperText;
    }

    public NineKeyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setUpperText(attrs);
    }

    public NineKeyButton(Context context, AttributeSet attrs, int defStyleAttr) {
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

    private Bitmap bitmap;

    @Override
    public void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (src != null) {
            // The scaled copy is made on the first draw with src set and reused until setSrc
            // clears it, so a later size change keeps the old scale; src must be a BitmapDrawable
            // or the cast throws.
            if (bitmap == null) {
                bitmap = ((BitmapDrawable) src).getBitmap();
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    // A 40x80 bitmap in a 100x120 view with lastScale 0.4 takes the height branch:
                    // scale 0.4*120/80 = 0.6, giving a 24x48 copy.
                    scale = lastScale * (float) viewHeight / (float) bitmap.getHeight();
                } else {
                    scale = lastScale * (float) viewWidth / (float) bitmap.getWidth();
                }
                Matrix matrix = new Matrix();
                // Both branches apply the same scale, so a KEY_SPACE_MIC tag does not change the
                // result.
                if (getTag() != null && getTag().equals("KEY_SPACE_MIC")) {
                    matrix.postScale(scale * 1.0f, scale * 1.0f); //长和宽放大缩小的比例
                } else {
                    matrix.postScale(scale, scale); //长和宽放大缩小的比例
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // Centered from the real bitmap size: the 24x48 copy in a 100x120 view is drawn at
            // (38, 36).
            canvas.drawBitmap(bitmap, (viewWidth - bitmap.getWidth()) / 2.f, (viewHeight - bitmap.getHeight()) / 2.f, getPaint());
        }
        if (upperText == null) {
            super.onDraw(canvas);
            return;
        }
        Paint upperTextPaint = new Paint();
        // The label uses 65% of the text size and is centered horizontally; with height 120 and
        // text size 40 its size is 26 and its baseline 50.4 - 16.9 = 33.5.
        upperTextPaint.setTextSize(getPaint().getTextSize() * 0.65f);
        upperTextPaint.setColor(getResources().getColor(R.color.upper_text_color));
        Rect textRect = new Rect();
        upperTextPaint.getTextBounds(upperText, 0, upperText.length(), textRect);
        canvas.drawText(upperText, 0.5f * viewWidth - 0.5f * textRect.width(), 0.42f * viewHeight - 0.65f * upperTextPaint.getTextSize(), upperTextPaint);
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
