/*
 * Routes clicks to handlers in five different view classes. The target is kept as Object and cast
 * to whichever class the mode selects, so each instance must be built with a target that matches
 * its mode.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;
import android.widget.TextView;

public final class ObjectClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ObjectClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 expect an AssociateCandidateVC, a HandWritingVC, a QASceneVC and a
        // QuickSendVC, in that order. Any other mode treats the target as a TextView and passes it
        // to TabHatV.handleTextClick.
        switch (mode) {
            case 0:
                AssociateCandidateVC.handleClick((AssociateCandidateVC) target, view);
                return;
            case 1:
                HandWritingVC.handleClick((HandWritingVC) target, view);
                return;
            case 2:
                QASceneVC.handleClick((QASceneVC) target, view);
                return;
            case 3:
                QuickSendVC.handleClick((QuickSendVC) target, view);
                return;
            default:
                TabHatV.handleTextClick((TextView) target, view);
                return;
        }
    }
}
