/*
 * Forwards a click to one of two static handlers on CategoryContentAdapter, passing the adapter
 * and content item captured at construction; the type chosen when the listener is built decides
 * which handler runs.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.CategoryContent;

public final class CategoryContentClickListener implements View.OnClickListener {
    public final CategoryContentAdapter adapter;
    public final CategoryContent content;
    // Selects which click handler onClick dispatches to
    public final int type;

    public CategoryContentClickListener(CategoryContentAdapter categoryContentAdapter, CategoryContent categoryContent, int i) {
        this.type = i;
        this.adapter = categoryContentAdapter;
        this.content = categoryContent;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CategoryContentAdapter.onContentPrimaryClick(this.adapter, this.content, view);
                return;
            // Only 0 selects the primary handler, and every other type value goes to the secondary
            // one.
            default:
                CategoryContentAdapter.onContentSecondaryClick(this.adapter, this.content, view);
                return;
        }
    }
}
