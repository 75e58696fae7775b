/*
 * Routes a view click to one of three static photo-click handlers in AlbumAndDateAdapter and
 * passes along the stored callback and key unchanged; the integer fixed at construction picks the
 * handler.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AlbumDateClickListener implements View.OnClickListener {
    // Selects which click handler onClick dispatches to
    public final int type;
    public final Function1 callback;
    public final String key;

    public AlbumDateClickListener(int i, String str, Function1 function1) {
        this.type = i;
        this.callback = function1;
        this.key = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AlbumAndDateAdapter.PhotoOldViewHolder.onPhotoClick(this.callback, this.key, view);
                return;
            case 1:
                AlbumAndDateAdapter.PhotoViewHolder.onPhotoPrimaryClick(this.callback, this.key, view);
                return;
            // Any type other than 0 or 1, negative values included, falls through to the secondary
            // handler.
            default:
                AlbumAndDateAdapter.PhotoViewHolder.onPhotoSecondaryClick(this.callback, this.key, view);
                return;
        }
    }
}
