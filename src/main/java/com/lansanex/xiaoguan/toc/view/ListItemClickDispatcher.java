/*
 * One object that can act as a category-list item listener, a keyword-list item listener or a task
 * success listener. The target is stored as Object and cast separately in each callback. The
 * callback the caller uses decides the required target type: TabHatV or TabHeartV for categories,
 * TabAlbumCoverV for keywords, and HandWritingFunctionDispatcher for task success.
 */
package com.lansanex.xiaoguan.toc.view;

import com.google.android.gms.tasks.OnSuccessListener;
import com.lansanex.xiaoguan.toc.adapter.CategoryListAdapter;
import com.lansanex.xiaoguan.toc.adapter.RMBListAdapter;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Category;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordEntity;

public final  class ListItemClickDispatcher implements CategoryListAdapter.OnItemClick, RMBListAdapter.OnItemClick, OnSuccessListener {
    public final Object target;
    public final int mode;

    public ListItemClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onItemClick(Category item) {
            // Only mode 3 goes to TabHatV. Every other mode, including 0, treats the target as a
            // TabHeartV.
            switch (mode) {
                case 3:
                    TabHatV.onCategoryClick((TabHatV) target, item);
                    break;
                default:
                    TabHeartV.onCategoryClick((TabHeartV) target, item);
                    break;
            }
    }

    @Override
    public void onItemClick(KeyWordEntity item) {
        // Mode is ignored here. Every keyword click goes to TabAlbumCoverV, so the target must be
        // one.
        TabAlbumCoverV.onKeyWordClick((TabAlbumCoverV) target, item);
    }

    @Override
    public void onSuccess(Object result) {
        // Mode 0 sends the result to onTaskSuccess0 and any other mode sends it to onTaskSuccess1.
        // Both receive the target cast to HandWritingFunctionDispatcher.
        switch (mode) {
            case 0:
                HandWritingVC.onTaskSuccess0(((HandWritingFunctionDispatcher) target), result);
                break;
            default:
                HandWritingVC.onTaskSuccess1(((HandWritingFunctionDispatcher) target), result);
                break;
        }

    }
}
