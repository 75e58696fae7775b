// Stand-in for the Tencent COS SDK's QCloudSelfSigner: app code that writes a request's own
// Authorization header. The stand-in CosXmlService calls it before each HTTP request it sends.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

public interface QCloudSelfSigner {

    void sign(QCloudHttpRequest request) throws QCloudClientException;
}
