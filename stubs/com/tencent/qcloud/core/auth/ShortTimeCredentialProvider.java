// Stand-in for the Tencent COS SDK's ShortTimeCredentialProvider: from a permanent id and key it
// gives credentials valid for the given seconds from now, the sign key being
// hex(HMAC-SHA1(keyTime, secretKey)) as COS defines it. Nothing is fetched from a network.
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider implements QCloudCredentialProvider {
    private final String secretId;
    private final String secretKey;
    private final long duration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long keyDuration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.duration = keyDuration;
    }

    @Override
    public QCloudLifecycleCredentials getCredentials() {
        long start = System.currentTimeMillis() / 1000;
        final String keyTime = start + ";" + (start + duration);
        byte[] hmac = Utils.hmacSha1(keyTime, secretKey);
        final String signKey = hmac != null ? new String(Utils.encodeHex(hmac)) : "";
        return new QCloudLifecycleCredentials() {
            @Override
            public String getSecretId() {
                return secretId;
            }

            @Override
            public String getKeyTime() {
                return keyTime;
            }

            @Override
            public String getSignKey() {
                return signKey;
            }
        };
    }
}
