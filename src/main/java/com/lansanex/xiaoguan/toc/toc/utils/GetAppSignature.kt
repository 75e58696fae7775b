/*
 * Reads this app's own signing certificates from the package manager and turns them into digest
 * strings. getAppSignature yields the MD5 hex of the first signer, and saveSignRequest sends that
 * value to the server through the Retrofit index service. getSignatures computes MD5, SHA-1 and
 * SHA-256 for every signer and shows them in the alert held by AppState.vm. Both readers choose
 * the signing-certificates flag on Android P and later and the older signatures flag before it,
 * and they catch exceptions instead of letting them propagate.
 */
package com.lansanex.xiaoguan.toc.toc.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.util.Log

import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.state.AppState

import java.security.MessageDigest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Returns 32 lowercase hex characters built from the 16 MD5 bytes of the first signer; returns
 * null when there are no signers or when any step throws.
 */
fun getAppSignature(context: Context): String? {
    try {
        val pm = context.packageManager
        val packageName = context.packageName

        // The flag must match the field read below: on API 28 and later the certificates are in
        // signingInfo, and without GET_SIGNING_CERTIFICATES that field would be null.
        val packageInfo : PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        }

        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // When signingInfo is null this gives null, which becomes an empty array below and
            // leads to a null result.
            packageInfo.signingInfo?.apkContentsSigners
        } else {
            packageInfo.signatures
        }

        val safeSignatures = signatures ?: emptyArray()

        if (safeSignatures.isNotEmpty()) {
            val signature = safeSignatures[0]
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(signature.toByteArray())
            val signatureBytes = messageDigest.digest()
            val sb = StringBuilder()
            for (aByte in signatureBytes) {
                // "%02x" pads each byte to two digits, so 10 becomes "0a"; a negative byte such as
                // -1 is formatted as its unsigned value, "ff".
                sb.append("%02x".format(aByte))
            }
            val appSignature = sb.toString()
            Log.d("Signature MD5", appSignature)
            return appSignature
        }
    } catch (e: Exception) {
        Log.d("Signature", "错误:${e.localizedMessage}")
    }
    return null
}

/**
 * Hashes only the first signature and Base64-encodes the digest; trim drops the trailing newline
 * that Base64.DEFAULT appends. Gives null for an empty array or on error.
 */
private fun getSignatureString(signatures: Array<Signature>): String? {
    var result : String? = null
    try {
        val md = MessageDigest.getInstance("SHA")
        val signature = signatures.firstOrNull()
        if (signature != null) {
            md.update(signature.toByteArray())
            result = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim()
        }
    }catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

fun getSignatures(context: Context) {
    try {
        val packageManager = context.packageManager
        val packageName = context.packageName

        val packageInfo : PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        } else {
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        }

        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.signingInfo?.apkContentsSigners
        } else {
            packageInfo.signatures
        }
        Log.i("Signature 个数", "个数" + signatures?.size)
        // The text starts with the signer count; when signatures is null, the count is written as
        // "null".
        var text: String? = "签名个数" + signatures?.size

        val safeSignatures = signatures ?: emptyArray()

        safeSignatures.forEach {
            val sigMD5 = MessageDigest.getInstance("MD5")
            sigMD5.update(it.toByteArray())
            val md5StringBuilder = sigMD5.digest().joinToString("") {  "%02x".format(it) }
            text += "\nMD5:" + md5StringBuilder
            Log.i("Signature MD5", md5StringBuilder)

            val sig1 = MessageDigest.getInstance("SHA-1")
            sig1.update(it.toByteArray())
            val sha1StringBuilder = sig1.digest().joinToString("") {  "%02x".format(it) }
            text += ",\nSHA-1:" + sha1StringBuilder
            Log.i("Signature SHA-1", sha1StringBuilder)


            val sig2 = MessageDigest.getInstance("SHA-256")
            sig2.update(it.toByteArray())
            val sha256StringBuilder = sig2.digest().joinToString("") {  "%02x".format(it) }
            text += ",\nSHA-256:" + sha256StringBuilder
            Log.i("Signature SHA-256", sha256StringBuilder)

            // The alert is set inside the loop, so each signer overwrites it with the accumulated
            // text; after the last pass it lists every signer.
            AppState.vm.errorAlertText = text
            AppState.vm.isShowErrorAlert = true

        }
    }catch (e: Exception) {
        Log.i("Signature", "错误")
        // On any failure the alert shows the exception's message instead.
        AppState.vm.errorAlertText = e.localizedMessage
        AppState.vm.isShowErrorAlert = true
        e.printStackTrace()
    }
}

fun saveSignRequest(context: Context, completeHandler: ()->Unit)
{
    val service = TocServiceCreator.create<TocApiIndexService>()
    // A null signature is sent as an empty string.
    val sign = getAppSignature(context)
    service.saveUsersign(sign?: "").enqueue(object :
        Callback<TocNetBaseResponse<String>> {
        override fun onResponse(
            call: Call<TocNetBaseResponse<String>>,
            response: Response<TocNetBaseResponse<String>>
        ) {
            // completeHandler runs on both success and failure, so the caller continues whatever
            // the server answers.
            completeHandler()
        }
        override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
            completeHandler()
        }
    })
}
