/*
 * A click listener for DialogQASceneActivity that calls the notice handler for kind 0, the share
 * handler for kind 1 and the un-share handler for any other kind, passing the activity and the
 * clicked View.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.view.View;

public final class QASceneClickListener implements View.OnClickListener {

    public final int kind;

    public final DialogQASceneActivity activity;

    /**
     * The kind is fixed at construction, so each instance serves exactly one button.
     */
    public QASceneClickListener(DialogQASceneActivity dialogQASceneActivity, int i) {
        this.kind = i;
        this.activity = dialogQASceneActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DialogQASceneActivity.onNoticeClick(activity, view);
                return;
            case 1:
                DialogQASceneActivity.onShareClick(activity, view);
                return;
            default:
                DialogQASceneActivity.onUnShareClick(activity, view);
                return;
        }
    }
}
