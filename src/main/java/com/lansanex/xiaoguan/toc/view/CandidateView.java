package com.lansanex.xiaoguan.toc.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lansanex.xiaoguan.toc.R;
import com.lansanex.xiaoguan.toc.db.entity.Letter;
import com.lansanex.xiaoguan.toc.inter.CandidateViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 候选词栏
 * All candidates are drawn on one line inside the container's HorizontalScrollView, so there is
 * only one page. Touches arrive through onTouchEventReal with the scroll offset.
 */
public class CandidateView extends View {

    /**
     * In dp, on each side of a candidate.
     */
    private static final int CANDIDATE_MARGIN = 12;

    /**
     * In sp.
     */
    private static final int CANDIDATE_FONT_SIZE = 18;

    private ArrowUpdater mArrowUpdater;
    private GestureDetector mGestureDetector;
    private CandidateViewListener mCvListener;

    private List<Letter> mLetters = new ArrayList<>();

    /**
     * Right edge of each candidate, so candidate i spans mItemRight[i - 1] to mItemRight[i].
     */
    private float[] mItemRight = new float[0];

    private int mActiveCandInPage = 0;
    private boolean mEnableActiveHighlight = true;

    private Paint mPaint;
    private Paint.FontMetricsInt mFmi;
    private int mNormalColor;
    private int mActiveColor;
    private float mMargin;

    private int mTouchSlop;
    private float mDownRawX;
    private int mDownPos = -1;

    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources r = context.getResources();
        mNormalColor = r.getColor(R.color.composing_color);
        mActiveColor = r.getColor(R.color.ai_keyword_select);
        mMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CANDIDATE_MARGIN, r.getDisplayMetrics());

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, CANDIDATE_FONT_SIZE, r.getDisplayMetrics()));
        mFmi = mPaint.getFontMetricsInt();

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void initialize(ArrowUpdater arrowUpdater, GestureDetector gestureDetector, CandidateViewListener cvListener) {
        mArrowUpdater = arrowUpdater;
        mGestureDetector = gestureDetector;
        mCvListener = cvListener;
    }

    public void setDecodingInfo(List<Letter> letters) {
        mLetters = letters != null ? letters : new ArrayList<Letter>();
        mActiveCandInPage = 0;
        mDownPos = -1;
        // Widths are measured here, so onMeasure and touches see the same positions.
        mItemRight = new float[mLetters.size()];
        float x = 0;
        for (int i = 0; i < mLetters.size(); i++) {
            x += mMargin * 2 + mPaint.measureText(mLetters.get(i).getLetter());
            mItemRight[i] = x;
        }
        requestLayout();
        invalidate();
    }

    /**
     * There is a single page, so pageNo is not used.
     */
    public void showPage(int pageNo, int activeCandInPage, boolean enableActiveHighlight) {
        mActiveCandInPage = activeCandInPage;
        mEnableActiveHighlight = enableActiveHighlight;
        requestLayout();
        invalidate();
        if (mArrowUpdater != null) {
            mArrowUpdater.updateArrowStatus();
        }
    }

    public void enableActiveHighlight(boolean enableActiveHighlight) {
        if (mEnableActiveHighlight == enableActiveHighlight) return;
        mEnableActiveHighlight = enableActiveHighlight;
        invalidate();
    }

    public int getActiveCandiatePosInPage() {
        return mActiveCandInPage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = mItemRight.length > 0 ? (int) Math.ceil(mItemRight[mItemRight.length - 1]) : 0;
        int width = Math.max(contentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int height = mFmi.bottom - mFmi.top + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text is centred vertically in the space left by the padding.
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float y = getPaddingTop() + (contentHeight - (mFmi.bottom - mFmi.top)) / 2f - mFmi.top;
        float left = getPaddingLeft();
        for (int i = 0; i < mLetters.size() && i < mItemRight.length; i++) {
            if (mEnableActiveHighlight && i == mActiveCandInPage) {
                mPaint.setColor(mActiveColor);
            } else {
                mPaint.setColor(mNormalColor);
            }
            canvas.drawText(mLetters.get(i).getLetter(), left + mMargin, y, mPaint);
            left = getPaddingLeft() + mItemRight[i];
        }
    }

    /**
     * Called for every event on the scroll view, with its horizontal scroll. A tap picks the
     * candidate under the finger; a drag past the touch slop is left to the scroll view.
     */
    public void onTouchEventReal(MotionEvent event, int scrollX) {
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            mDownPos = -1;
            return;
        }
        float x = event.getX() + scrollX - getLeft() - getPaddingLeft();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownPos = getCandidateAt(x);
                if (mDownPos >= 0) {
                    mActiveCandInPage = mDownPos;
                    mEnableActiveHighlight = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - mDownRawX) > mTouchSlop) {
                    mDownPos = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDownPos >= 0 && mDownPos == getCandidateAt(x) && mCvListener != null) {
                    mCvListener.onClickChoice(mDownPos);
                }
                mDownPos = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownPos = -1;
                break;
        }
    }

    private int getCandidateAt(float x) {
        if (x < 0) return -1;
        for (int i = 0; i < mItemRight.length; i++) {
            if (x < mItemRight[i]) return i;
        }
        return -1;
    }
}
