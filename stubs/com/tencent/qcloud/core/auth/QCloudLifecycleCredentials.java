// Stand-in for the Tencent COS SDK's QCloudLifecycleCredentials: credentials with a key time
// ("start;end" in epoch seconds) and the sign key derived for it.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {

    String getKeyTime();

    String getSignKey();
}
