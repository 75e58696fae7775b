/*
 * Comparator over Letter objects whose order field picks between two comparisons on
 * YiBoInputMethodService: 0 uses compareLetters, and any other value uses compareCandidateLetters.
 */
package com.lansanex.xiaoguan.toc;

import com.lansanex.xiaoguan.toc.db.entity.Letter;

import java.util.Comparator;

public final class LetterComparator implements Comparator {
    public final int order;

    public LetterComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Items that are not Letter instances throw ClassCastException before any comparison.
        switch (this.order) {
            case 0:
                return YiBoInputMethodService.compareLetters((Letter) first, (Letter) second);
            default:
                return YiBoInputMethodService.compareCandidateLetters((Letter) first, (Letter) second);
        }
    }
}
