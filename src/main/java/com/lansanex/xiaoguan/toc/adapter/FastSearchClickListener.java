/*
 * Routes a click to one of two static FastSearchAdapter handlers, passing the FastSearchRMB item,
 * the adapter, the scene view holder and the list captured at construction. The stored type
 * selects the handler, and 0 goes to the primary one.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchRMB;

import java.util.List;

public final class FastSearchClickListener implements View.OnClickListener {
    public final FastSearchAdapter adapter;
    public final FastSearchAdapter.SceneViewHolder holder;
    public final List list;
    public final FastSearchRMB rmb;
    // Selects which click handler onClick dispatches to
    public final int type;

    /**
     * The list is stored by reference, so changes made to it later are seen when the click fires.
     */
    public FastSearchClickListener(FastSearchRMB fastSearchRMB, FastSearchAdapter fastSearchAdapter, FastSearchAdapter.SceneViewHolder sceneViewHolder, List list, int i) {
        this.type = i;
        this.rmb = fastSearchRMB;
        this.adapter = fastSearchAdapter;
        this.holder = sceneViewHolder;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FastSearchAdapter.onRmbPrimaryClick(this.rmb, this.adapter, this.holder, this.list, view);
                return;
            default:
                FastSearchAdapter.onRmbSecondaryClick(this.rmb, this.adapter, this.holder, this.list, view);
                return;
        }
    }
}
