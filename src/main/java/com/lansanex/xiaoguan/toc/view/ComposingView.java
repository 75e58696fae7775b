/*
 * Custom view that draws the pinyin composition string held statically by YiBoInputMethodService
 * and sizes itself to fit it. setDecodingInfo stores the decoded letters, resets the status on
 * input and forces a re-measure and redraw; onMeasure uses the letters only to decide whether any
 * width is needed, while onDraw reads the display string straight from the service. In the pinyin
 * states the string is split into a lock-colored prefix and a normally colored rest; any other
 * status paints a highlight background under the whole string.
 */
package com.lansanex.xiaoguan.toc.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.YiBoInputMethodService;
import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.List;

/**
 * 显示编辑拼音
 */
public class ComposingView extends View {

    /**
     * Selects how onDraw renders: SHOW_PINYIN and EDIT_PINYIN draw the same way,
     * SHOW_STRING_LOWERCASE draws on the highlight background.
     */
    public enum ComposingStatus {
        SHOW_PINYIN,

        SHOW_STRING_LOWERCASE,

        /**
         * 点击左右箭头键后将进入此模式
         */
        EDIT_PINYIN
    }

    /**
     * Horizontal inset on each side of the text, converted by SkbContainer.dp2pxMethod2 before
     * use.
     */
    private static final int LEFT_RIGHT_MARGIN = 8;
    private Paint mPaint;
    /**
     * Captured once in the constructor after the text size is set; onDraw and onMeasure both
     * depend on it, so it must be re-read if the text size changes.
     */
    private Paint.FontMetricsInt mFmi;

    private Drawable mHlDrawable;
    private Drawable mCursor;

    private int mStrColor;
    private int mLockStrColor;

    private int mStrColorHl;
    private int mStrColorIdle;

    private int mFontSize;

    /**
     * Stays null until reset or setDecodingInfo with STATE_INPUT runs; a null status takes
     * onDraw's highlighted branch.
     */
    private ComposingStatus mComposingStatus;

    /**
     * Only emptiness matters here: onMeasure gives zero width when this is null or empty.
     */
    List<Letter> mLetters;

    public ComposingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources r = context.getResources();

