/*
 * A Runnable that carries out one of two activity tasks chosen by kind at construction: 0
 * refreshes the DialogSkillActivity image grid, and any other value sends tap events from
 * WXSendTransparentActiviry.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {

    public final int kind;

    public final Activity activity;

    public ActivityRunnable(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DialogSkillActivity.refreshImageGrid((DialogSkillActivity) activity);
                return;
            default:
                WXSendTransparentActiviry.sendTapEvents((WXSendTransparentActiviry) activity);
                return;
        }
    }
}
