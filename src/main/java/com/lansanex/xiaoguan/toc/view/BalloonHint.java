package com.lansanex.xiaoguan.toc.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 长按按键时弹出的气泡
 * One instance is shared by all keys of a SkbContainer. setBalloonConfig and
 * setBalloonBackground prepare it, delayedShow places it relative to the key given to setParent.
 */
public class BalloonHint extends PopupWindow {

    /**
     * The text shown, committed by the caller when the key is released.
     */
    public String mLable = "";

    private View mParent;
    private final TextView mBalloonView;
    private final int mMeasureSpecMode;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int[] mLocationInParent = new int[2];

    private final Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            showNow();
        }
    };

    public BalloonHint(Context context, View parent, int measureSpecMode) {
        super(context);
        mParent = parent;
        mMeasureSpecMode = measureSpecMode;
        mBalloonView = new TextView(context);
        mBalloonView.setGravity(Gravity.CENTER);
        setContentView(mBalloonView);
        setBackgroundDrawable(null);
        // The balloon only shows the text; touches stay with the key under it.
        setTouchable(false);
        setFocusable(false);
        setClippingEnabled(false);
    }

    public void setParent(View parent) {
        mParent = parent;
    }

    /**
     * The balloon is width x height pixels, the label centred in it with padding pixels on each
     * side.
     */
    public void setBalloonConfig(String label, float textSize, boolean textBold, int textColor,
                                 int width, int height, int padding) {
        mLable = label;
        mBalloonView.setText(label);
        mBalloonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBalloonView.setTypeface(textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mBalloonView.setTextColor(textColor);
        mBalloonView.setPadding(padding, padding, padding, padding);
        mBalloonView.measure(MeasureSpec.makeMeasureSpec(width, mMeasureSpecMode),
                MeasureSpec.makeMeasureSpec(height, mMeasureSpecMode));
        setWidth(Math.max(width, mBalloonView.getMeasuredWidth()));
        setHeight(Math.max(height, mBalloonView.getMeasuredHeight()));
    }

    public void setBalloonBackground(Drawable background) {
        mBalloonView.setBackground(background);
    }

    /**
     * Shows the balloon after delay milliseconds, moved by locationInParent ({x, y}) from the
     * top left corner of the parent key.
     */
    public void delayedShow(long delay, int[] locationInParent) {
        mHandler.removeCallbacks(mShowRunnable);
        mLocationInParent = locationInParent;
        if (delay <= 0) {
            showNow();
        } else {
            mHandler.postDelayed(mShowRunnable, delay);
        }
    }

    @Override
    public void dismiss() {
        mHandler.removeCallbacks(mShowRunnable);
        super.dismiss();
    }

    private void showNow() {
        if (mParent == null || mParent.getWindowToken() == null) {
            return;
        }
        int[] parentLocation = new int[2];
        mParent.getLocationInWindow(parentLocation);
        int x = parentLocation[0] + mLocationInParent[0];
        int y = parentLocation[1] + mLocationInParent[1];
        if (isShowing()) {
            update(x, y, getWidth(), getHeight());
        } else {
            showAtLocation(mParent, Gravity.LEFT | Gravity.TOP, x, y);
        }
    }
}
