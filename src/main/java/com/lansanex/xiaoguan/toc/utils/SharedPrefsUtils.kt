/*
 * Keeps app settings and state in one private SharedPreferences file through get/set extension
 * functions, each pair tied to one string key. Getters return a default when the key is absent.
 * Enum settings store the enum's integer value and map it back by matching; they fall back to a
 * default for unknown numbers or when the key holds another type. Setters use apply(), so the
 * in-memory value changes at once and the disk write follows later. SharedPrefsUtils offers the
 * same file through a process-wide singleton and also reports the app's version name.
 */
package com.lansanex.xiaoguan.toc.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarActViewModel
import com.lansanex.xiaoguan.toc.view.AIModeVC
import java.io.IOException
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Properties

class SharedPrefsUtils(private val mContext: Context) {

    /**
     * Each access goes through getSharedPrefs, so this property and every top-level helper share
     * one file.
     */
    val sharedPrefs: SharedPreferences
        get() = getSharedPrefs(mContext)

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException or when
     * versionName is null.
     */
    val versionName: String
        get() {
            val packageManager = mContext.packageManager
            var info: PackageInfo? = null
            try {
                info = packageManager.getPackageInfo(mContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return info?.versionName ?: ""
        }

    companion object {
        /**
         * Keeps the first instance, and the Context it captured, for the rest of the process; the
         * annotation silences the lint warning about a static field that holds a Context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SharedPrefsUtils? = null

        fun getInstance(context: Context): SharedPrefsUtils =
            instance ?: synchronized(this) {
                instance ?: SharedPrefsUtils(context).also { instance = it }
            }

        /**
         * Uses the same logic as getInstance, so whichever of the two runs first decides which
         * Context is kept.
         */
        fun initInstance(context: Context): SharedPrefsUtils =
            instance ?: synchronized(this) {
                instance ?: SharedPrefsUtils(context).also { instance = it }
            }

        /**
         * Throws NullPointerException unless getInstance or initInstance has already run in this
         * process.
         */
        fun instance() = instance!!
    }
}

/**
 * Every function here uses this file name, so renaming it would leave all earlier stored values
 * behind in the old file.
 */
fun getSharedPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences(
        "yi_bo_date"
        ,Context.MODE_PRIVATE
    )
}

fun getIsRequestedRecordPermission(context: Context): Boolean {
    return getSharedPrefs(context).getIsRequestedRecordPermission()
}


fun SharedPreferences.getIsRequestedRecordPermission(): Boolean {
    return this.getBoolean("XG_IS_REQUESTED_RECORD_PERMISSION",false)
}

/**
 * Only ever writes true; nothing in this file clears the flag.
 */
fun SharedPreferences.setIsRequestedRecordPermission() {
    return this.edit().putBoolean("XG_IS_REQUESTED_RECORD_PERMISSION",true).apply()
}

/**
 * Returns null when no token is stored; getIsLogin treats null and an empty token alike.
 */
fun SharedPreferences.getToken(): String? {
    return this.getString("XG_TOKEN",null)
}

fun SharedPreferences.setToken(token: String) {
    return this.edit().putString("XG_TOKEN",token).apply()
}

/**
 * A missing key reads as NORMAL's ordinal 0, which equals its value 0. A stored number that
 * matches no constant, such as 5, also yields NORMAL.
 */
fun SharedPreferences.getLoginType(): LoginType{
    val defaultVal = LoginType.NORMAL
    val typeIndex = this.getInt("XG_LOGIN_TYPE",defaultVal.ordinal)
    return LoginType.getByValue(typeIndex) ?: defaultVal
}

fun SharedPreferences.setLoginType(loginType: LoginType) {
    return this.edit().putInt("XG_LOGIN_TYPE",loginType.value).apply()
}

fun SharedPreferences.getIsLogin(): Boolean {
    return !this.getToken().isNullOrEmpty()
}

/**
 * Decrypts the stored fruit id and compares it as a number, so a result of 2 or more gives true.
 * When decrypt returns null, the fallback "1" gives false. A decrypted string that is not a number
 * makes toLong throw NumberFormatException.
 */
fun SharedPreferences.getIsVIP(): Boolean {
   return (AESUtils.decrypt(this.getFruitId()) ?: "1").toLong() > 1
}

fun SharedPreferences.getFruitId(): String {
    return this.getString("XG_FRUIT_ID","") ?: ""
}

fun SharedPreferences.setFruitId(id: String) {
    return this.edit().putString("XG_FRUIT_ID",id).apply()
}

fun SharedPreferences.getGradeId(): Long {
    return this.getLong("XG_GRADE_ID",0)
}

fun SharedPreferences.setGradeId(id: Long) {
    return this.edit().putLong("XG_GRADE_ID",id).apply()
}


/**
 * Returns 0 when absent, so callers cannot tell an unset user id from a stored 0.
 */
fun SharedPreferences.getUserId(): Long {
    return this.getLong("XG_USER_ID",0)
}

fun SharedPreferences.setUserId(uid: Long) {
    return this.edit().putLong("XG_USER_ID",uid).apply()
}


fun SharedPreferences.getUserClassType(): Int {
    return this.getInt("XG_user_class_type",0)
}

fun SharedPreferences.setUserClassType(classType:Int) {
    return this.edit().putInt("XG_user_class_type",classType).apply()
}

/**
 * A missing key reads as ENABLE's value 1 and matches ENABLE. A stored 0 gives DISABLE. An unknown
 * number, or a ClassCastException from a key stored with another type, gives ENABLE.
 */
fun SharedPreferences.getPasteEnableMode(): PasteEnableMode{
    val defaultVal = PasteEnableMode.ENABLE
    return try {
        val typeIndex = this.getInt("XG_PASTE_ENABLE_MODE",defaultVal.value)
        PasteEnableMode.values().firstOrNull { it.value == typeIndex } ?: defaultVal
    }catch (e:ClassCastException) {
        defaultVal
    }
}

fun SharedPreferences.setPasteEnableMode(mode: PasteEnableMode) {
    return this.edit().putInt("XG_PASTE_ENABLE_MODE",mode.value).apply()
}

/**
 * A missing key reads as 0, not as NONE's value. That 0 is matched against KeyboardTapMode's
 * values, and NONE is used only when nothing matches.
 */
fun SharedPreferences.getKeyboardTapMode(): KeyboardTapMode{
    val defaultVal = KeyboardTapMode.NONE
    return try {
        val typeIndex = this.getInt("XG_KEYBOARD_TAP_MODE",0)
        KeyboardTapMode.values().firstOrNull { it.value == typeIndex } ?: defaultVal
    }catch (e:ClassCastException) {
        defaultVal
    }
}

fun SharedPreferences.setKeyboardTapMode(mode: KeyboardTapMode) {
    return this.edit().putInt("XG_KEYBOARD_TAP_MODE",mode.value).apply()
}

/**
 * A missing key reads as 0. CHINESE9 is returned only when no KeyboardInputMethod value equals the
 * stored number or when the key holds another type.
 */
fun SharedPreferences.getKeyboardInputMethod(): KeyboardInputMethod{
    val defaultVal = KeyboardInputMethod.CHINESE9
    return try {
        val typeIndex = this.getInt("XG_KEYBOARD_INPUT_METHOD",0)
        KeyboardInputMethod.values().firstOrNull { it.value == typeIndex } ?: defaultVal
    }catch (e:ClassCastException) {
        defaultVal
    }
}

fun SharedPreferences.setKeyboardInputMethod(mode: KeyboardInputMethod) {
    return this.edit().putInt("XG_KEYBOARD_INPUT_METHOD",mode.value).apply()
}

/**
 * Kept under its own key, apart from XG_KEYBOARD_INPUT_METHOD, and read the same way: 0 when
 * absent, CHINESE9 when unmatched.
 */
fun SharedPreferences.getKeyboardInputMethodLastChinese(): ChineseKeyboardInputMethod{
    val defaultVal = ChineseKeyboardInputMethod.CHINESE9
    return try {
        val typeIndex = this.getInt("XG_KEYBOARD_INPUT_METHOD_LAST_CHINESE",0)
        ChineseKeyboardInputMethod.values().firstOrNull { it.value == typeIndex } ?: defaultVal
    }catch (e:ClassCastException) {
        defaultVal
    }
}

fun SharedPreferences.setKeyboardInputMethodLastChinese(method: ChineseKeyboardInputMethod) {
    return this.edit().putInt("XG_KEYBOARD_INPUT_METHOD_LAST_CHINESE",method.value).apply()
}

/**
 * Here a missing key reads as 1, not 0; ENABLE is returned when that number matches nothing.
 */
fun SharedPreferences.getKeyboardAlbumMode(): KeyboardAlbumMode{
    val defaultVal = KeyboardAlbumMode.ENABLE
    return try {
        val typeIndex = this.getInt("XG_KEYBOARD_ALBUM_MODE",1)
        KeyboardAlbumMode.values().firstOrNull { it.value == typeIndex } ?: defaultVal
    }catch (e:ClassCastException) {
        defaultVal
    }
}

fun SharedPreferences.setKeyboardAlbumMode(mode: KeyboardAlbumMode) {
    return this.edit().putInt("XG_KEYBOARD_ALBUM_MODE",mode.value).apply()
}

/**
 * A missing key reads as 0, which matches DIRECT(0). A stored 1 gives MANUAL, and any other number
 * gives DIRECT.
 */
fun SharedPreferences.getQuickSendMode(): QuickSendMode{
    val defaultVal = QuickSendMode.DIRECT
    return try {
        val typeIndex = this.getInt("XG_QUICK_SEND_MODE",0)
        QuickSendMode.values().firstOrNull { it.value == typeIndex } ?: defaultVal
    }catch (e:ClassCastException) {
        defaultVal
    }
}

fun SharedPreferences.setQuickSendMode(mode: QuickSendMode) {
    return this.edit().putInt("XG_QUICK_SEND_MODE",mode.value).apply()
}

/**
 * Falls back to the CustomTabBarActViewModel constant when nothing is stored; the copy, input,
 * agriculture and other getters below work the same way.
 */
fun SharedPreferences.getCustomDefaultCar(): String {
    return this.getString("XG_CUSTOM_DEFAULT_CAR",
        CustomTabBarActViewModel.CUSTOM_DEFAULT_CAR) ?: CustomTabBarActViewModel.CUSTOM_DEFAULT_CAR
}

fun SharedPreferences.setCustomDefaultCar(value: String) {
    return this.edit().putString("XG_CUSTOM_DEFAULT_CAR",value).apply()
}

fun SharedPreferences.getCustomDefaultCopy(): String {
    return this.getString("XG_CUSTOM_DEFAULT_COPY",
        CustomTabBarActViewModel.CUSTOM_DEFAULT_COPY) ?: CustomTabBarActViewModel.CUSTOM_DEFAULT_COPY
}

fun SharedPreferences.setCustomDefaultCopy(value: String) {
    return this.edit().putString("XG_CUSTOM_DEFAULT_COPY",value).apply()
}

fun SharedPreferences.getCustomDefaultInput(): String {
    return this.getString("XG_CUSTOM_DEFAULT_INPUT",
        CustomTabBarActViewModel.CUSTOM_DEFAULT_INPUT) ?: CustomTabBarActViewModel.CUSTOM_DEFAULT_INPUT
}

fun SharedPreferences.setCustomDefaultInput(value: String) {
    return this.edit().putString("XG_CUSTOM_DEFAULT_INPUT",value).apply()
}

fun SharedPreferences.getCustomDefaultAgriculture(): String {
    return this.getString("XG_CUSTOM_DEFAULT_AGRICULTURE",
        CustomTabBarActViewModel.CUSTOM_DEFAULT_AGRICULTURE) ?: CustomTabBarActViewModel.CUSTOM_DEFAULT_AGRICULTURE
}

fun SharedPreferences.setCustomDefaultAgriculture(value: String) {
    return this.edit().putString("XG_CUSTOM_DEFAULT_AGRICULTURE",value).apply()
}

fun SharedPreferences.getCustomDefaultOther(): String {
    return this.getString("XG_CUSTOM_DEFAULT_OTHER",
        CustomTabBarActViewModel.CUSTOM_DEFAULT_OTHER) ?: CustomTabBarActViewModel.CUSTOM_DEFAULT_OTHER
}

fun SharedPreferences.setCustomDefaultOther(value: String) {
    return this.edit().putString("XG_CUSTOM_DEFAULT_OTHER",value).apply()
}

/**
 * Unlike the one-way flags, the reset and refresh flags can be written as true or false.
 */
fun SharedPreferences.getNeedResetKeyboardTab(): Boolean {
    return this.getBoolean("XG_NEED_RESET_KEYBOARD_TAB",false)
}

fun SharedPreferences.setNeedResetKeyboardTab(enabled:Boolean) {
    return this.edit().putBoolean("XG_NEED_RESET_KEYBOARD_TAB",enabled).apply()
}

fun SharedPreferences.getNeedResetCopyTab(): Boolean {
    return this.getBoolean("XG_NEED_RESET_COPY_TAB",false)
}

fun SharedPreferences.setNeedResetCopyTab(enabled:Boolean) {
    return this.edit().putBoolean("XG_NEED_RESET_COPY_TAB",enabled).apply()
}

fun SharedPreferences.getNeedResetInputTab(): Boolean {
    return this.getBoolean("XG_NEED_RESET_INPUT_TAB",false)
}

fun SharedPreferences.setNeedResetInputTab(enabled:Boolean) {
    return this.edit().putBoolean("XG_NEED_RESET_INPUT_TAB",enabled).apply()
}

fun SharedPreferences.getIsLaunchedCustomAct(): Boolean {
    return this.getBoolean("XG_IS_LANUCHED_CUSTOM_ACT",false)
}

fun SharedPreferences.setIsLaunchedCustomAct() {
    return this.edit().putBoolean("XG_IS_LANUCHED_CUSTOM_ACT",true).apply()
}

fun SharedPreferences.getIsLaunchedVIPAct(): Boolean {
    return this.getBoolean("XG_IS_LANUCHED_VIP_ACT",false)
}

fun SharedPreferences.setIsLaunchedVIPAct() {
    return this.edit().putBoolean("XG_IS_LANUCHED_VIP_ACT",true).apply()
}

fun SharedPreferences.getNeedRefreshKeyboard():Boolean {
    return this.getBoolean("XG_NEED_REFRESH_KEYBOARD",false)
}

fun SharedPreferences.setNeedRefreshKeyboard(enabled: Boolean) {
    return this.edit().putBoolean("XG_NEED_REFRESH_KEYBOARD",enabled).apply()
}

fun SharedPreferences.getIsShowedDeleteAlert():Boolean {
    return this.getBoolean("XG_IS_SHOWED_DELETE_ALERT",false)
}

fun SharedPreferences.setIsShowedDeleteAlert() {
    return this.edit().putBoolean("XG_IS_SHOWED_DELETE_ALERT",true).apply()
}

fun SharedPreferences.getIsShowedRMBAlert():Boolean {
    return this.getBoolean("XG_IS_SHOWED_RMB_ALERT",false)
}

fun SharedPreferences.setIsShowedRMBAlert() {
    return this.edit().putBoolean("XG_IS_SHOWED_RMB_ALERT",true).apply()
}

fun SharedPreferences.getIsNeedRefreshRMBTab():Boolean {
    return this.getBoolean("XG_IS_NEED_REFRESH_RMB_TAB",false)
}

fun SharedPreferences.setIsNeedRefreshRMBTab(enabled:Boolean) {
    return this.edit().putBoolean("XG_IS_NEED_REFRESH_RMB_TAB",enabled).apply()
}

/**
 * A missing key reads as 1; an unmatched number or a key of another type gives ENABLE.
 */
fun SharedPreferences.getZipMode():ZipMode {
    return try {
        val savedValue = this.getInt("XG_ZIP_MODE",1)
        ZipMode.values().firstOrNull { it.value == savedValue } ?: ZipMode.ENABLE
    }catch (e:ClassCastException) {
        ZipMode.ENABLE
    }
}

fun SharedPreferences.setZipMode(mode:ZipMode) {
    return this.edit().putInt("XG_ZIP_MODE",mode.value).apply()
}

/**
 * A missing key reads as ENTER's value 0. A stored 1 gives NONE and a stored 2 gives NEWLINE. An
 * unknown number such as 7, or a key of another type, gives ENTER.
 */
fun SharedPreferences.getScannerEndSymbol():ScannerEndSymbol {
    return try {
        val savedValue = this.getInt("XG_SCANNER_END_SYMBOL",ScannerEndSymbol.ENTER.value)
        ScannerEndSymbol.values().firstOrNull { it.value == savedValue } ?: ScannerEndSymbol.ENTER
    }catch (e:ClassCastException) {
        ScannerEndSymbol.ENTER
    }
}

fun SharedPreferences.setScannerEndSymbol(mode:ScannerEndSymbol) {
    return this.edit().putInt("XG_SCANNER_END_SYMBOL",mode.value).apply()
}

/**
 * Lets a caller that holds only a Context run the VIP check above.
 */
fun getIsVIP(context: Context): Boolean {
    return getSharedPrefs(context).getIsVIP()
}

/**
 * Reads no preferences; the result depends only on remainNum and is true up to and including 1000.
 * For example, 1000 gives true and 1001 gives false.
 */
fun SharedPreferences.canShowRemainNumVWhenChat(remainNum: Int): Boolean {
    return remainNum <= 1000
}

/**
 * Returns an empty string, not null, when nothing is stored, unlike getToken.
 */
fun SharedPreferences.getCarToken(): String {
    return this.getString("XG_CAR_TOKEN","") ?: ""
}

fun SharedPreferences.setCarToken(token:String) {
    return this.edit().putString("XG_CAR_TOKEN",token).apply()
}

/**
 * The AI content, chat and intro indices read 0 when absent, and the option id below reads 0L;
 * none of them is range-checked here.
 */
fun SharedPreferences.getAIGeneratedContentTypeIndex(): Int {
    return this.getInt("XG_DB_AI_GENERATE_CONTENT_TYPE",0)
}

fun SharedPreferences.setAIGeneratedContentTypeIndex(value:Int) {
    return this.edit().putInt("XG_DB_AI_GENERATE_CONTENT_TYPE",value).apply()
}

fun SharedPreferences.getAIGeneratedChatTypeIndex(): Int {
    return this.getInt("XG_DB_AI_GENERATE_CHAT_TYPE",0)
}

fun SharedPreferences.setAIGeneratedChatTypeIndex(value:Int) {
    return this.edit().putInt("XG_DB_AI_GENERATE_CHAT_TYPE",value).apply()
}

fun SharedPreferences.getAIIntroChatTypeIndex(): Int {
    return this.getInt("XG_DB_AI_INTRO_CHAT_TYPE",0)
}

fun SharedPreferences.setAIIntroChatTypeIndex(value:Int) {
    return this.edit().putInt("XG_DB_AI_INTRO_CHAT_TYPE",value).apply()
}

fun SharedPreferences.getAIGeneratedOptionId(): Long {
    return this.getLong("XG_DB_AI_GENERATE_OPTION_ID",0)
}

fun SharedPreferences.setAIGeneratedOptionId(value:Long) {
    return this.edit().putLong("XG_DB_AI_GENERATE_OPTION_ID",value).apply()
}

/**
 * The key joins both ids in order, so the flag for (1, 2) is separate from the flag for (2, 1).
 * selfUid defaults to the current user id from AppState, which is read when the function is
 * called.
 */
fun SharedPreferences.getHasUnRead(selfUid: Long = AppState.vm.userInfo.id,otherUid: Long): Boolean {
    return this.getBoolean("XG_HAS_UNREAD_${selfUid}_${otherUid}",false)
}

fun SharedPreferences.setHasUnRead(selfUid: Long = AppState.vm.userInfo.id,otherUid: Long,hasUnRead: Boolean) {
    return this.edit().putBoolean("XG_HAS_UNREAD_${selfUid}_${otherUid}",hasUnRead).apply()
}

fun SharedPreferences.getDBVersion(): Int {
    return this.getInt("XG_DB_VERSION",1)
}

fun SharedPreferences.setDBVersion(value:Int) {
    return this.edit().putInt("XG_DB_VERSION",value).apply()
}

/**
 * Stored under last_id and last_time without the XG_ prefix; both read 0L when absent.
 */
fun SharedPreferences.getLastId(): Long {
    return this.getLong("last_id",0L)
}

fun SharedPreferences.setLastId(value:Long) {
    return this.edit().putLong("last_id",value).apply()
}

fun SharedPreferences.getLastTime(): Long {
    return this.getLong("last_time",0L)
}

fun SharedPreferences.setLastTime(value: Long) {
    return this.edit().putLong("last_time",value).apply()
}

fun SharedPreferences.getCopy():String {
    return this.getString("XG_COPY","") ?: ""
}

fun SharedPreferences.setCopy(value:String) {
    return this.edit().putString("XG_COPY",value).apply()
}

fun SharedPreferences.hasInitCorrectionLetters():Boolean {
    return this.getBoolean("XG_DB_HAS_INIT_CORRECTION_LETTERS",false)
}

fun SharedPreferences.setInitCorrectionLetters() {
    return this.edit().putBoolean("XG_DB_HAS_INIT_CORRECTION_LETTERS",true).apply()
}

/**
 * The key holds the ad id and today's Asia/Shanghai date in ISO yyyy-MM-dd form, so each day
 * writes a new entry.
 */
fun SharedPreferences.setIsFinishedAD(adCustomID: String) {
    val date = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).toLocalDate().toString()

