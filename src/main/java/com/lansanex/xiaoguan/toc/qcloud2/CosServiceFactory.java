/*
 * Builds Tencent COS CosXmlService clients and caches them in a static map keyed by region, so
 * repeated calls for one region return the same instance unless refresh is set. A new client gets
 * an HTTPS, debuggable config for its region and a ShortTimeCredentialProvider made from the given
 * id and key. A separate private builder signs each request itself instead: it takes the HMAC-SHA1
 * of the request's sign source and writes an Authorization header in the COS q-sign format.
 */
package com.lansanex.xiaoguan.toc.qcloud2;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.tencent.qcloud.core.auth.Utils;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CosServiceFactory {
    /**
     * A cached entry keeps the credentials it was first built with; later calls for that region
     * with a different id or key get the old instance until refresh is true.
     */
    private static Map<String, CosXmlService> cosXmlServiceMap = new HashMap<String, CosXmlService>();

    private static final String defaultRegion = "ap-beijing";

    /**
     * 使用 ID 和 KEY 进行请求的初始化，按地区缓存 CosXmlService
     *
     * @param appContext   传入 applicationContext
     * @param region       服务器所在地区
     * @param permanentId  id
     * @param permanentKey key
     * @param refresh      是否丢弃已缓存的实例
     * @return CosXmlService
     */
    public static CosXmlService getCosXmlService(Context appContext, String region, String permanentId, String permanentKey, boolean refresh) {
        if (refresh) {
            // Removing before the lookup forces the lookup to miss, so a new service is built and
            // replaces the old one.
            cosXmlServiceMap.remove(region);
        }
        CosXmlService cosXmlService = cosXmlServiceMap.get(region);
        if (cosXmlService == null) {
            CosXmlServiceConfig config = getCosXmlServiceConfig(region);
            QCloudCredentialProvider credentialProvider = getCredentialProviderWithIdAndKey(permanentId, permanentKey);
            cosXmlService = getCosXmlService(appContext, config, credentialProvider);
            cosXmlServiceMap.put(region, cosXmlService);
        }
        return cosXmlService;
    }

    /**
     * 使用默认地区初始化
     *
     * @param appContext 传入 applicationContext
     * @return CosXmlService
     */
    public static CosXmlService getCosXmlService(Context appContext, String permanentId, String permanentKey, boolean refresh) {
        // Same as the overload above with the region fixed to "ap-beijing".
        return getCosXmlService(appContext, defaultRegion, permanentId, permanentKey, refresh);
    }

    /**
     * @param appContext 传入 applicationContext
     * @return CosXmlService
     */
    private static CosXmlService getCosXmlService(Context appContext, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        CosXmlService cosXmlService = new CosXmlService(appContext, config, credentialProvider);
        return cosXmlService;
    }


    /**
     * hmacSha1 计算 Signature
     *
     * @param decode    待签名的字符串
     * @param secretKey 私钥
     * @return signature
     */
    public static String hmacSignature(String decode, String secretKey) {
        return signature(decode, secretKey);
    }

    /**
     * 使用自定义签名类
     *
     * @param context                  应用 context
     * @param config                   服务配置
     * @param qCloudCredentialProvider 临时密钥
     * @return CosXmlService
     */
    private static CosXmlService getCosXmlServiceByCustomSignature(Context context, CosXmlServiceConfig config, final QCloudCredentialProvider qCloudCredentialProvider) {

        CosXmlService cosXmlService = new CosXmlService(context, config, new QCloudSelfSigner() {
            @Override
            public void sign(QCloudHttpRequest request) throws QCloudClientException {

                // The cast assumes the provider hands back lifecycle credentials; any other
                // credential type throws ClassCastException inside sign.
                QCloudLifecycleCredentials qCloudLifecycleCredentials = (QCloudLifecycleCredentials) qCloudCredentialProvider.getCredentials();

                String authorization = "q-sign-algorithm=sha1";
                String ak = "&q-ak=";
                String sign = "&q-sign-time=";
                // 签名的 start-end 时间戳
                String keyTime = request.getKeyTime();
                // The request's own key time wins, and the credential's key time fills in when the
                // request sets none.
                if (keyTime == null) {
                    keyTime = qCloudLifecycleCredentials.getKeyTime();
                }

                MyCOSXmlSignSourceProvider signSourceProvider = new MyCOSXmlSignSourceProvider();
                signSourceProvider.setSignTime(keyTime);
                // header 和 parameter 中参与计算的 key 列表
                String keyList1 = "&q-header-list=";
                String keyList2 = "&q-url-param-list=";
                // signature
                String signature = "&q-signature=";
                String source = signSourceProvider.source(request);
                String signKey = qCloudLifecycleCredentials.getSignKey();
                signature = signature + hmacSignature(source, signKey);
                // The result reads
                // q-sign-algorithm=sha1&q-ak=secretId&q-sign-time=keyTime&q-key-time=credential
                // key time&q-header-list=...&q-url-param-list=...&q-signature=hex. Locale.ROOT
                // keeps lowercasing independent of the device locale.
                signature = authorization + ak + qCloudLifecycleCredentials.getSecretId() + sign + keyTime + "&q-key-time=" + qCloudLifecycleCredentials.getKeyTime()
                        + keyList1 + signSourceProvider.getRealHeaderList().toLowerCase(Locale.ROOT)
                        + keyList2 + signSourceProvider.getRealParameterList().toLowerCase(Locale.ROOT) + signature;
                // 移除请求 headers 中的 Authorization header
                request.removeHeader("Authorization");
                //添加请求 headers 的 Authorization header
                request.addHeader("Authorization", signature);
            }
        });
        return cosXmlService;
    }


    private static CosXmlServiceConfig getCosXmlServiceConfig(String region) {
        // Debug mode makes the SDK log requests and responses, which helps when an upload fails.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region) //设置默认存储桶所在的地域
                .setDebuggable(true) // 如果遇到上传失败，可以打开 debug 模式查看请求和相应
                .isHttps(true) // 使用 HTTPS 请求
                .builder();
        return serviceConfig;
    }


    private static QCloudCredentialProvider getCredentialProviderWithIdAndKey(String permanentId, String permanentKey) {
        QCloudCredentialProvider credentialProvider =
                new ShortTimeCredentialProvider(permanentId, permanentKey, 300L);
        return credentialProvider;
    }


    private static String signature(String decode, String secretKey) {
        byte[] hmacSha1Bytes = Utils.hmacSha1(decode, secretKey);
        // When hmacSha1 returns null the signature is the empty string, and that empty value is
        // what ends up after q-signature=.
        String signature = "";
        if (hmacSha1Bytes != null) {
            signature = new String(Utils.encodeHex(hmacSha1Bytes));
        }
        return signature;
    }
}
