// Stand-in for the Tencent COS SDK's CosXmlServiceException: the file server answered with a
// non-2xx HTTP status.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudServiceException;

public class CosXmlServiceException extends QCloudServiceException {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
