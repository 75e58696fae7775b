// Stand-in for the Tencent COS SDK's QCloudCredentials: a secret id the requests are signed for.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {

    String getSecretId();
}
