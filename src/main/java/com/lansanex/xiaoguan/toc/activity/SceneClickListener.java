/*
 * A click listener for DialogSceneActivity that calls the first share handler when kind is 0 and
 * the second share handler for any other value, passing the activity and the clicked View.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.view.View;

public final class SceneClickListener implements View.OnClickListener {

    public final int kind;

    public final DialogSceneActivity activity;

    public SceneClickListener(DialogSceneActivity dialogSceneActivity, int i) {
        this.kind = i;
        this.activity = dialogSceneActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DialogSceneActivity.onShareOneClick(activity, view);
                return;
            default:
                DialogSceneActivity.onShareTwoClick(activity, view);
                return;
        }
    }
}
