/*
 * Wraps four QASceneVC tasks as Runnables. Each one calls a static method on one of two helper
 * classes and passes the owner.
 */
package com.lansanex.xiaoguan.toc.view;

public final class QASceneRunnableDispatcher implements Runnable  {
    public final QASceneVC owner;
    public final int       mode;

    public QASceneRunnableDispatcher(QASceneVC owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

    @Override
    public final void run() {
        // Modes 0 and 1 call runTask0 and runTask1 on QASceneVC$getSceneQAAndShow$1. Mode 2 calls
        // runTask0 on QASceneVC$getSceneQAAndShowloadMore$1, and every other mode calls runTask1
        // on that same class.
        switch (mode) {
            default:
                QASceneVC$getSceneQAAndShowloadMore$1.runTask1(owner);
                return;
            case 0:
                QASceneVC$getSceneQAAndShow$1.runTask0(owner);
                return;
            case 1:
                QASceneVC$getSceneQAAndShow$1.runTask1(owner);
                return;
            case 2:
                QASceneVC$getSceneQAAndShowloadMore$1.runTask0(owner);
                return;
        }

    }
}