    return this.edit().putBoolean("XG_DATE_FINISH_AD_${adCustomID}_${date}",true).apply()
}

/**
 * Builds the same key for the current Shanghai date. It returns true only when setIsFinishedAD ran
 * for this ad id on the same calendar day in that zone, and false after the date changes.
 */
fun SharedPreferences.getIsFinishdAD(adCustomID: String): Boolean {
    val date = ZonedDateTime.now(ZoneId.of("Asia/Shanghai")).toLocalDate().toString()

    return this.getBoolean("XG_DATE_FINISH_AD_${adCustomID}_${date}",false)
}

/**
 * Stores the type's value, while the getter's missing-key default is RMB's ordinal.
 */
fun SharedPreferences.setMainModeType(type: AIModeVC.MainModeType) {

    return this.edit().putInt("XG_MAIN_MODE_TYPE",type.value).apply()
}

/**
 * A missing key reads as RMB's ordinal, which getByValue then matches against the values; when
 * nothing matches, RMB is returned.
 */
fun SharedPreferences.getMainModeType(): AIModeVC.MainModeType{
    val defaultVal = AIModeVC.MainModeType.RMB
    val typeIndex = this.getInt("XG_MAIN_MODE_TYPE",defaultVal.ordinal)
    return AIModeVC.MainModeType.getByValue(typeIndex) ?: defaultVal
}

