/*
 * A click listener shared by a dialog image tile and three adapters' list items. The kind picks
 * the handler, and the three stored objects are cast to that handler's types when the click
 * arrives, then passed in constructor order followed by the clicked View.
 */
package com.lansanex.xiaoguan.toc.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.lansanex.xiaoguan.toc.adapter.FastSearchAdapter;
import com.lansanex.xiaoguan.toc.adapter.QASceneAdapter;
import com.lansanex.xiaoguan.toc.adapter.QASceneAdapter_ExtensionKt;
import com.lansanex.xiaoguan.toc.adapter.RMBContentAdapter;
import com.lansanex.xiaoguan.toc.adapter.RMBContentAdapter_ExtensionKt;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchRMB;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.QAKeyWordItemResult;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * The first handler argument: DialogSkillActivity in case 0, FastSearchRMB in case 1, and the
     * adapter in cases 2 and 3.
     */
    public final Object target;

    public final Object item;

    /**
     * A String in cases 1 to 3; in case 0 it holds the image tile's FrameLayout, not text.
     */
    public final Object text;

    public ItemClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
        this.text = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DialogSkillActivity.onImageCloseClicked((DialogSkillActivity) target, (ImageInfo) item, (FrameLayout) text, view);
                return;
            case 1:
                // Case 1 reverses the usual order: the model comes first and the adapter second.
                FastSearchAdapter.handleItemClick((FastSearchRMB) target, (FastSearchAdapter) item, (String) text, view);
                return;
            case 2:
                QASceneAdapter_ExtensionKt.onSplitTextClick((QASceneAdapter) target, (QAKeyWordItemResult) item, (String) text, view);
                return;
            default:
                RMBContentAdapter_ExtensionKt.onTextItemClick((RMBContentAdapter) target, (KeyWordItemResult) item, (String) text, view);
                return;
        }
    }
}
