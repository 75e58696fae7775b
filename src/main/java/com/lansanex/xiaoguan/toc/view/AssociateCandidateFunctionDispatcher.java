/*
 * Adapts two AssociateCandidateVC callbacks to a one-argument function, casting the argument to
 * the type that the chosen handler takes and returning the handler's result.
 */
package com.lansanex.xiaoguan.toc.view;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AssociateCandidateFunctionDispatcher implements Function1 {
    public final AssociateCandidateVC owner;
    public final int                  mode;

    public AssociateCandidateFunctionDispatcher(AssociateCandidateVC owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 treats the value as a List of candidates, and every other mode casts it to
        // Letter. The caller must pass the type that matches the mode, or the cast throws
        // ClassCastException.
        switch (mode) {
            default:
                return AssociateCandidateVC.onLetter(owner, (Letter) value);
            case 0:
                return AssociateCandidateVC.onCandidates(owner, (List) value);
        }

    }
}
