/*
 * Routes clicks to one of five static FloatingBtnsVC handlers, passing the owning FloatingBtnsVC
 * and the clicked view. The final mode decides once which handler an instance uses.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class FloatingBtnsClickDispatcher implements View.OnClickListener {
    public final FloatingBtnsVC owner;
    public final int            mode;

    public FloatingBtnsClickDispatcher(FloatingBtnsVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 call handleClick0 to handleClick3. All other values, including 4 and
        // negatives, land on default and call handleClick4.
        switch (mode) {
            default:
                FloatingBtnsVC.handleClick4(owner, view);
                return;
            case 0:
                FloatingBtnsVC.handleClick0(owner, view);
                return;
            case 1:
                FloatingBtnsVC.handleClick1(owner, view);
                return;
            case 2:
                FloatingBtnsVC.handleClick2(owner, view);
                return;
            case 3:
                FloatingBtnsVC.handleClick3(owner, view);
                return;
        }

    }
}
