/*
 * Sends COS transfer progress to one of three static TXCloudManager reporters, chosen by kind, so
 * one listener class can serve several transfers.
 */
package com.lansanex.xiaoguan.toc.qcloud2;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

// Forwards transfer progress to TXCloudManager; kind selects the receiving handler
public final class UploadProgressForwarder implements CosXmlProgressListener {
    public final int kind;

    public UploadProgressForwarder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onProgress(long complete, long target) {
        // Kinds 0 and 1 map to the first two reporters. Any other value, including a negative one,
        // goes to reportThirdProgress.
        switch (kind) {
            case 0:
                TXCloudManager.reportProgress(complete, target);
                return;
            case 1:
                TXCloudManager.reportSecondProgress(complete, target);
                return;
            default:
                TXCloudManager.reportThirdProgress(complete, target);
                return;
        }
    }
}
