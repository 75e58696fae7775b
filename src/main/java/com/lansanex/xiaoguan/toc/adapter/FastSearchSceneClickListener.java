/*
 * Lets one listener class serve five scene handlers on FastSearchAdapter.SceneViewHolder, each
 * receiving the scene view holder and adapter captured at construction. The type value chosen when
 * the listener is created fixes which of the five handlers runs.
 */
package com.lansanex.xiaoguan.toc.adapter;

import android.view.View;

public final class FastSearchSceneClickListener implements View.OnClickListener {
    public final FastSearchAdapter adapter;
    public final FastSearchAdapter.SceneViewHolder holder;
    // Selects which click handler onClick dispatches to
    public final int type;

    public FastSearchSceneClickListener(FastSearchAdapter.SceneViewHolder sceneViewHolder, FastSearchAdapter fastSearchAdapter, int i) {
        this.type = i;
        this.holder = sceneViewHolder;
        this.adapter = fastSearchAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FastSearchAdapter.SceneViewHolder.onSceneFirstClick(this.holder, this.adapter, view);
                return;
            case 1:
                FastSearchAdapter.SceneViewHolder.onSceneSecondClick(this.holder, this.adapter, view);
                return;
            case 2:
                FastSearchAdapter.SceneViewHolder.onSceneThirdClick(this.holder, this.adapter, view);
                return;
            case 3:
                FastSearchAdapter.SceneViewHolder.onSceneFourthClick(this.holder, this.adapter, view);
                return;
            // Types 0 to 3 map to the first four handlers; 4 and any other value, such as 7 or -1,
            // reach the fifth.
            default:
                FastSearchAdapter.SceneViewHolder.onSceneFifthClick(this.holder, this.adapter, view);
                return;
        }
    }
}