/**
 * Keyed by ordinal, not value, so reordering MainModeType's constants would attach saved flags to
 * different types.
 */
fun SharedPreferences.setMainModeAlertShowed(type: AIModeVC.MainModeType) {

    return this.edit().putBoolean("XG_MAIN_MODE_TYPE_SHOWED_${type.ordinal}",true).apply()
}

fun SharedPreferences.getMainModeAlertShowed(type: AIModeVC.MainModeType): Boolean{
   return this.getBoolean("XG_MAIN_MODE_TYPE_SHOWED_${type.ordinal}",false)
}

/**
 * Keeps one text per user id; selfUid defaults to the current user from AppState, evaluated when
 * the function is called.
 */
fun SharedPreferences.setWechatText(selfUid: Long = AppState.vm.userInfo.id,text:String) {
    return this.edit().putString("XG_WECHAT_TEXT_${selfUid}",text).apply()
}

fun SharedPreferences.getWechatText(selfUid: Long = AppState.vm.userInfo.id): String{
    return this.getString("XG_WECHAT_TEXT_${selfUid}","") ?: ""
}

/**
 * Passing null removes the entry, after which getSkinUrl returns null.
 */
fun SharedPreferences.setSkinUrl(skinUrl:String?) {
    return this.edit().putString("XG_SKIN_URL",skinUrl).apply()
}

