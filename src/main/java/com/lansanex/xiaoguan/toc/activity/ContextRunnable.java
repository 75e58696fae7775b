/*
 * A Runnable that shows one of three failure toasts for the skill dialog's image upload and delete
 * work, so a toast call can be handed off as a task that holds only a Context.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.content.Context;

public final class ContextRunnable implements Runnable {

    public final int kind;
    public final Context context;

    public ContextRunnable(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 both report delete failures; 2, or any other value, shows the save-failed
        // toast.
        switch (kind) {
            case 0:
                DialogSkillActivity$deleteImageToServer$1.showDeleteFailToastOnResponse(context);
                return;
            case 1:
                DialogSkillActivity$deleteImageToServer$1.showDeleteFailToast(context);
                return;
            default:
                DialogSkillActivity$uploadImageToServer$1.showSaveFailedToast(context);
                return;
        }
    }
}
