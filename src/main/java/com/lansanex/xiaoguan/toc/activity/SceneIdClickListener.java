/*
 * A click listener for DialogSceneActivity that passes a stored long id, the activity and the
 * clicked View to the save handler or the delete handler, in the same way as
 * QASceneIdClickListener.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.view.View;

public final class SceneIdClickListener implements View.OnClickListener {

    public final int kind;

    public final long id;

    public final DialogSceneActivity activity;

    // The constructor's argument order selects the handler.
    public SceneIdClickListener(long j, DialogSceneActivity dialogSceneActivity) {
        // The (id, activity) order gives kind 0, so clicks call onSaveClick with this id.
        this.kind = 0;
        this.id = j;
        this.activity = dialogSceneActivity;
    }

    public SceneIdClickListener(DialogSceneActivity dialogSceneActivity, long j) {
        // The (activity, id) order gives kind 1, so clicks call onDeleteClick with this id.
        this.kind = 1;
        this.activity = dialogSceneActivity;
        this.id = j;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DialogSceneActivity dialogSceneActivity = activity;
                DialogSceneActivity.onSaveClick(id, dialogSceneActivity, view);
                return;
            default:
                DialogSceneActivity dialogSceneActivity2 = activity;
                DialogSceneActivity.onDeleteClick(id, dialogSceneActivity2, view);
                return;
        }
    }
}