fun SharedPreferences.getSkinUrl():String? {
    return this.getString("XG_SKIN_URL",null)
}

/**
 * Encodes the string's UTF-8 bytes, so "ab" gives "YWI=". NO_WRAP keeps line breaks out of the
 * result, which becomes part of a preference key.
 */
fun encodeUrl(url: String): String{
   return  Base64.encodeToString(url.toByteArray(), Base64.NO_WRAP)
}

/**
 * Saves the skin as Gson JSON under a key built from the encoded url, so each URL has its own
 * entry. A null skin deletes that entry instead.
 */
fun SharedPreferences.setSkin(url: String,skin: Skin?) {
    val encodedUrl = encodeUrl(url)
    var editor = this.edit()
    if (skin != null) {
        val json = Gson().toJson(skin)
        Log.d("setSkin",json)
        editor.putString("XG_SKIN_${encodedUrl}",json)
    } else {
        editor = editor.remove("XG_SKIN_${encodedUrl}")
    }
    editor.apply()
}

/**
 * Uses the same encoded key as setSkin and returns null when nothing is stored; Gson's parse
 * errors on malformed JSON reach the caller.
 */
fun SharedPreferences.getSkin(url: String): Skin? {
    val json = this.getString("XG_SKIN_${encodeUrl(url)}",null)
    if (json != null) {
        val skinType = object : TypeToken<Skin>() {}.type
        return Gson().fromJson(json,skinType)
    }else {
        return null
    }
}

