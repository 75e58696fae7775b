/*
 * Routes clicks to one of seven static KeyboardAdjustVC handlers, passing the owning
 * KeyboardAdjustVC and the clicked view. The final mode fixes which handler a given listener
 * instance reaches.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class KeyboardAdjustClickDispatcher implements View.OnClickListener {
    public final KeyboardAdjustVC owner;
    public final int              mode;

    public KeyboardAdjustClickDispatcher(KeyboardAdjustVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 through 5 select handleClick0 through handleClick5. Any other mode, such as 6 or
        // -1, runs handleClick6, so out-of-range values are absorbed rather than rejected.
        switch (mode) {
            default:
                KeyboardAdjustVC.handleClick6(owner, view);
                return;
            case 0:
                KeyboardAdjustVC.handleClick0(owner, view);
                return;
            case 1:
                KeyboardAdjustVC.handleClick1(owner, view);
                return;
            case 2:
                KeyboardAdjustVC.handleClick2(owner, view);
                return;
            case 3:
                KeyboardAdjustVC.handleClick3(owner, view);
                return;
            case 4:
                KeyboardAdjustVC.handleClick4(owner, view);
                return;
            case 5:
                KeyboardAdjustVC.handleClick5(owner, view);
                return;
        }

    }
}
