/*
 * Encrypts and decrypts strings with AES-256 in GCM mode and passes them around as Base64 text.
 * Both methods build the key the same way, from a SHA-256 hash of the password, and both default
 * to Orange.fruit(). So text only decrypts with the password that encrypted it. encrypt puts a
 * fresh random 12-byte IV in front of the ciphertext, and decrypt reads the IV back from those
 * first 12 bytes, so the two methods must keep this layout in step.
 */
package com.lansanex.xiaoguan.toc.utils

import com.lansanex.xiaoguan.toc.fragment.Orange
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    private const val TRANSFORMATION = "AES/GCM/NoPadding"
    private const val ALGORITHM = "AES"
    private const val TAG_LENGTH_BIT = 128
    private const val IV_LENGTH_BYTE = 12 // GCM 标准 IV 长度
    private const val KEY_LENGTH_BYTE = 32 // AES-256 需要 32 字节

    /**
     * 将任意长度的字符串转换为 256 位的 AES 密钥
     * 使用 SHA-256 确保密钥长度正确且分布均匀
     */
    private fun getKeyFromPassword(password: String): SecretKey {
        // SHA-256 always gives 32 bytes, so copyOf(KEY_LENGTH_BYTE) keeps the full hash as the
        // AES-256 key.
        val digest = MessageDigest.getInstance("SHA-256")
        val keyBytes = digest.digest(password.toByteArray(Charsets.UTF_8))
        return SecretKeySpec(keyBytes.copyOf(KEY_LENGTH_BYTE), ALGORITHM)
    }

    /**
     * 加密
     * @param plainText 明文
     * @param password 密码，如果不传则使用默认密钥
     * @return Base64 编码的密文
     */
    fun encrypt(plainText: String, password: String = Orange.fruit()): String {
        val iv = ByteArray(IV_LENGTH_BYTE)
        SecureRandom().nextBytes(iv) // 生成随机 IV

        val key = getKeyFromPassword(password)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val parameterSpec = GCMParameterSpec(TAG_LENGTH_BIT, iv)
        cipher.init(Cipher.ENCRYPT_MODE, key, parameterSpec)

        // doFinal adds the 16-byte tag to the output. A 5-byte UTF-8 plaintext becomes 12 + 5 + 16
        // = 33 bytes, which encode to 44 Base64 characters.
        val cipherText = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))

        // 将 IV 和密文拼接在一起，解密时需要
        val encryptedData = iv + cipherText

        return Base64.getEncoder().encodeToString(encryptedData)
    }

    /**
     * 解密
     * @param cipherText Base64 编码的密文
     * @param password 密码，如果不传则使用默认密钥
     * @return 明文，解密失败返回 null
     */
    fun decrypt(cipherText: String, password: String = Orange.fruit()): String? {
        // Any failure returns null. This covers bad Base64, input shorter than 12 bytes
        // (copyOfRange throws), and a failed tag check from a wrong password or changed data.
        try {
            val encryptedData = Base64.getDecoder().decode(cipherText)

            // 提取 IV (前12字节) 和 真正的密文
            val iv = encryptedData.copyOfRange(0, IV_LENGTH_BYTE)
            val cipherBytes = encryptedData.copyOfRange(IV_LENGTH_BYTE, encryptedData.size)

            val key = getKeyFromPassword(password)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            val parameterSpec = GCMParameterSpec(TAG_LENGTH_BIT, iv)
            cipher.init(Cipher.DECRYPT_MODE, key, parameterSpec)

            val plainBytes = cipher.doFinal(cipherBytes)
            return String(plainBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            return null
        }
    }
}
