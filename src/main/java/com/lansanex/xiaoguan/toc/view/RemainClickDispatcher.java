/*
 * Routes a click to one of two static RemainVC handlers, passing the owner and the view.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class RemainClickDispatcher implements View.OnClickListener {
    public final RemainVC owner;
    public final int      mode;

    public RemainClickDispatcher(RemainVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls handleClick0, and every other mode calls handleClick1.
        switch (mode) {
            default:
                RemainVC.handleClick1(owner, view);
                return;
            case 0:
                RemainVC.handleClick0(owner, view);
                return;
        }

    }
}