/**
 * The ASR, album-permission and floating-permission alert flags are one-way: each setter writes
 * true, and each getter defaults to false.
 */
fun SharedPreferences.setIsShowedAsrAlert() {
    return this.edit().putBoolean("XG_IS_SHOWED_ASR_ALERT",true).apply()
}

fun SharedPreferences.hasIsShowedAsrAlert(): Boolean {
    return this.getBoolean("XG_IS_SHOWED_ASR_ALERT",false)
}

fun SharedPreferences.setIsShowedAlbumAuthAlert() {
    return this.edit().putBoolean("XG_IS_SHOWED_ALBUM_AUTH_ALERT",true).apply()
}

fun SharedPreferences.hasIsShowedAlbumAuthAlert(): Boolean {
    return this.getBoolean("XG_IS_SHOWED_ALBUM_AUTH_ALERT",false)
}

fun SharedPreferences.setIsShowedFloatingAuthAlert() {
    return this.edit().putBoolean("XG_IS_SHOWED_FLOATING_AUTH_ALERT",true).apply()
}

fun SharedPreferences.hasIsShowedFloatingAuthAlert(): Boolean {
    return this.getBoolean("XG_IS_SHOWED_FLOATING_AUTH_ALERT",false)
}

fun SharedPreferences.setKeyboardStretchHeight(value:Int) {
    return this.edit().putInt("XG_KEYBOARD_STRETCH_HEIGHT",value).apply()
}

