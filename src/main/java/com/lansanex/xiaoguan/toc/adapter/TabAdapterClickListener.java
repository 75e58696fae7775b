/*
 * Lets one listener class serve eleven RecyclerView adapters. It casts the stored adapter to the
 * class the type selects and calls that class's static onItemClick with the position captured at
 * construction. The type and the adapter's runtime class must agree; if they don't, the cast
 * throws ClassCastException when the view is clicked, not when the listener is built.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TabAdapterClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    // Selects which adapter's click handler onClick dispatches to
    public final int type;

    /**
     * Arguments are adapter, position, type, so for example (adapter, 3, 5) sends a click at
     * position 3 to KeyboardTabAdapter.
     */
    public TabAdapterClickListener(RecyclerView.Adapter adapter, int i, int i2) {
        this.type = i2;
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChatTabAdapter.onItemClick((ChatTabAdapter) this.adapter, this.position, view);
                return;
            case 1:
                CorrectionLetterAdapter.onItemClick((CorrectionLetterAdapter) this.adapter, this.position, view);
                return;
            case 2:
                ExpandNameAdapter.onItemClick((ExpandNameAdapter) this.adapter, this.position, view);
                return;
            case 3:
                HandWritingCandidateAdapter.onItemClick((HandWritingCandidateAdapter) this.adapter, this.position, view);
                return;
            case 4:
                HandWritingCandidateAdapterWithLetter.onItemClick((HandWritingCandidateAdapterWithLetter) this.adapter, this.position, view);
                return;
            case 5:
                KeyboardTabAdapter.onItemClick((KeyboardTabAdapter) this.adapter, this.position, view);
                return;
            case 6:
                RMBTabTitleAdapter.onItemClick((RMBTabTitleAdapter) this.adapter, this.position, view);
                return;
            case 7:
                ReplyOptionAdapter.onItemClick((ReplyOptionAdapter) this.adapter, this.position, view);
                return;
            case 8:
                TabCopyAdapter.onItemClick((TabCopyAdapter) this.adapter, this.position, view);
                return;
            case 9:
                TabInputAdapter.onItemClick((TabInputAdapter) this.adapter, this.position, view);
                return;
            // Type 10 and every value outside 0 to 9 cast to TabTitleAdapter, so an unknown type
            // paired with another adapter fails at the cast.
            default:
                TabTitleAdapter.onItemClick((TabTitleAdapter) this.adapter, this.position, view);
                return;
        }
    }
}
