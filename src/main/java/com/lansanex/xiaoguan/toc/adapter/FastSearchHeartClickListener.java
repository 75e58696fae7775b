/*
 * Forwards a click to the primary or secondary static heart handler on
 * FastSearchAdapter.HeartViewHolder, passing the heart view holder and adapter captured at
 * construction; type 0 picks the primary handler and any other value the secondary.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

public final class FastSearchHeartClickListener implements View.OnClickListener {
    public final FastSearchAdapter adapter;
    public final FastSearchAdapter.HeartViewHolder holder;
    // Selects which click handler onClick dispatches to
    public final int type;

    public FastSearchHeartClickListener(FastSearchAdapter.HeartViewHolder heartViewHolder, FastSearchAdapter fastSearchAdapter, int i) {
        this.type = i;
        this.holder = heartViewHolder;
        this.adapter = fastSearchAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FastSearchAdapter.HeartViewHolder.onHeartPrimaryClick(this.holder, this.adapter, view);
                return;
            // Non-zero types, including negative ones, all route here.
            default:
                FastSearchAdapter.HeartViewHolder.onHeartSecondaryClick(this.holder, this.adapter, view);
                return;
        }
    }
}
