// Stand-in for the Tencent COS SDK's QCloudClientException: the base of client-side (I/O, argument) failures.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
