// Stand-in for the Tencent COS SDK's CosXmlProgressListener: bytes of an upload written so far
// out of the total, called on the uploading thread.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
