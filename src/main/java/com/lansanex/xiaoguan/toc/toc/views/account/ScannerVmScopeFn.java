/*
 * One-argument callback over a ScannerManagerActViewModel whose argument type depends on kind. It
 * takes a LazyListScope to fill the scanner list (kind 0) or a String for the name and binding
 * code fields.
 */
package com.lansanex.xiaoguan.toc.toc.views.account;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.jvm.functions.Function1;

// Shared one-argument lambda over ScannerManagerActViewModel; kind selects the body.
public final class ScannerVmScopeFn implements Function1<Object, Object> {

    public final int kind;
    public final ScannerManagerActViewModel model;

    public ScannerVmScopeFn(ScannerManagerActViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ScannerManagerActKt$ScannerManagerContent$1$2.populateScannerList(this.model, (LazyListScope) value);
            // Kind 1 updates the name, and 2 or any other value updates the binding code, so each
            // text field needs its own instance.
            case 1:
                return ScannerAddAlertKt.updateScannerName(this.model, (String) value);
            default:
                return ScannerAddAlertKt.updateScannerBindingCode(this.model, (String) value);
        }
    }

}
