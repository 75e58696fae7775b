/*
 * Zero-argument Kotlin function holding a Context and a Compose ClipboardManager. When invoked, it
 * passes them to one of four copy actions chosen by kind: the customer WeChat, the share URL, the
 * download link, or a PC dialog link.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import androidx.compose.ui.platform.ClipboardManager;

import kotlin.jvm.functions.Function0;

public final class ClipboardContextSupplier implements Function0 {

    public final ClipboardManager clipboard;

    public final Context context;

    /**
     * This two-argument form fixes kind at 2, so new ClipboardContextSupplier(ctx, cm) always runs
     * copyDownloadLink(ctx, cm).
     */
    public ClipboardContextSupplier(Context context, ClipboardManager clipboard) {
        kind = 2;
        this.context = context;
        this.clipboard = clipboard;
    }

    public final int kind;

    /**
     * Takes the clipboard first and the context second, the reverse of the other constructor; both
     * store the same two fields.
     */
    public ClipboardContextSupplier(ClipboardManager clipboardManager, Context context, int i) {
        this.kind = i;
        this.clipboard = clipboardManager;
        this.context = context;
    }

    // kotlin function invocation
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return IncomeActivityKt$IncomeContent$1$1$2.copyCustomerWeChat(context, clipboard);
            case 1: return IncomeActivityKt$IncomeContent$1$2.copyShareUrl(context, clipboard);
            case 2: return ReplyShareActKt$ReplayTopAppBar$2.copyDownloadLink(context, clipboard);
            // Every kind other than 0 to 2 copies the PC dialog link.
            default: return PCDialogAlertKt.copyLink(context, clipboard);
        }
    }
}
