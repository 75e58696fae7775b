/*
 * Routes a click to one of two static TabUserV handlers, passing the owning TabUserV and the view.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class TabUserClickDispatcher implements View.OnClickListener {
    public final TabUserV owner;
    public final int      mode;

    public TabUserClickDispatcher(TabUserV owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls handleClick0, and every other mode calls handleClick1.
        switch (mode) {
            default:
                TabUserV.handleClick1(owner, view);
                return;
            case 0:
                TabUserV.handleClick0(owner, view);
                return;
        }

    }
}
