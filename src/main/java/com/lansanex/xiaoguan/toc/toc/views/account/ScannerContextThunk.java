/*
 * Binds a ScannerManagerActViewModel and a Context into a no-argument callback. invoke passes
 * both, model first, to the handler that kind selects: one of three end symbol choices, the add
 * submit or the delete confirmation.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import android.content.Context;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over ScannerManagerActViewModel and a context; kind selects the action.
public final class ScannerContextThunk implements Function0<Object> {

    public final int kind;
    public final ScannerManagerActViewModel model;
    public final Context context;

    public ScannerContextThunk(ScannerManagerActViewModel model, Context context, int kind) {
        this.kind = kind;
        this.model = model;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScannerManagerActKt$ScannerManagerContent$1$2.selectEnterEndSymbol(this.model, this.context);
            case 1:
                return ScannerManagerActKt$ScannerManagerContent$1$2.selectNewlineEndSymbol(this.model, this.context);
            case 2:
                return ScannerManagerActKt$ScannerManagerContent$1$2.selectNoneEndSymbol(this.model, this.context);
            // From kind 3 up, the targets move from the content handlers to ScannerManagerActKt.
            // Kind 3 submits a new scanner, and every other value confirms deletion.
            case 3:
                return ScannerManagerActKt.submitAddScanner(this.model, this.context);
            default:
                return ScannerManagerActKt.confirmDeleteScanner(this.model, this.context);
        }
    }

}
