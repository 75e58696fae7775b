/*
 * Callbacks through which a candidate view reports a clicked choice position and swipe gestures in
 * four directions.
 */
package com.lansanex.xiaoguan.toc.inter;

/**
 * 候选词回调接口
 */

public interface CandidateViewListener {
    /**
     * 当母bar栏点击事件
     *
     * @param position
     */
    void onClickChoice(int position);

    /**
     * 手势事件
     */
    void onToRightGesture();

    void onToLeftGesture();

    void onToTopGesture();

    void onToBottomGesture();
}