fun SharedPreferences.getKeyboardStretchHeight():Int {
    return this.getInt("XG_KEYBOARD_STRETCH_HEIGHT",225)
}

/**
 * Steps up by 10, caps at 295 and saves the result: the default 225 becomes 235, and 290 becomes
 * 295 rather than 300.
 */
fun SharedPreferences.addKeyboardStretchHeight():Int {
    val newVal = kotlin.math.min(this.getKeyboardStretchHeight() + 10,295)
    this.setKeyboardStretchHeight(newVal)
    return newVal
}

/**
 * Steps down by 10 with a floor of 195, so 200 becomes 195, not 190.
 */
fun SharedPreferences.reduceKeyboardStretchHeight():Int {
    val newVal = kotlin.math.max(this.getKeyboardStretchHeight() - 10,195)
    this.setKeyboardStretchHeight(newVal)
    return newVal
}

fun SharedPreferences.setKeyboardRMBStretchHeight(value:Int) {
    return this.edit().putInt("XG_KEYBOARD_RMB_STRETCH_HEIGHT",value).apply()
}

/**
 * Defaults to 350, which is also the cap, so an unset height can only shrink.
 */
fun SharedPreferences.getKeyboardRMBStretchHeight():Int {
    return this.getInt("XG_KEYBOARD_RMB_STRETCH_HEIGHT",350)
}

