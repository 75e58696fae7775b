/*
 * Turns a captured ScannerManagerActViewModel into a no-argument callback. Depending on kind, it
 * opens the add scanner alert or hides either the add alert or the delete alert.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import kotlin.jvm.functions.Function0;

// Shared no-argument lambda over ScannerManagerActViewModel; kind selects the action.
public final class ScannerVmThunk implements Function0<java.lang.Object> {

    public final int kind;
    public final ScannerManagerActViewModel model;

    public ScannerVmThunk(ScannerManagerActViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ScannerManagerActKt$ScannerManagerContent$1$2.openAddScannerAlert(this.model);
            case 1:
                return ScannerManagerActKt.hideAddScannerAlert(this.model);
            // Every kind other than 0 and 1 hides the delete alert.
            default:
                return ScannerManagerActKt.hideDeleteScannerAlert(this.model);
        }
    }

}
