/*
 * Binds a TabHatV owner and one SearchHatModel to a click, so each listener carries the model it
 * was created for.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SearchHatModel;

public final class SearchHatClickListener implements View.OnClickListener {
    public final int mode;
    public final TabHatV owner;
    public final SearchHatModel model;

    public SearchHatClickListener(TabHatV tabHatV, SearchHatModel searchHatModel, int i) {
        this.mode = i;
        this.owner = tabHatV;
        this.model = searchHatModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to the translate handler; any other mode goes to onHistoryDayClick.
        if (mode == 0)
            TabHatV.onTranslateClick(this.owner, this.model, view);
        else
            TabHatV.onHistoryDayClick(this.owner, this.model, view);
    }
}
