/*
 * Routes a click to one of two click functions in RMBContentAdapter_ExtensionKt, passing the
 * KeyWordItemResult, the adapter, the view holder and the list captured at construction. The
 * constructor's type picks the function, and 0 selects the primary one.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult;

import java.util.List;

public final class RMBContentExtClickListener implements View.OnClickListener {
    public final RMBContentAdapter adapter;
    public final RMBContentAdapter.ViewHolder holder;
    public final List list;
    public final KeyWordItemResult result;
    // Selects which click handler onClick dispatches to
    public final int type;

    /**
     * The list is kept by reference, not copied.
     */
    public RMBContentExtClickListener(KeyWordItemResult keyWordItemResult, RMBContentAdapter rMBContentAdapter, RMBContentAdapter.ViewHolder viewHolder, List list, int i) {
        this.type = i;
        this.result = keyWordItemResult;
        this.adapter = rMBContentAdapter;
        this.holder = viewHolder;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RMBContentAdapter_ExtensionKt.onResultPrimaryClick(this.result, this.adapter, this.holder, this.list, view);
                return;
            // Every non-zero type goes to the secondary function.
            default:
                RMBContentAdapter_ExtensionKt.onResultSecondaryClick(this.result, this.adapter, this.holder, this.list, view);
                return;
        }
    }
}
