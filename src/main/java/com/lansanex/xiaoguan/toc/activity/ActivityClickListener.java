/*
 * One click-listener class serves four activities. The int passed at construction picks which
 * static button or navigation handler runs, and the stored Activity is cast to that handler's type
 * only when the click arrives.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.app.Activity;
import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;

    public final Activity activity;

    public ActivityClickListener(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A kind of 3, or any unlisted value, reaches the WXSendTransparentActiviry branch. If the
        // stored activity does not match the chosen branch, the cast throws ClassCastException at
        // click time.
        switch (kind) {
            case 0:
                DialogCommentActivity.onOkClicked((DialogCommentActivity) activity, view);
                return;
            case 1:
                DialogReportActivity.onOkClick((DialogReportActivity) activity, view);
                return;
            case 2:
                ProtocolAct.onNavLeftClick((ProtocolAct) activity, view);
                return;
            default:
                WXSendTransparentActiviry.onSendButtonClick((WXSendTransparentActiviry) activity, view);
                return;
        }
    }
}
