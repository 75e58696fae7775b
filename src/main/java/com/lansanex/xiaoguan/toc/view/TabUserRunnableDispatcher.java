/*
 * Wraps eleven TabUserV tasks as Runnables. run() calls the static task that the fixed mode
 * selects and passes the owning TabUserV. Because the mode is final, a single instance always runs
 * the same task, however many times it is posted or run.
 */
package com.lansanex.xiaoguan.toc.view;

public final class TabUserRunnableDispatcher implements Runnable {
    public final TabUserV owner;
    public final int      mode;

    public TabUserRunnableDispatcher(TabUserV owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Modes 0 to 9 call runTask0 through runTask9. Any other mode, for instance 10 or -1,
        // falls to default and calls runTask10.
        switch (mode) {
            default:
                TabUserV.runTask10(owner);
                return;
            case 0:
                TabUserV.runTask0(owner);
                return;
            case 1:
                TabUserV.runTask1(owner);
                return;
            case 2:
                TabUserV.runTask2(owner);
                return;
            case 3:
                TabUserV.runTask3(owner);
                return;
            case 4:
                TabUserV.runTask4(owner);
                return;
            case 5:
                TabUserV.runTask5(owner);
                return;
            case 6:
                TabUserV.runTask6(owner);
                return;
            case 7:
                TabUserV.runTask7(owner);
                return;
            case 8:
                TabUserV.runTask8(owner);
                return;
            case 9:
                TabUserV.runTask9(owner);
                return;
        }

    }
}
