/*
 * Dispatches a click to one of eleven static RMBContentAdapter handlers and gives each the adapter
 * and the KeyWordItemResult captured at construction. The constructor's integer type selects the
 * handler, with 0 through 9 mapping one-to-one to the first ten handlers in order. Every field is
 * final, so the mapping for a given instance cannot change after it is attached to a view.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult;

public final class RMBContentClickListener implements View.OnClickListener {
    public final RMBContentAdapter adapter;
    public final KeyWordItemResult result;
    // Selects which click handler onClick dispatches to
    public final int type;

    /**
     * The last argument is the type; adapter and result are stored in the order the handlers
     * receive them.
     */
    public RMBContentClickListener(RMBContentAdapter rMBContentAdapter, KeyWordItemResult keyWordItemResult, int i) {
        this.type = i;
        this.adapter = rMBContentAdapter;
        this.result = keyWordItemResult;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RMBContentAdapter.onResultFirstClick(this.adapter, this.result, view);
                return;
            case 1:
                RMBContentAdapter.onResultSecondClick(this.adapter, this.result, view);
                return;
            case 2:
                RMBContentAdapter.onResultThirdClick(this.adapter, this.result, view);
                return;
            case 3:
                RMBContentAdapter.onResultFourthClick(this.adapter, this.result, view);
                return;
            case 4:
                RMBContentAdapter.onResultFifthClick(this.adapter, this.result, view);
                return;
            case 5:
                RMBContentAdapter.onResultSixthClick(this.adapter, this.result, view);
                return;
            case 6:
                RMBContentAdapter.onResultSeventhClick(this.adapter, this.result, view);
                return;
            case 7:
                RMBContentAdapter.onResultEighthClick(this.adapter, this.result, view);
                return;
            case 8:
                RMBContentAdapter.onResultNinthClick(this.adapter, this.result, view);
                return;
            case 9:
                RMBContentAdapter.onResultTenthClick(this.adapter, this.result, view);
                return;
            // Type 10, and any other value outside 0 to 9 such as 11 or -3, falls through to the
            // eleventh handler.
            default:
                RMBContentAdapter.onResultEleventhClick(this.adapter, this.result, view);
                return;
        }
    }
}
