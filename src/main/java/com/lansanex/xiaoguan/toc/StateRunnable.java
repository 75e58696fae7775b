/*
 * Runnable holding a YiBoInputMethodService$17 listener and passing it to one of three static
 * methods: clearRecognizedUi for selector 0, resetIdleUi for 1, and showRecognizingUi for any
 * other value. Each run performs exactly one of these and returns.
 */
package com.lansanex.xiaoguan.toc;

public final class StateRunnable implements Runnable {
    public final int selector;
    public final YiBoInputMethodService$17 listener;

    public StateRunnable(YiBoInputMethodService$17 listener, int selector) {
        this.selector = selector;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                YiBoInputMethodService$17.clearRecognizedUi(this.listener);
                return;
            case 1:
                YiBoInputMethodService$17.resetIdleUi(this.listener);
                return;
            default:
                YiBoInputMethodService$17.showRecognizingUi(this.listener);
                return;
        }
    }
}
