/*
 * Turns a Throwable into a call on one of two static error handlers. No owner instance is
 * involved.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function1;

public final class ErrorHandlerDispatcher implements Function1 {
    public final int mode;

    public ErrorHandlerDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object error) {
        // Mode 0 goes to AssociateCandidateVC.onError, and any other mode goes to
        // HandWritingVC.onError.
        switch (mode) {
            default:
                return HandWritingVC.onError((Throwable) error);
            case 0:
                return AssociateCandidateVC.onError((Throwable) error);
        }

    }
}
