// Stand-in for the Tencent COS SDK's QCloudCredentialProvider: hands out credentials for signing.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public interface QCloudCredentialProvider {

    QCloudCredentials getCredentials() throws QCloudClientException;
}