        mHlDrawable = r.getDrawable(R.drawable.composing_hl_bg);
        mCursor = r.getDrawable(R.drawable.composing_area_cursor);
        mStrColor = r.getColor(R.color.composing_color);
        mLockStrColor = r.getColor(R.color.ai_keyword_select);
        mStrColorHl = r.getColor(R.color.composing_color_hl);
        mStrColorIdle = r.getColor(R.color.composing_color_idle);
        mFontSize = r.getDimensionPixelSize(R.dimen.composing_height);
        mPaint = new Paint();
        mPaint.setColor(mStrColor);

        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mFontSize);
        mFmi = mPaint.getFontMetricsInt();
    }

    private void drawCursor(Canvas canvas, float left) {
        // The cursor spans the padded height, starts at left and is as wide as the drawable's
        // intrinsic width.
        mCursor.setBounds((int) left, getPaddingTop(),
                (int) left + mCursor.getIntrinsicWidth(), getHeight()
                        - getPaddingBottom());
        mCursor.draw(canvas);
    }

    private void drawForPinyin(Canvas canvas) {
        float x = getPaddingLeft() + getLeftRightMargin(getContext());
        // fmi.top is negative, so negating it puts the baseline low enough for the tallest glyph:
        // paddingTop 4 and top -30 give a baseline at 34.
        int fmiHeight = -mFmi.top;
        float y = getPaddingTop() + fmiHeight;

        // With disableBlue off, the first getLockSqlLen characters are painted in the lock color
        // and the rest follows at the measured x offset; with it on, the whole string uses the
        // normal color.
        if (!YiBoInputMethodService.disableBlue) {
            String splStr = YiBoInputMethodService.mSplStringForDispaly;
            int lockSqlLen = YiBoInputMethodService.getLockSqlLen();

            try {
                mPaint.setColor(mLockStrColor);
                canvas.drawText(splStr, 0, lockSqlLen, x, y, mPaint);
                x += mPaint.measureText(splStr, 0, lockSqlLen);

                mPaint.setColor(mStrColor);
                canvas.drawText(splStr, lockSqlLen, splStr.length(), x, y, mPaint);
                return;
            } catch (Exception e) {
                Log.e("aaa", "绘制拼音错误: " + e);
            }
        } else {
            String splStr = YiBoInputMethodService.mSplStringForDispaly;
            try {
                mPaint.setColor(mStrColor);
                canvas.drawText(splStr, 0, splStr.length(), x, y, mPaint);
            } catch (Exception e) {
                Log.e("aaa", "绘制拼音错误: " + e);
            }
        }
    }

    private void drawForPinyinForNewLock(Canvas canvas) {
        float x = getPaddingLeft() + getLeftRightMargin(getContext());
        int fmiHeight = -mFmi.top;
        float y = getPaddingTop() + fmiHeight;

        mPaint.setColor(mLockStrColor);
        String splStr = YiBoInputMethodService.mSplStringForDispaly;
        // Same split as drawForPinyin, but the prefix length comes from getNewLockDisplaySplLength
        // and disableBlue is not consulted.
        int newLockDisplaySplLength = YiBoInputMethodService.getNewLockDisplaySplLength();
        try {
            canvas.drawText(splStr, 0, newLockDisplaySplLength, x, y, mPaint);
            x += mPaint.measureText(splStr, 0, newLockDisplaySplLength);

            mPaint.setColor(mStrColor);
            canvas.drawText(splStr, newLockDisplaySplLength, splStr.length(), x, y, mPaint);
        } catch (Exception e) {
            Log.e("aaa", "e: " + e);
        }
    }

    static private int getLeftRightMargin(Context context) {
        return SkbContainer.dp2pxMethod2(context, LEFT_RIGHT_MARGIN);
    }

    public ComposingStatus getComposingStatus() {
        return mComposingStatus;
    }

    /**
     * Move cursor to left or right
     *
     * @param keyCode soft keyboard key code
     * @return true if the key is a left or right arrow key
     */
    public boolean moveCursor(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Only the lowercase string state switches to EDIT_PINYIN and re-measures; in the
            // other states the arrow key is still consumed and the view only redraws.
            if (ComposingStatus.EDIT_PINYIN != mComposingStatus
                    && (ComposingStatus.SHOW_STRING_LOWERCASE == mComposingStatus)) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                    mComposingStatus = ComposingStatus.EDIT_PINYIN;
                measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                requestLayout();
            }
            invalidate();
            return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (ComposingStatus.EDIT_PINYIN == mComposingStatus
                || ComposingStatus.SHOW_PINYIN == mComposingStatus) {
            // A non-empty mNewLockMultipleLetters list selects the new-lock prefix length instead
            // of getLockSqlLen.
            if (YiBoInputMethodService.mNewLockMultipleLetters.size() > 0) {
                drawForPinyinForNewLock(canvas);
            } else {
                drawForPinyin(canvas);
            }
        } else {
            float x = getPaddingLeft() + getLeftRightMargin(getContext());
            int fmiHeight = -mFmi.top;
            float y = getPaddingTop() + fmiHeight;

            mPaint.setColor(mStrColorHl);

            // The highlight fills the area inside the padding and is drawn before the text so the
            // text stays on top.
            mHlDrawable
                    .setBounds(getPaddingLeft(), getPaddingTop(), getWidth()
                                    - getPaddingRight(), getHeight()
                                    - getPaddingBottom()
                    );
            mHlDrawable.draw(canvas);

            String composingStr = YiBoInputMethodService.mSplStringForDispaly;
            canvas.drawText(composingStr, 0, composingStr.length(), x, y, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float measuredWidth = 0.0f;
        // Height comes from the font metrics plus padding alone; the measure specs passed in are
        // ignored for both dimensions.
        int measuredHeight = mFmi.bottom - mFmi.top + getPaddingTop()
                + getPaddingBottom();
        if (mLetters != null && mLetters.size() > 0) {
            measuredWidth = getPaddingLeft() + getPaddingRight()
                    + getLeftRightMargin(getContext()) * 2;
            String composingStr = null;
            // Both branches read the same display string, so the status does not change the
            // measured width.
            if (ComposingStatus.SHOW_STRING_LOWERCASE == mComposingStatus) {
                composingStr = YiBoInputMethodService.mSplStringForDispaly;
            } else {
                composingStr = YiBoInputMethodService.mSplStringForDispaly;
            }
            measuredWidth += mPaint.measureText(composingStr, 0, composingStr.length());
        }
        // Adding 0.5 before truncation rounds to nearest: paddings 2 and 2, two 16 px margins and
        // 100.3 px of text give 136.3, stored as 136.
        setMeasuredDimension((int) (measuredWidth + 0.5f), measuredHeight);
    }

    public void reset() {
        mComposingStatus = ComposingStatus.SHOW_PINYIN;
    }

    public void setDecodingInfo(List<Letter> letters, YiBoInputMethodService.ImeState state) {
        this.mLetters = letters;
        // Status resets to SHOW_PINYIN only in STATE_INPUT; other states keep the current status,
        // EDIT_PINYIN included.
        if (YiBoInputMethodService.ImeState.STATE_INPUT == state) {
            mComposingStatus = ComposingStatus.SHOW_PINYIN;
        }

        // Measuring here updates the width at once, requestLayout lets the parent re-place the
        // view, and invalidate repaints the new string.
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        requestLayout();
        invalidate();
    }

}
