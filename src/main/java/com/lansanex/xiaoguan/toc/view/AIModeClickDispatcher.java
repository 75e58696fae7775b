/*
 * Routes a view click to one of eight static AIModeVC handlers, passing along the owning AIModeVC
 * and the clicked view. The handler is picked by the mode set in the constructor, and because both
 * fields are final, one instance always reaches the same handler.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class AIModeClickDispatcher implements View.OnClickListener {
    public final AIModeVC owner;
    public final int      mode;

    public AIModeClickDispatcher(AIModeVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 6 map to handleClick0 through handleClick6. Any other value, such as 7 or -1,
        // falls to default and runs handleClick7, so no mode value throws here.
        switch (mode) {
            default:
                AIModeVC.handleClick7(owner, view);
                return;
            case 0:
                AIModeVC.handleClick0(owner, view);
                return;
            case 1:
                AIModeVC.handleClick1(owner, view);
                return;
            case 2:
                AIModeVC.handleClick2(owner, view);
                return;
            case 3:
                AIModeVC.handleClick3(owner, view);
                return;
            case 4:
                AIModeVC.handleClick4(owner, view);
                return;
            case 5:
                AIModeVC.handleClick5(owner, view);
                return;
            case 6:
                AIModeVC.handleClick6(owner, view);
                return;
        }

    }
}
