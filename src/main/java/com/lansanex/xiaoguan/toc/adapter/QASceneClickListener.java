/*
 * Dispatches a click to one of eleven static QASceneAdapter handlers, each given the adapter and
 * the QAKeyWordItemResult captured at construction. The integer type fixed by the constructor
 * picks the handler, and values 0 through 9 each map to their own handler in order. Every field is
 * final, so the listener has no state of its own that changes between clicks, and repeated clicks
 * on the same view always reach the same handler.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAKeyWordItemResult;

public final class QASceneClickListener implements View.OnClickListener {
    public final QASceneAdapter adapter;
    public final QAKeyWordItemResult result;
    // Selects which click handler onClick dispatches to
    public final int type;

    /**
     * Argument order is adapter, result, type, matching the order in which the handlers take the
     * first two.
     */
    public QASceneClickListener(QASceneAdapter qASceneAdapter, QAKeyWordItemResult qAKeyWordItemResult, int i) {
        this.type = i;
        this.adapter = qASceneAdapter;
        this.result = qAKeyWordItemResult;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                QASceneAdapter.onResultFirstClick(this.adapter, this.result, view);
                return;
            case 1:
                QASceneAdapter.onResultSecondClick(this.adapter, this.result, view);
                return;
            case 2:
                QASceneAdapter.onResultThirdClick(this.adapter, this.result, view);
                return;
            case 3:
                QASceneAdapter.onResultFourthClick(this.adapter, this.result, view);
                return;
            case 4:
                QASceneAdapter.onResultFifthClick(this.adapter, this.result, view);
                return;
            case 5:
                QASceneAdapter.onResultSixthClick(this.adapter, this.result, view);
                return;
            case 6:
                QASceneAdapter.onResultSeventhClick(this.adapter, this.result, view);
                return;
            case 7:
                QASceneAdapter.onResultEighthClick(this.adapter, this.result, view);
                return;
            case 8:
                QASceneAdapter.onResultNinthClick(this.adapter, this.result, view);
                return;
            case 9:
                QASceneAdapter.onResultTenthClick(this.adapter, this.result, view);
                return;
            // Type 10 and any value outside 0 to 10, such as 12 or -1, reach the eleventh handler.
            default:
                QASceneAdapter.onResultEleventhClick(this.adapter, this.result, view);
                return;
        }
    }
}
