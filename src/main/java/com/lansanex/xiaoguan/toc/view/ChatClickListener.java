/*
 * Lets TabChatV use one listener class for several controls: the index fixed at construction picks
 * which static TabChatV click handler receives the owner and the clicked View.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {
    public final int index;
    public final TabChatV owner;

    public ChatClickListener(TabChatV tabChatV, int i) {
        this.index = i;
        this.owner = tabChatV;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 to 5 have their own handlers; 6 and any out-of-range index go to the
        // keyboard-show handler.
        switch (this.index) {
            case 0:
                TabChatV.onSearchClick(this.owner, view);
                return;
            case 1:
                TabChatV.onKeyboardModeClick(this.owner, view);
                return;
            case 2:
                TabChatV.onClearHistoryClick(this.owner, view);
                return;
            case 3:
                TabChatV.onVipClick(this.owner, view);
                return;
            case 4:
                TabChatV.onRemainCloseClick(this.owner, view);
                return;
            case 5:
                TabChatV.onSwitchKeyboardClick(this.owner, view);
                return;
            default:
                TabChatV.onKeyboardShowClick(this.owner, view);
                return;
        }
    }
}
