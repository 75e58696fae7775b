/*
 * Runnable bound to a YiBoInputMethodService that runs delayAutoCancel2 for selector 0 and
 * handlePendingRecognition for any other selector, so either task can be posted wherever a
 * Runnable is accepted.
 */
package com.lansanex.xiaoguan.toc;

public final class ServiceRunnable implements Runnable {
    public final int selector;
    public final YiBoInputMethodService service;

    public ServiceRunnable(YiBoInputMethodService yiBoInputMethodService, int selector) {
        this.selector = selector;
        this.service = yiBoInputMethodService;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                YiBoInputMethodService.delayAutoCancel2(this.service);
                return;
            default:
                YiboInputMethodServiceKt.handlePendingRecognition(this.service);
                return;
        }
    }
}
