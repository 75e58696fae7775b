/*
 * Routes a click to one of two static TabAlbumCoverV handlers, passing both the owning view and
 * the clicked View.
 */
package com.lansanex.xiaoguan.toc.view;

import android.view.View;

public final class AlbumCoverClickListener implements View.OnClickListener {
    public final int mode;
    public final TabAlbumCoverV view;

    public AlbumCoverClickListener(TabAlbumCoverV albumCoverV, int i) {
        this.mode = i;
        this.view = albumCoverV;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only mode 0 reaches the add-scene handler; every other mode, negative values included,
        // goes to the album button handler.
        switch (this.mode) {
            case 0:
                TabAlbumCoverV.onAddSceneClick(this.view, view);
                return;
            default:
                TabAlbumCoverV.onAlbumButtonClick(this.view, view);
                return;
        }
    }
}
