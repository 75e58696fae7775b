// Stand-in for the Tencent COS SDK's TransferState: the stages of a COSXMLUploadTask.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    PAUSED,
    RESUMED_WAITING,
    COMPLETED,
    FAILED,
    CANCELED,
    UNKNOWN,
    CONSTRAINED
}
