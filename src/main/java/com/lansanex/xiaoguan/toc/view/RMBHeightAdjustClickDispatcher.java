/*
 * Routes clicks to one of five static RMBHeightAdjustVC handlers, passing the owning
 * RMBHeightAdjustVC and the clicked view. The constructor's mode decides the handler for the
 * instance's lifetime.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class RMBHeightAdjustClickDispatcher implements View.OnClickListener {
    public final RMBHeightAdjustVC owner;
    public final int               mode;

    public RMBHeightAdjustClickDispatcher(RMBHeightAdjustVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 map onto handleClick0 to handleClick3. Every other mode, including 4 and
        // negatives, reaches handleClick4.
        switch (mode) {
            default:
                RMBHeightAdjustVC.handleClick4(owner, view);
                return;
            case 0:
                RMBHeightAdjustVC.handleClick0(owner, view);
                return;
            case 1:
                RMBHeightAdjustVC.handleClick1(owner, view);
                return;
            case 2:
                RMBHeightAdjustVC.handleClick2(owner, view);
                return;
            case 3:
                RMBHeightAdjustVC.handleClick3(owner, view);
                return;
        }

    }
}
