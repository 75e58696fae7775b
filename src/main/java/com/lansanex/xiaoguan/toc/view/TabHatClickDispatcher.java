/*
 * Routes a click to one of two static TabHatV handlers, passing the owning TabHatV and the view.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class TabHatClickDispatcher implements View.OnClickListener {
    public final TabHatV owner;
    public final int     mode;

    public TabHatClickDispatcher(TabHatV owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls handleClick0, and all other modes call handleClick1.
        switch (mode) {
            default:
                TabHatV.handleClick1(owner, view);
                return;
            case 0:
                TabHatV.handleClick0(owner, view);
                return;
        }

    }
}