/**
 * Steps up by 21 within 225 to 350: 329 becomes 350, and 340 is also capped to 350.
 */
fun SharedPreferences.addKeyboardRMBStretchHeight():Int {
    val newVal = kotlin.math.min(this.getKeyboardRMBStretchHeight() + 21,350)
    this.setKeyboardRMBStretchHeight(newVal)
    return newVal
}

/**
 * 350 becomes 329; 240 would become 219 but is raised to the floor of 225.
 */
fun SharedPreferences.reduceKeyboardRMBStretchHeight():Int {
    val newVal = kotlin.math.max(this.getKeyboardRMBStretchHeight() - 21,225)
    this.setKeyboardRMBStretchHeight(newVal)
    return newVal
}

fun SharedPreferences.setKeyboardMarginBottom(value:Int) {
    return this.edit().putInt("XG_KEYBOARD_MARGIN_BOTTOM",value).apply()
}

fun SharedPreferences.getKeyboardMarginBottom():Int {
    return this.getInt("XG_KEYBOARD_MARGIN_BOTTOM",0)
}

/**
 * The step equals the cap, so 0 becomes 40 and 40 stays 40; a stored 25 also becomes 40.
 */
fun SharedPreferences.addKeyboardMarginBottom():Int {
    val newVal = kotlin.math.min(this.getKeyboardMarginBottom() + 40,40)
    this.setKeyboardMarginBottom(newVal)
    return newVal
}

