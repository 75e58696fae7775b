// Stand-in for the Tencent COS SDK's auth Utils: HMAC-SHA1 and hex encoding, really computed with
// javax.crypto.
package com.tencent.qcloud.core.auth;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * @return the HMAC-SHA1 of source under key, or null if the JVM has no HmacSHA1
     */
    public static byte[] hmacSha1(String source, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(source.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the lower-case hex digits of data, two per byte
     */
    public static char[] encodeHex(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[data[i] & 0x0f];
        }
        return out;
    }
}
