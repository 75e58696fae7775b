/*
 * A click listener for DialogSkillActivity buttons: kinds 0 to 3 pick one of four sort handlers, 4
 * adds an image, and 5 or any other value confirms.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.view.View;

public final class SkillClickListener implements View.OnClickListener {

    public final int kind;

    public final DialogSkillActivity activity;

    /**
     * One activity can own several instances, one per button, each with its own kind; every
     * handler receives this activity and the clicked View.
     */
    public SkillClickListener(DialogSkillActivity dialogSkillActivity, int i) {
        this.kind = i;
        this.activity = dialogSkillActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DialogSkillActivity.onSort1Clicked(activity, view);
                return;
            case 1:
                DialogSkillActivity.onSort2Clicked(activity, view);
                return;
            case 2:
                DialogSkillActivity.onSort3Clicked(activity, view);
                return;
            case 3:
                DialogSkillActivity.onSort4Clicked(activity, view);
                return;
            case 4:
                DialogSkillActivity.onAddImageClicked(activity, view);
                return;
            default:
                DialogSkillActivity.onConfirmClicked(activity, view);
                return;
        }
    }
}
