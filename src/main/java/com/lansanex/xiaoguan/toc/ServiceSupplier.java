/*
 * No-argument callback that returns the result of one of nine routines, chosen by a selector fixed
 * at construction. The target is held as Object because selectors 0 to 7 cast it to
 * YiBoInputMethodService, while every other value casts it to KeyboardViewModel. The creator must
 * therefore pair each selector with the matching target type.
 */
package com.lansanex.xiaoguan.toc;

import kotlin.jvm.functions.Function0;

public final class ServiceSupplier implements Function0 {
    public final int selector;
    /**
     * A mismatched target type throws ClassCastException at invoke time, not at construction.
     */
    public final Object target;

    public ServiceSupplier(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return YiBoInputMethodService.resolvePendingRecognitionUser2((YiBoInputMethodService) this.target);
            case 1:
                return YiboInputMethodServiceKt.storePermission2((YiBoInputMethodService) this.target);
            case 2:
                return YiboInputMethodServiceKt.showAIModeNotFoundAlert2((YiBoInputMethodService) this.target);
            case 3:
                return YiboInputMethodServiceKt.showAIModeNotFoundAlert3((YiBoInputMethodService) this.target);
            case 4:
                return YiboInputMethodServiceKt.shareToWeChatMoments2((YiBoInputMethodService) this.target);
            case 5:
                return YiboInputMethodServiceKt.onSendPictureFromDisk((YiBoInputMethodService) this.target);
            case 6:
                return YiboInputMethodServiceKt.sendPicture2((YiBoInputMethodService) this.target);
            case 7:
                return YiboInputMethodServiceKt.checkShowFirstRMBAlert2((YiBoInputMethodService) this.target);
            default:
                // Negative and out-of-range selectors also land here.
                return KeyboardViewModelKt.invokeOnButtonClick((KeyboardViewModel) this.target);
        }
    }
}
