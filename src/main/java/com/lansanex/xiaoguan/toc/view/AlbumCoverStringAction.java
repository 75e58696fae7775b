/*
 * Exposes two TabAlbumCoverV string handlers as one Kotlin single-argument function, selected by
 * the mode fixed at construction.
 */
package com.lansanex.xiaoguan.toc.view;

import kotlin.jvm.functions.Function1;

public final class AlbumCoverStringAction implements Function1 {
    public final int mode;
    public final TabAlbumCoverV view;

    public AlbumCoverStringAction(TabAlbumCoverV albumCoverV, int i) {
        this.mode = i;
        this.view = albumCoverV;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches cast the argument to String, so a non-String value throws
        // ClassCastException; mode 0 sends directly, any other mode goes to the moments handler.
        switch (this.mode) {
            case 0:
                return TabAlbumCoverV.sendPictureDirect(this.view, (String) obj);
            default:
                return TabAlbumCoverV.sendPictureToMoments(this.view, (String) obj);
        }
    }
}
