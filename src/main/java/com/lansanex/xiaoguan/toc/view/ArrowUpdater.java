package com.lansanex.xiaoguan.toc.view;

/**
 * Told by CandidateView when its candidates change, so the container can update its arrow.
 */
public interface ArrowUpdater {
    void updateArrowStatus();
}
