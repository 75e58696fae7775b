/*
 * A click listener that passes a long id to one of two dialog handlers: kind 0 confirms an appeal
 * in DialogAppealActivity, and any other kind starts a remote delete in DialogSkillActivity.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final int kind;

    public final long id;

    public final AppCompatActivity activity;

    /**
     * The kind comes last here. The activity must match the chosen handler's type, or the click
     * throws ClassCastException.
     */
    public DialogClickListener(AppCompatActivity appCompatActivity, long j, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
        this.id = j;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DialogAppealActivity.onOkClick((DialogAppealActivity) activity, id, view);
                return;
            default:
                DialogSkillActivity.onRemoteDeleteClicked((DialogSkillActivity) activity, id, view);
                return;
        }
    }
}
