/*
 * Runnable carrying a string and a target: selector 0 passes the text to
 * YiBoInputMethodService$16.dispatchSuccess, and any other value passes it to
 * YiBoInputMethodService.showAsrMsg.
 */
package com.lansanex.xiaoguan.toc;

public final class TextRunnable implements Runnable {
    public final int selector;
    /**
     * Typed as Object because its class depends on the selector; a mismatch fails with
     * ClassCastException inside run.
     */
    public final Object target;
    public final String text;

    public TextRunnable(int selector, String str, Object obj) {
        this.selector = selector;
        this.target = obj;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                YiBoInputMethodService$16.dispatchSuccess((YiBoInputMethodService$16) this.target, this.text);
                return;
            default:
                YiBoInputMethodService.showAsrMsg((YiBoInputMethodService) this.target, this.text);
                return;
        }
    }
}