/**
 * Drops by 40 with a floor of 0, so 40 becomes 0 and 25 also becomes 0.
 */
fun SharedPreferences.reduceKeyboardMarginBottom():Int {
    val newVal = kotlin.math.max(this.getKeyboardMarginBottom() - 40,0)
    this.setKeyboardMarginBottom(newVal)
    return newVal
}

/**
 * A missing key reads as ENABLE's value; an unmatched number or a key of another type also gives
 * ENABLE.
 */
fun SharedPreferences.getKeyboardMarginBottomMode(): KeyboardMarginBottomMode{
    val defaultVal = KeyboardMarginBottomMode.ENABLE
    return try {
        val typeIndex = this.getInt("XG_KEYBOARD_MARGIN_BOTTOM_MODE",defaultVal.value)
        KeyboardMarginBottomMode.values().firstOrNull { it.value == typeIndex } ?: defaultVal
    }catch (e:ClassCastException) {
        defaultVal
    }
}

/**
 * The default is computed before the lookup on every call, so the asset is read even when a time
 * is already stored.
 */
fun SharedPreferences.getLastUpdateTime(context: Context): Long {
    return this.getLong("XG_LAST_UPDATE_TIME",getDefaultLastUpdateTime(context))
}

fun SharedPreferences.setLastUpdateTime(value:Long) {
    return this.edit().putLong("XG_LAST_UPDATE_TIME",value).apply()
}

/**
 * Reads BUILD_TIME from the build_time.properties asset as a Long. If the property is missing or
 * not numeric, or if opening or loading the asset throws IOException, it uses the current time
 * instead, in epoch seconds from toSecond in the device's zone.
 */
fun getDefaultLastUpdateTime(context: Context): Long {
    return try {
        val properties = Properties()
        val inputStream = context.assets.open("build_time.properties")
        properties.load(inputStream)
        inputStream.close()

        val buildTimeMillisString = properties.getProperty("BUILD_TIME")

        val buildTimeMillis = buildTimeMillisString?.toLongOrNull() ?:
            LocalDateTime.now().toSecond()

            Log.d("SharedPrefs", "编译时候存的时间是:" + buildTimeMillis.toString())
        buildTimeMillis
    } catch (e: IOException) {
        e.printStackTrace()
        LocalDateTime.now().toSecond()
    }
}
