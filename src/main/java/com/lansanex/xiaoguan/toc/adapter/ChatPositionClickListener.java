/*
 * Sends a click to ChatAdapter's primary or secondary position handler with the adapter and the
 * position fixed at construction.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

public final class ChatPositionClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;
    // Selects which click handler onClick dispatches to
    public final int type;

    /**
     * The second int is the position and the third is the type; swapping them at a call site would
     * pick the wrong handler without any error.
     */
    public ChatPositionClickListener(ChatAdapter chatAdapter, int i, int i2) {
        this.type = i2;
        this.adapter = chatAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChatAdapter.onPositionPrimaryClick(this.adapter, this.position, view);
                return;
            default:
                ChatAdapter.onPositionSecondaryClick(this.adapter, this.position, view);
                return;
        }
    }
}
