/*
 * Routes clicks to owner-free static handlers, so only the clicked view reaches them.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class StaticClickDispatcher implements View.OnClickListener {
    public final int mode;

    public StaticClickDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls AccountVC.handleStaticClick, and every other mode calls
        // QuickSendVC.handleStaticClick.
        switch (mode) {
            default:
                QuickSendVC.handleStaticClick(view);
                return;
            case 0:
                AccountVC.handleStaticClick(view);
                return;
        }

    }
}
