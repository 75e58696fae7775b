/*
 * Passes a click on a picture to one of two static handlers in FastSearchAdapter.SceneViewHolder,
 * together with the FastSearchRMB item, the adapter and the Picture captured at construction. Type
 * 0 chooses the primary handler, and every other value chooses the secondary one.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FastSearchRMB;
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Picture;

public final class FastSearchPictureClickListener implements View.OnClickListener {
    public final FastSearchAdapter adapter;
    public final Picture picture;
    public final FastSearchRMB rmb;
    // Selects which click handler onClick dispatches to
    public final int type;

    /**
     * No argument is null-checked here, so a null is passed on to the handler unchanged.
     */
    public FastSearchPictureClickListener(FastSearchRMB fastSearchRMB, FastSearchAdapter fastSearchAdapter, Picture picture, int i) {
        this.type = i;
        this.rmb = fastSearchRMB;
        this.adapter = fastSearchAdapter;
        this.picture = picture;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FastSearchAdapter.SceneViewHolder.onPicturePrimaryClick(this.rmb, this.adapter, this.picture, view);
                return;
            default:
                FastSearchAdapter.SceneViewHolder.onPictureSecondaryClick(this.rmb, this.adapter, this.picture, view);
                return;
        }
    }
}
