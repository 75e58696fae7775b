/*
 * Keeps a pool of ReusableThread objects filled at construction; execute takes a pooled thread or
 * creates one, records it in activeThreads and starts it with the Runnable. Each thread reports
 * back through onRunOver, which re-pools it and removes it from activeThreads, so isAllRelease
 * turns true once every handed-out thread has finished.
 */
package com.lansanex.xiaoguan.toc.utils;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public class ThreadPool extends Pools.SimplePool<ReusableThread> implements ReusableThread.ThreadStateListener{
    public static final  int DefaultNumThreads=12;
    /**
     * Static, so it is shared by every ThreadPool instance and isAllRelease counts threads from
     * all of them.
     */
    public  static List<ReusableThread> activeThreads=new ArrayList<>();
    private void init(int number){


        for (int i = 0; i < number; i++) {
            ReusableThread reusableThread = new ReusableThread(null);
            reusableThread.setStateListener(this);
            this.release(reusableThread);
        }

    }
    public void execute(Runnable procedure)
    {
       ReusableThread thread=getThread();
       thread.setProcedure(procedure);
       thread.start();

    }
    public ReusableThread getThread(){
        ReusableThread thread= this.acquire();
        // An empty pool yields a new thread: with all 12 default threads busy, a 13th execute
        // creates one, which is dropped if the pool has refilled when it ends.
        if (thread==null) {
            thread = new ReusableThread(null);
            thread.setStateListener(this);
            activeThreads.add(thread);
            return thread;
        }
        else {
            activeThreads.add(thread);
            return thread;
        }
    }
    public boolean isAllRelease(){
        return activeThreads.size()==0;
    }
    public ThreadPool(int maxPoolSize) {
        super(maxPoolSize);
        init(maxPoolSize);
    }

    public ThreadPool() {
        super(DefaultNumThreads);
        init(DefaultNumThreads);
    }

    @Override
    public void onRunOver(ReusableThread thread) {
       this.release(thread);
    }

    @Override
    public boolean release(ReusableThread instance) {
        // When the pool is full this returns false and the thread is dropped from activeThreads;
        // releasing one already pooled throws IllegalStateException.
        if (super.release(instance)) {
            if (activeThreads.contains(instance)) {
                activeThreads.remove(instance);
            }
            return true;
        }
        activeThreads.remove(instance);
        return false;
    }
}
