/*
 * Adapts a Google Play services task failure listener to HandWritingVC. It hands the owner and the
 * failure exception to one of two static handlers.
 */
package com.lansanex.xiaoguan.toc.view;

import com.google.android.gms.tasks.OnFailureListener;

public final class HandWritingFailureDispatcher implements OnFailureListener {
    public final HandWritingVC owner;
    public final int           mode;

    public HandWritingFailureDispatcher(HandWritingVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception error) {
        // Mode 0 calls onTaskFailure0, and every other mode calls onTaskFailure1.
        switch (mode) {
            default:
                HandWritingVC.onTaskFailure1(owner, error);
                return;
            case 0:
                HandWritingVC.onTaskFailure0(owner, error);
                return;
        }

    }
}
