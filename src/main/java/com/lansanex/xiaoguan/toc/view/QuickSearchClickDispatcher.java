/*
 * Routes clicks to one of five static QuickSearchVC handlers with the owning QuickSearchVC and the
 * clicked view. The handler is fixed by the final mode.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class QuickSearchClickDispatcher implements View.OnClickListener {
    public final QuickSearchVC owner;
    public final int           mode;

    public QuickSearchClickDispatcher(QuickSearchVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 call handleClick0 to handleClick3. Any other value, such as 4 or -1, runs
        // handleClick4.
        switch (mode) {
            default:
                QuickSearchVC.handleClick4(owner, view);
                return;
            case 0:
                QuickSearchVC.handleClick0(owner, view);
                return;
            case 1:
                QuickSearchVC.handleClick1(owner, view);
                return;
            case 2:
                QuickSearchVC.handleClick2(owner, view);
                return;
            case 3:
                QuickSearchVC.handleClick3(owner, view);
                return;
        }

    }
}
