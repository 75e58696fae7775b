// Stand-in for the Tencent COS SDK's CosXmlClientException: the request never got an answer
// (bad argument, unreadable source file, connection failure).
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CosXmlClientException(int errorCode, Throwable cause) {
        super(cause.toString(), cause);
        this.errorCode = errorCode;
    }
}
