/*
 * Binds a TabHatV owner and one Chengyu item to a click, so each entry gets its own listener
 * carrying the item it shows.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Chengyu;

public final class ChengyuClickListener implements View.OnClickListener {
    public final int mode;
    public final TabHatV owner;
    public final Chengyu chengyu;

    public ChengyuClickListener(TabHatV tabHatV, Chengyu chengyu, int i) {
        this.mode = i;
        this.owner = tabHatV;
        this.chengyu = chengyu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to the title handler; any other value goes to the meaning handler.
        if (mode == 0)
            TabHatV.onIdiomTitleClick(this.owner, this.chengyu, view);
        else
            TabHatV.onIdiomMeaningClick(this.owner, this.chengyu, view);
    }
}
