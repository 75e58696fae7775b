/*
 * A click listener for DialogQASceneActivity that passes a stored long id, the activity and the
 * clicked View to either the save handler or the delete handler, with the id first in both calls.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.view.View;

public final class QASceneIdClickListener implements View.OnClickListener {

    public final int kind;

    public final long id;

    public final DialogQASceneActivity activity;

    // The constructor's argument order selects the handler.
    public QASceneIdClickListener(long j, DialogQASceneActivity dialogQASceneActivity) {
        // The (id, activity) order gives kind 0, so clicks save the entry with that id.
        this.kind = 0;
        this.id = j;
        this.activity = dialogQASceneActivity;
    }

    public QASceneIdClickListener(DialogQASceneActivity dialogQASceneActivity, long j) {
        // The (activity, id) order gives kind 1, so clicks delete the entry with that id.
        this.kind = 1;
        this.activity = dialogQASceneActivity;
        this.id = j;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DialogQASceneActivity dialogQASceneActivity = activity;
                DialogQASceneActivity.onSaveClick(id, dialogQASceneActivity, view);
                return;
            default:
                DialogQASceneActivity dialogQASceneActivity2 = activity;
                DialogQASceneActivity.onDeleteClick(id, dialogQASceneActivity2, view);
                return;
        }
    }
}
