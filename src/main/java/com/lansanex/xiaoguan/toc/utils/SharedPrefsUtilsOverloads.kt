package com.lansanex.xiaoguan.toc.utils

import android.content.Context
import android.content.SharedPreferences
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import com.lansanex.xiaoguan.toc.view.AIModeVC

/**
 * Call forms of the helpers in SharedPrefsUtils.kt: on a Context, and with the preferences as the
 * first argument. They sit in their own file so their JVM names don't clash with SharedPrefsUtilsKt.
 */
fun Context.getSharedPrefs(): SharedPreferences = getSharedPrefs(this)

fun setToken(sp: SharedPreferences, token: String) = sp.setToken(token)
fun setLoginType(sp: SharedPreferences, loginType: LoginType) = sp.setLoginType(loginType)
fun getIsLogin(sp: SharedPreferences) = sp.getIsLogin()
fun getIsVIP(sp: SharedPreferences) = sp.getIsVIP()
fun getFruitId(sp: SharedPreferences) = sp.getFruitId()
fun setFruitId(sp: SharedPreferences, id: String) = sp.setFruitId(id)
fun getGradeId(sp: SharedPreferences) = sp.getGradeId()
fun setGradeId(sp: SharedPreferences, id: Long) = sp.setGradeId(id)
fun getUserId(sp: SharedPreferences) = sp.getUserId()
fun setUserId(sp: SharedPreferences, uid: Long) = sp.setUserId(uid)
fun getUserClassType(sp: SharedPreferences) = sp.getUserClassType()
fun setUserClassType(sp: SharedPreferences, classType: Int) = sp.setUserClassType(classType)
fun getPasteEnableMode(sp: SharedPreferences) = sp.getPasteEnableMode()
fun getKeyboardTapMode(sp: SharedPreferences) = sp.getKeyboardTapMode()
fun getKeyboardAlbumMode(sp: SharedPreferences) = sp.getKeyboardAlbumMode()
fun getQuickSendMode(sp: SharedPreferences) = sp.getQuickSendMode()
fun setQuickSendMode(sp: SharedPreferences, mode: QuickSendMode) = sp.setQuickSendMode(mode)
fun getCustomDefaultCar(sp: SharedPreferences) = sp.getCustomDefaultCar()
fun setCustomDefaultCar(sp: SharedPreferences, value: String) = sp.setCustomDefaultCar(value)
fun getCustomDefaultCopy(sp: SharedPreferences) = sp.getCustomDefaultCopy()
fun setCustomDefaultCopy(sp: SharedPreferences, value: String) = sp.setCustomDefaultCopy(value)
fun getCustomDefaultInput(sp: SharedPreferences) = sp.getCustomDefaultInput()
fun setCustomDefaultInput(sp: SharedPreferences, value: String) = sp.setCustomDefaultInput(value)
fun getCustomDefaultAgriculture(sp: SharedPreferences) = sp.getCustomDefaultAgriculture()
fun setCustomDefaultAgriculture(sp: SharedPreferences, value: String) = sp.setCustomDefaultAgriculture(value)
fun getCustomDefaultOther(sp: SharedPreferences) = sp.getCustomDefaultOther()
fun setCustomDefaultOther(sp: SharedPreferences, value: String) = sp.setCustomDefaultOther(value)
fun getNeedResetKeyboardTab(sp: SharedPreferences) = sp.getNeedResetKeyboardTab()
fun setNeedResetKeyboardTab(sp: SharedPreferences, enabled: Boolean) = sp.setNeedResetKeyboardTab(enabled)
fun setNeedRefreshKeyboard(sp: SharedPreferences, enabled: Boolean) = sp.setNeedRefreshKeyboard(enabled)
fun getZipMode(sp: SharedPreferences) = sp.getZipMode()
fun getScannerEndSymbol(sp: SharedPreferences) = sp.getScannerEndSymbol()
fun canShowRemainNumVWhenChat(sp: SharedPreferences, remainNum: Int) = sp.canShowRemainNumVWhenChat(remainNum)
fun getCarToken(sp: SharedPreferences) = sp.getCarToken()
fun setCarToken(sp: SharedPreferences, token: String) = sp.setCarToken(token)
fun getAIGeneratedContentTypeIndex(sp: SharedPreferences) = sp.getAIGeneratedContentTypeIndex()
fun setAIGeneratedContentTypeIndex(sp: SharedPreferences, value: Int) = sp.setAIGeneratedContentTypeIndex(value)
fun getAIGeneratedChatTypeIndex(sp: SharedPreferences) = sp.getAIGeneratedChatTypeIndex()
fun setAIGeneratedChatTypeIndex(sp: SharedPreferences, value: Int) = sp.setAIGeneratedChatTypeIndex(value)
fun getAIIntroChatTypeIndex(sp: SharedPreferences) = sp.getAIIntroChatTypeIndex()
fun setAIIntroChatTypeIndex(sp: SharedPreferences, value: Int) = sp.setAIIntroChatTypeIndex(value)
fun getAIGeneratedOptionId(sp: SharedPreferences) = sp.getAIGeneratedOptionId()
fun setAIGeneratedOptionId(sp: SharedPreferences, value: Long) = sp.setAIGeneratedOptionId(value)
fun setMainModeType(sp: SharedPreferences, type: AIModeVC.MainModeType) = sp.setMainModeType(type)
fun getMainModeType(sp: SharedPreferences) = sp.getMainModeType()
fun setMainModeAlertShowed(sp: SharedPreferences, type: AIModeVC.MainModeType) = sp.setMainModeAlertShowed(type)
fun getMainModeAlertShowed(sp: SharedPreferences, type: AIModeVC.MainModeType) = sp.getMainModeAlertShowed(type)
fun setSkinUrl(sp: SharedPreferences, skinUrl: String?) = sp.setSkinUrl(skinUrl)
fun setSkin(sp: SharedPreferences, url: String, skin: Skin?) = sp.setSkin(url, skin)
fun getSkin(sp: SharedPreferences, url: String) = sp.getSkin(url)
fun getKeyboardRMBStretchHeight(sp: SharedPreferences) = sp.getKeyboardRMBStretchHeight()
