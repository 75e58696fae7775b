/*
 * Routes clicks to one of three static SkbContainer handlers, passing the owning container and the
 * clicked view.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class SkbContainerClickDispatcher implements View.OnClickListener {
    public final SkbContainer owner;
    public final int          mode;

    public SkbContainerClickDispatcher(SkbContainer owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls handleClick0 and mode 1 calls handleClick1. Any other mode, such as 2,
        // calls handleClick2.
        switch (mode) {
            default:
                SkbContainer.handleClick2(owner, view);
                return;
            case 0:
                SkbContainer.handleClick0(owner, view);
                return;
            case 1:
                SkbContainer.handleClick1(owner, view);
                return;
        }

    }
}
