/*
 * Forwards a click to one of two click functions in QASceneAdapter_ExtensionKt, passing the
 * QAKeyWordItemResult, the adapter, its view holder and the list captured at construction. The
 * type given to the constructor chooses between them, with 0 selecting the primary function.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAKeyWordItemResult;

import java.util.List;

public final class QASceneExtClickListener implements View.OnClickListener {
    public final QASceneAdapter adapter;
    public final QASceneAdapter.ViewHolder holder;
    public final List list;
    public final QAKeyWordItemResult result;
    // Selects which click handler onClick dispatches to
    public final int type;

    /**
     * The list is kept by reference, not copied.
     */
    public QASceneExtClickListener(QAKeyWordItemResult qAKeyWordItemResult, QASceneAdapter qASceneAdapter, QASceneAdapter.ViewHolder viewHolder, List list, int i) {
        this.type = i;
        this.result = qAKeyWordItemResult;
        this.adapter = qASceneAdapter;
        this.holder = viewHolder;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                QASceneAdapter_ExtensionKt.onResultPrimaryClick(this.result, this.adapter, this.holder, this.list, view);
                return;
            // Any type other than 0 takes the secondary function.
            default:
                QASceneAdapter_ExtensionKt.onResultSecondaryClick(this.result, this.adapter, this.holder, this.list, view);
                return;
        }
    }
}
