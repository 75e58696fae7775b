/*
 * Routes a click to one of two static TabHeartV handlers, passing the owning TabHeartV and the
 * clicked view.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class TabHeartClickDispatcher implements View.OnClickListener {
    public final TabHeartV owner;
    public final int       mode;

    public TabHeartClickDispatcher(TabHeartV owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 reaches handleClick0. Any other value, including negatives, goes to
        // handleClick1.
        switch (mode) {
            default:
                TabHeartV.handleClick1(owner, view);
                return;
            case 0:
                TabHeartV.handleClick0(owner, view);
                return;
        }

    }
}
