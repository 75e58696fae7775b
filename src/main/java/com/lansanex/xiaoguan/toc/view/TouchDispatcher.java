/*
 * Routes touch events to one of two static handlers. The target is held as Object and cast
 * according to the mode.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {
    public final Object target;
    public final int    mode;

    public TouchDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Mode 0 expects a FloatingBtnsVC target and any other mode a TabAIIntroV target. The
        // handler's boolean is returned as the onTouch result, which tells Android whether the
        // event was consumed.
        switch (mode) {
            default:
                return TabAIIntroV.handleTouch((TabAIIntroV) target, view, event);
            case 0:
                return FloatingBtnsVC.handleTouch((FloatingBtnsVC) target, view, event);
        }

    }
}
