/*
 * Extension and top-level helpers for YiBoInputMethodService that split the multi-word lock state,
 * save user words, look up correction (纠偏) candidates, call the server through TocServiceCreator
 * services and open pages of the main app. Most network calls enqueue a Retrofit callback and act
 * inside it, while database work runs in GlobalScope and UI changes go back through MainScope or a
 * Main CoroutineScope. The correction helpers share state on the service: mSplString and
 * mCandLetters as input, and correctionLetterRunnable on correctionLetterHandler as the single
 * pending delayed lookup. They also share CorrectionLetterService.lastCorrectLetterPinyin, which
 * queryCorrectionLetters writes and queryCorrectionLettersAssociate reads. Each helper that posts
 * a delayed lookup calls cancelCorrectionTask first, so only the newest lookup runs, and actions
 * that need membership or storage access check getIsVIP and PermissionManager before acting.
 */
@file:JvmName("YiboInputMethodServiceKt")

package com.lansanex.xiaoguan.toc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.database.SQLException
import android.util.Log
import android.util.TypedValue
import android.text.Html
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lansanex.xiaoguan.toc.activity.PermissionActivity
import com.lansanex.xiaoguan.toc.adapter.TabCopyAdapter
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.base.CURRENT_DB_VERSION
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.entity.CorrectionLetter
import com.lansanex.xiaoguan.toc.db.entity.Letter
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.db.service.CorrectionLetterService
import com.lansanex.xiaoguan.toc.managers.MQTTResult
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.model.InputModeSwitcher
import com.lansanex.xiaoguan.toc.mqtt.MQTTManager
import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.model.ExpandWordResult
import com.lansanex.xiaoguan.toc.net.retrofit.service.IndexService
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentChatType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Article
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.GradeInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ImageInfo
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordItemResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.KeyWordResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.SkinType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateLetterResult
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateLetterWrapper
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.fetchAndSaveAppConfig
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.toc.MainTabActivity
import com.lansanex.xiaoguan.toc.toc.views.account.CustomTabBarActViewModel
import com.lansanex.xiaoguan.toc.utils.AESUtils
import com.lansanex.xiaoguan.toc.utils.IntentUtils
import com.lansanex.xiaoguan.toc.utils.KeyboardMarginBottomMode
import com.lansanex.xiaoguan.toc.utils.PasteEnableMode
import com.lansanex.xiaoguan.toc.utils.ScannerEndSymbol
import com.lansanex.xiaoguan.toc.utils.SPLMode
import com.lansanex.xiaoguan.toc.utils.ImageDownloader
import com.lansanex.xiaoguan.toc.utils.deleteDuplicateElements
import com.lansanex.xiaoguan.toc.utils.matchLetters
import com.lansanex.xiaoguan.toc.utils.getAllInputText
import com.lansanex.xiaoguan.toc.utils.deleteAllText3
import com.lansanex.xiaoguan.toc.utils.hasInputText
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.hasInitCorrectionLetters
import com.lansanex.xiaoguan.toc.utils.getLastUpdateTime
import com.lansanex.xiaoguan.toc.utils.setLastUpdateTime
import com.lansanex.xiaoguan.toc.utils.getPasteEnableMode
import com.lansanex.xiaoguan.toc.utils.setCopy
import com.lansanex.xiaoguan.toc.utils.getKeyboardMarginBottomMode
import com.lansanex.xiaoguan.toc.utils.setGradeId
import com.lansanex.xiaoguan.toc.utils.getGradeId
import com.lansanex.xiaoguan.toc.utils.setFruitId
import com.lansanex.xiaoguan.toc.utils.getIsVIP
import com.lansanex.xiaoguan.toc.utils.getIsShowedRMBAlert
import com.lansanex.xiaoguan.toc.utils.setIsShowedRMBAlert
import com.lansanex.xiaoguan.toc.utils.getUserId
import com.lansanex.xiaoguan.toc.utils.toSecond
import com.lansanex.xiaoguan.toc.utils.getSkin
import com.lansanex.xiaoguan.toc.utils.getSkinUrl
import com.lansanex.xiaoguan.toc.utils.getScannerEndSymbol
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.view.KeyboardTabType
import com.lansanex.xiaoguan.toc.view.TabCopyType
import com.lansanex.xiaoguan.toc.view.checkResetTabRV
import com.lansanex.xiaoguan.toc.view.checkResetTabRVAndNoTapKeyboard
import com.lansanex.xiaoguan.toc.wechatsdk.FileUtil
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager
import java.time.LocalDateTime
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Packs the text of the shared mMultipleLetters list into three parts: the first letter, the
 * second, and every letter from the third onward joined together. For example, A, B, C, D gives
 * ("A", "B", "CD"). With fewer than three letters the missing parts stay empty, and an empty list
 * gives three empty strings.
 */
fun getOldLockChineseTriple(): Triple<String, String, String> {
    var chinese1 = ""
    var chinese2 = ""
    var chinese3 = ""
    YiBoInputMethodService.mMultipleLetters.forEachIndexed { index, letter ->
        if (index == 0) {
            chinese1 = letter.letter
        }
        if (index == 1) {
            chinese2 = letter.letter
        }
        if (index == 2) {
            chinese3 = letter.letter
        }
        if (index > 2) {
            chinese3 += letter.letter
        }
    }
    return Triple(chinese1, chinese2, chinese3)
}

/**
 * Same split as getOldLockChineseTriple, but wrapped in ChineseThree instead of a Triple.
 */
fun YiBoInputMethodService.getOldLockChineseThree(): ChineseThree {
    var chinese1 = ""
    var chinese2 = ""
    var chinese3 = ""
    YiBoInputMethodService.mMultipleLetters.forEachIndexed { index, letter ->
        if (index == 0) {
            chinese1 = letter.letter
        }
        if (index == 1) {
            chinese2 = letter.letter
        }
        if (index == 2) {
            chinese3 = letter.letter
        }
        if (index > 2) {
            chinese3 += letter.letter
        }
    }
    return ChineseThree(chinese1, chinese2, chinese3)
}

/**
 * Cuts splString into three pieces at boundaries summed from each letter's showSplString length,
 * where null counts as 0. del1 ends the first piece, del2 ends the second, and the third piece
 * runs to the end of splString. For lengths 2, 3, 4: after index 0 del3=2; index 1 sets del1=2,
 * del2=5, del3=5; index 2 leaves del2=5. The result is [0,2), [2,5), [5,end). With zero or one
 * letter both cut points stay 0, so all of splString lands in the third piece. The sums must not
 * exceed splString.length, or substring throws.
 */
fun getOldLockSplTriple(splString: String): Triple<String, String, String> {
    val splLength = splString.length
    // 第二段、第三段的起始位置，以及已累计的长度
    var del1 = 0
    var del2 = 0
    var del3 = 0
    YiBoInputMethodService.mMultipleLetters.forEachIndexed { index, letter ->
        if (index == 0) {
            // The -1 fallback is clamped by max to 0, so a null spelling on the first letter adds
            // nothing, the same as on later letters.
            del3 += max(letter.showSplString()?.length ?: -1, 0)
        } else if (index == 1) {
            del1 = del3
            del2 = del3 + (letter.showSplString()?.length ?: 0)
            del3 = del2
        } else if (index == 2) {
            del2 = del3
            del3 += (letter.showSplString()?.length ?: 0)
        } else {
            // Letters after the third only grow del3, which the result does not read, because the
            // third piece already takes the rest of splString.
            del3 += (letter.showSplString()?.length ?: 0)
        }
    }
    val spl1 = splString.substring(0, del1)
    val spl2 = splString.substring(del1, del2)
    val spl3 = splString.substring(del2)
    return Triple(spl1, spl2, spl3)
}

/**
 * True when no letter in mMultipleLetters is an acronym, and also true for an empty list.
 */
fun isAllOldLockModeOnNoAcronym(): Boolean {
    return !YiBoInputMethodService.mMultipleLetters.any { it.isAcronym }
}

/**
 * Looks only at the first entry of the new-lock list; an empty list gives false.
 */
fun firstNewLockIsAcronym(): Boolean {
    return YiBoInputMethodService.mNewLockMultipleLetters.firstOrNull()?.isAcronym ?: false
}

/**
 * Sends the unlock-word statistic and discards the outcome: both callbacks are empty, so neither a
 * reply nor an error reaches the user or the log.
 */
fun saveUnlockWordStat() {
    val retrofit = TocServiceCreator.create(IndexService::class.java)
    retrofit.saveUnlockWordStat().enqueue(object : Callback<NetBaseResponse<String>> {
        override fun onResponse(
            call: Call<NetBaseResponse<String>>,
            response: Response<NetBaseResponse<String>>
        ) {
        }

        override fun onFailure(call: Call<NetBaseResponse<String>>, t: Throwable) {
        }
    })
}

/**
 * Saves a user-made word to the local letter table with freq 1500 on a GlobalScope coroutine, so
 * the caller returns at once. Only when dao.save returns -2 or lower is the word also sent to the
 * server through setLexicon with type 1 and original_pinyin. An android.database.SQLException is
 * logged and stops both steps; other exceptions are not caught here.
 */
fun trySetLexicon(
    context: Context,
    numSpl: String,
    pinyin: String,
    chinese: String,
    firstLetter: String,
    original_pinyin: String,
    nineFirst: String
) {
    GlobalScope.launch {
        val dao = InputMethodDatabase.getInstance(context).letterDao()
        val letter = Letter(
            spl = pinyin,
            letter = chinese,
            numSpl = numSpl,
            acronymSpl = firstLetter, // 首字母
            nineFirst = nineFirst,
            freq = 1500.0
        )
        try {
            val index = dao.save(letter)
            if (index <= -2) {
                val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
                retrofit.setLexicon(1, chinese, pinyin, firstLetter, original_pinyin)
                    .enqueue(LexiconCallback())
            }
        } catch (e: SQLException) {
            // A failed local save skips the server call as well, because setLexicon sits inside
            // the same try block after save.
            Log.e("trySetLexicon", "添加自定义词错误：" + e.localizedMessage)
        }
    }
}

/**
 * Writes the chosen letter back through the DAO on a background coroutine; the caller gets no
 * result and no error report.
 */
fun tryUpdateLetter(context: Context, chioceLetter: Letter) {
    GlobalScope.launch {
        val db = InputMethodDatabase.getInstance(context).letterDao()
        db.update(chioceLetter)
    }
}

/**
 * Runs SearchChatTask on a fresh Timer thread 100 ms after the call. The finally block cancels the
 * timer once the task ends, even if it throws, so each call leaves no timer thread behind. Earlier
 * calls are not cancelled, so two quick calls both run.
 */
fun YiBoInputMethodService.searchChat(text: String) {
    GlobalScope.launch {
        val timer = Timer()
        val task = SearchChatTask(this@searchChat, text)
        timer.schedule(100) {
            try { task.run() } finally { timer.cancel() }
        }
    }
}

/**
 * Same 100 ms one-shot Timer pattern as searchChat, carrying keyword, name and type into
 * SearchChatWhenExpandTask.
 */
fun YiBoInputMethodService.searchChatWhenExpand(
    keyword: String,
    name: String,
    type: Int
) {
    GlobalScope.launch {
        val timer = Timer()
        val task = SearchChatWhenExpandTask(this@searchChatWhenExpand, keyword, name, type)
        timer.schedule(100) {
            try { task.run() } finally { timer.cancel() }
        }
    }
}

/**
 * Replaces the whole field with its translation. The field text is read first, and a null or blank
 * text returns before any request. The request runs on Dispatchers.IO, and the commit runs back on
 * Main.
 */
fun YiBoInputMethodService.searchTranslate() {
    val ic = currentInputConnection
    val text = ic.getAllInputText()
    val s = text
    if (s.isNullOrBlank()) return
    val scope = CoroutineScope(Dispatchers.Main)
    scope.launch {
        try {
            val keyBoardResponse = withContext(Dispatchers.IO) {
                searchTranslateResponse(s)
            }
            // A non-2xx reply or a null fanyi_content leaves the field untouched; only a present
            // translation clears the field and commits the new text.
            if (keyBoardResponse.isSuccessful) {
                val body = keyBoardResponse.body()
                if (body?.data?.fanyi_content != null) {
                    val content = body.data?.fanyi_content ?: ""
                    // currentInputConnection is read again after the request, so the text goes to
                    // whatever field is connected when the reply arrives.
                    currentInputConnection.deleteAllText3()
                    currentInputConnection.commitText(content, 1)
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception from the request or the commit is logged and swallowed, and the field
            // keeps its text.
            Log.d("YiBoInputMethodService", e.localizedMessage ?: e.toString())
        }
    }
}

/**
 * True if the text holds any listed marker or a run of four or more digits. For example, "abc1234"
 * is true and "abc123" is false. An empty text is false.
 */
fun checkString(text: String): Boolean {
    // 定义需要检查的字符串列表
    val stringsToCheck = listOf("账号", "密码", "通知", "@", "#", "。", "!", "\n")

    // 检查字符串列表
    for (str in stringsToCheck) {
        if (text.contains(str)) {
            return true
        }
    }

    // 检查4位及以上的连续数字
    val digitsRegex = Regex("\\d{4,}")
    // The \d class in Kotlin's Regex matches ASCII digits by default, so full-width digits do not
    // count toward the run.
    return digitsRegex.containsMatchIn(text)


}

/**
 * A looser test than checkString: fewer markers, and no single "。" or "!". Instead it is true for
 * two or more "。" in a row, six or more digits in a row, or more than 50 UTF-16 chars. For
 * example, "12345" is false and "123456" is true.
 */
fun checkString2(text: String): Boolean {
    // 定义需要检查的字符串列表
    val stringsToCheck = listOf("账号", "密码", "@", "#", "\n")

    // 检查字符串列表
    for (str in stringsToCheck) {
        if (text.contains(str)) {
            return true
        }
    }

    // 检查连续的句号、6位及以上的连续数字以及超过50个字符的文本
    val digitsRegex = Regex("。{2,}")
    return digitsRegex.containsMatchIn(text) || Regex("\\d{6,}").containsMatchIn(text) || text.length > 50


}

/**
 * Shows the notice bar, candidates and keyboard together with a 225 dp chat area.
 * hideKeyboardWhenChatV undoes this with a 519 dp area, so the two heights must be kept in step
 * with the layout when either is changed.
 */
fun YiBoInputMethodService.showKeyboardWhenChatV() {
    noticeContainer.visibility = View.VISIBLE
    mCandidatesContainer.visibility = View.VISIBLE
    mSkbContainer.visibility = View.VISIBLE
    tabChatV?.keyboardShowBtn?.visibility = View.GONE
    // If tabChatV is null, only the three containers change; the height step is skipped.
    tabChatV?.chatContainer?.let {
        setViewDPHeight(it, 225)
    }
}

fun YiBoInputMethodService.hideKeyboardWhenChatV() {
    noticeContainer.visibility = View.GONE
    mCandidatesContainer.visibility = View.GONE
    mSkbContainer.visibility = View.GONE
    tabChatV?.keyboardShowBtn?.visibility = View.VISIBLE
    tabChatV?.chatContainer?.let {
        setViewDPHeight(it, 519)
    }
}

/**
 * The keyboard-show button is visible exactly while the keyboard is hidden, so its visibility
 * tells which way to switch. If tabChatV or the button is null, nothing happens.
 */
fun YiBoInputMethodService.switchKeyboardWhenChatV() {
    tabChatV?.keyboardShowBtn?.let {
        val isShow = it.visibility == View.VISIBLE
        if(isShow) {
            // 隐藏，即显示键盘
            showKeyboardWhenChatV()
        } else {
            // 显示，即隐藏键盘
            hideKeyboardWhenChatV()
        }
    }
}

/**
 * The view must already have layout params, or the height assignment throws. The params are set
 * back onto the view because changing the height field alone does not request a new layout.
 */
fun setViewDPHeight(v: View, dpHeight: Int) {
    val params = v.layoutParams
    params.height = dp2px(v.context, dpHeight.toFloat())
    v.layoutParams = params
}

/**
 * applyDimension scales by screen density, and toInt truncates. For example, 225 dp at density
 * 2.75 is 618.75, which becomes 618 px.
 */
fun dp2px(ctx: Context, dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp,
        ctx.resources.displayMetrics
    ).toInt()
}

/**
 * 尝试获取纠偏词
 */
fun YiBoInputMethodService.tryCorrectionLetters() {
    // Does nothing when the local schema is below version 2. After the first load, it only asks
    // the server whether the list changed and downloads again when the answer is 1. Before the
    // first load, it downloads the full list at once. Failures are logged only, so a later call
    // tries again.
    Log.d("纠偏：", "onCreate 尝试获取纠偏词。")
    if (CURRENT_DB_VERSION < 2) return
    if (getSharedPrefs(this).hasInitCorrectionLetters()) {
        Log.d("纠偏：", "已经初始化过纠偏词。")
        // 检查更新
        val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
        retrofit.getDeviationUpdate()
            .enqueue(object : Callback<TocNetBaseResponse<Int>> {
                override fun onResponse(
                    call: Call<TocNetBaseResponse<Int>>,
                    response: Response<TocNetBaseResponse<Int>>
                ) {
                    // upNum only feeds the log line; the decision below reads the same field again
                    // after the isSuccessful check.
                    val upNum = response.body()?.data ?: 0
                    Log.d("纠偏：", "获取是否有更新纠偏词。$upNum。1代表有更新。2代表没有更新。")
                    if (response.isSuccessful) {
                        val upStatus = response.body()?.data ?: 0
                        // Any value other than 1, including the 0 used when the body or data is
                        // missing, counts as no update.
                        if (upStatus == 1) {
                            // 获取最新数据并更新
                            updateCorrectionLetters()
                        }
                    }
                }

                override fun onFailure(call: Call<TocNetBaseResponse<Int>>, t: Throwable) {
                    Log.d("纠偏：", t.message ?: "")
                }
            })
    } else {
        Log.d("纠偏：", "未初始化纠偏词。")
        // 未初始化纠偏词
        updateCorrectionLetters()
    }
}

private fun YiBoInputMethodService.updateCorrectionLetters() {
    // Downloads the whole correction list. On a 2xx reply it hands the array, which may be null,
    // to the two-argument updateCorrectionLetters on a GlobalScope coroutine so the storage work
    // stays off the callback thread. A non-2xx reply or a failure is only logged.
    val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
    retrofit.getDeviationList().enqueue(object : Callback<TocNetBaseResponse<Array<CorrectionLetter>>> {
        override fun onResponse(
            call: Call<TocNetBaseResponse<Array<CorrectionLetter>>>,
            response: Response<TocNetBaseResponse<Array<CorrectionLetter>>>
        ) {
            val counts = response.body()?.data?.size
            Log.d("纠偏：", "获取纠偏词。个数：${counts}")
            if (response.isSuccessful) {
                val letters = response.body()?.data
                GlobalScope.launch {
                    updateCorrectionLetters(this@updateCorrectionLetters, letters)
                }
            }
        }

        override fun onFailure(
            call: Call<TocNetBaseResponse<Array<CorrectionLetter>>>,
            t: Throwable
        ) {
            Log.d("纠偏：", t.message ?: "")
        }
    })
}

/**
 * 获取纠偏词
 */
fun YiBoInputMethodService.queryCorrectionLetters(): List<Letter> {
    // Needs at least three characters of spelling, so one- and two-letter input never yields
    // corrections. The nine-key layout queries in T9 mode, and every other layout in T26. On the
    // full keyboard with a non-empty clickKey, the spl of the first hit is kept in
    // lastCorrectLetterPinyin. queryCorrectionLettersAssociate later extends that value, so this
    // call has a side effect beyond its return value.
    val isT9Mode = mInputModeSwitcher.keyBoardState == InputModeSwitcher.KeyBoardState.NINE_KEY
    if (mSplString.length < 3) return emptyList()
    val letters = CorrectionLetterService.getAllCorrectionLetters(this, mSplString, if (isT9Mode) SPLMode.T9 else SPLMode.T26)
    if (letters.size > 0 && mInputModeSwitcher.keyBoardState == InputModeSwitcher.KeyBoardState.FULL_KEY) {
        if (clickKey.isNotEmpty()) {
            CorrectionLetterService.lastCorrectLetterPinyin = letters.first().spl
        }
    }
    return letters
}

fun YiBoInputMethodService.queryCorrectionLettersAssociate(): List<Letter> {
    // Returns nothing unless the spelling has at least three characters, the mode is Chinese text,
    // and both clickKey and the stored pinyin from queryCorrectionLetters are non-empty.
    if (mSplString.length < 3 || !mInputModeSwitcher.isChineseText || !(clickKey.isNotEmpty() && CorrectionLetterService.lastCorrectLetterPinyin.isNotEmpty())) return emptyList()
    // The query key is the stored pinyin with the last key appended, for example "zhon" plus "g"
    // gives "zhong". It always runs in T26 mode, whatever the layout.
    val letters = CorrectionLetterService.getAllCorrectionLettersAssociateDirect(applicationContext, mSplString, CorrectionLetterService.lastCorrectLetterPinyin + clickKey, SPLMode.T26)
    return letters
}

/**
 * Shows at most one correction in the compose-cloud bar, 500 ms after the last call.
 * cancelCorrectionTask drops the lookup posted by the previous keystroke, so a burst of typing
 * runs only once. The lookup reads mSplString and mCandLetters when the runnable runs, not when it
 * was posted.
 */
fun YiBoInputMethodService.queryCorrectionLettersWithoutJoin() {
    hideCloudLetters()
    cancelCorrectionTask()
    correctionLetterRunnable = Runnable {
        val letters = queryCorrectionLetters().take(1).toMutableList()
        if (letters.size > 0) {
            val isT9Mode = mInputModeSwitcher.keyBoardState == InputModeSwitcher.KeyBoardState.NINE_KEY
            val cLetters = mCandLetters
            // The one correction is checked against the candidates that already match the
            // spelling. If deleteDuplicateElements leaves nothing, the bar stays hidden and no
            // cloud request is made.
            val filterSyslogs = matchLetters(cLetters, mSplString, if (isT9Mode) SPLMode.T9 else SPLMode.T26)
            val filterCorrectLetters = deleteDuplicateElements(filterSyslogs, letters)
            val firstLetter = filterCorrectLetters.firstOrNull()
            if (firstLetter != null) {
                val composeResult = ExpandWordResult(
                    firstLetter.letter,
                    firstLetter.spl,
                    firstLetter.numSpl,
                    firstLetter.acronymSpl
                )
                // expandWordResult keeps the shown word so a later tap on the bar has its spelling
                // fields, and the paste bar is hidden so the two bars do not show together.
                expandWordResult = composeResult
                mllComposeCloud.visibility = View.VISIBLE
                mtvComposeCloud.text = composeResult.keyword
                pasteV.visibility = View.GONE
            }
        }
    }
    correctionLetterHandler.postDelayed(correctionLetterRunnable!!, 500)
}

/**
 * Runs at once rather than delayed. Surviving corrections are inserted at the head of
 * mCandLetters, since cLetters is the same list object. When no correction is found, or every one
 * is filtered out, the cloud lookup is asked for instead.
 */
fun YiBoInputMethodService.queryCorrectionLettersWithJoin() {
    hideCloudLetters()
    cancelCorrectionTask()
    val letters = queryCorrectionLetters().toMutableList()
    if (letters.size > 0) {
        val isT9Mode = mInputModeSwitcher.keyBoardState == InputModeSwitcher.KeyBoardState.NINE_KEY
        val cLetters = mCandLetters
        val filterSyslogs = matchLetters(cLetters, mSplString, if (isT9Mode) SPLMode.T9 else SPLMode.T26)
        val filterCorrectLetters = deleteDuplicateElements(filterSyslogs, letters)
        if (filterCorrectLetters.size > 0) {
            cLetters.addAll(0, filterCorrectLetters)
        } else {
            checkRequestCloudLetters()
        }
    } else {
        checkRequestCloudLetters()
    }
}

/**
 * Direct corrections go unfiltered to the head of the candidate list. Only when there are none
 * does it post a 500 ms associate lookup, which shows the first hit in the compose-cloud bar or,
 * failing that, asks for cloud letters.
 */
fun YiBoInputMethodService.queryCorrectionLettersAndAssociate() {
    hideCloudLetters()
    cancelCorrectionTask()
    val letters = queryCorrectionLetters()
    if (letters.isNotEmpty()) {
        mCandLetters.addAll(0, letters)
    } else {
        // The associate lookup depends on lastCorrectLetterPinyin from an earlier
        // queryCorrectionLetters call, so with no earlier hit it finds nothing and falls through
        // to the cloud request.
        correctionLetterRunnable = Runnable {
            val letters2 = queryCorrectionLettersAssociate()
            val firstLetter = letters2.firstOrNull()
            if (firstLetter != null) {
                val composeResult = ExpandWordResult(
                    firstLetter.letter,
                    firstLetter.spl,
                    firstLetter.numSpl,
                    firstLetter.acronymSpl
                )
                expandWordResult = composeResult
                mllComposeCloud.visibility = View.VISIBLE
                mtvComposeCloud.text = composeResult.keyword
                pasteV.visibility = View.GONE
            } else {
                checkRequestCloudLetters()
            }
        }
        correctionLetterHandler.postDelayed(correctionLetterRunnable!!, 500)
    }
}

/**
 * Unlike the other variants, this returns the corrections without inserting them; the caller must
 * place them. An empty result means the cloud request was already started.
 */
fun YiBoInputMethodService.queryCorrectionLettersWithCloud(): List<Letter> {
    hideCloudLetters()
    cancelCorrectionTask()
    val letters = queryCorrectionLetters().toMutableList()
    if (letters.size > 0) {
        return letters
    } else {
        checkRequestCloudLetters()
    }
    return emptyList()
}

/**
 * Removes the pending lookup and clears the field so the next helper can post a new one; calling
 * it with nothing pending does nothing.
 */
fun YiBoInputMethodService.cancelCorrectionTask() {
    if (correctionLetterRunnable != null) {
        correctionLetterHandler.removeCallbacks(correctionLetterRunnable!!)
        correctionLetterRunnable = null
    }
}

/**
 * 获取纠偏词个数
 */
fun YiBoInputMethodService.getCorrectionLettersCount(): Int {
    // Counts only the unbroken run of correction letters at the head of mCandLetters, which is
    // where the helpers above insert them. For example, flags [c, c, n, c] give 2.
    var count = 0
    val letters = mCandLetters
    for (letter in letters) {
        if (letter.isCorrection) {
            count += 1
        } else {
            break
        }
    }
    return count
}

fun YiBoInputMethodService.setCommonPhraseOnFloatingViewService(id: Long, complete: ((String) -> Unit)) {
    // Saves the common phrase and reports the server's msg to complete in every case. An HTTP
    // error without a body gives "". A transport failure gives the throwable's message, or "".
    val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
    retrofit.saveCommon(id).enqueue(object : Callback<TocNetBaseResponse<String>> {
        override fun onResponse(
            call: Call<TocNetBaseResponse<String>>,
            response: Response<TocNetBaseResponse<String>>
        ) {
            val msg = response.body()?.msg
            complete(msg ?: "")

        }

        override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
            complete(t.message ?: "")
        }
    })
}

/**
 * Shows the fixed saved toast for any 2xx reply, whatever the body says. For a non-2xx reply
 * Retrofit leaves body() null, so msg is null and showToastOnKeyboard shows nothing.
 */
fun YiBoInputMethodService.setCommonPhrase(id: Long) {
    val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
    retrofit.saveCommon(id).enqueue(object : Callback<TocNetBaseResponse<String>> {
        override fun onResponse(
            call: Call<TocNetBaseResponse<String>>,
            response: Response<TocNetBaseResponse<String>>
        ) {
            if (response.isSuccessful) {
                showToastOnKeyboard("已收藏为常用语")
            } else {
                val msg = response.body()?.msg
                showToastOnKeyboard(msg)
            }
        }

        override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
            showToastOnKeyboard(t.message)
        }
    })
}

fun YiBoInputMethodService.checkAndUpdateLetters() {
    // Asks for up to 100 lexicon changes since the stored last update time. The new time is stored
    // right away, while the database write still runs in GlobalScope.
    val context = applicationContext
    val imgPath = FileUtil.createTestImage(context)
    val sp = getSharedPrefs(context)
    val time = sp.getLastUpdateTime(context)
    val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
    retrofit.getUpdateCloudLexicon(time, 1, 100)
        .enqueue(object : Callback<TocNetBaseResponse<UpdateLetterResult>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<UpdateLetterResult>>,
                response: Response<TocNetBaseResponse<UpdateLetterResult>>
            ) {
                // This branch does not test isSuccessful; a non-2xx reply has no body, so it falls
                // to the else branch.
                val letters = response.body()?.data?.list
                if (letters != null && letters.isNotEmpty()) {
                    Log.d("YiBoInputMethodService", "词库更新：${letters.size}")
                    GlobalScope.launch {
                        updateLettersFromResponse(this@checkAndUpdateLetters, letters)
                    }
                    // 设置上次更新时间
                    val last = letters.maxByOrNull { it.create_time }
                    val timestamp = last?.create_time ?: LocalDateTime.now().toSecond()
                    getSharedPrefs(context).setLastUpdateTime(timestamp)
                } else if (response.isSuccessful && response.body()?.data != null) {
                    // 设置上次更新时间
                    getSharedPrefs(context).setLastUpdateTime(LocalDateTime.now().toSecond())
                }
            }

            override fun onFailure(
                call: Call<TocNetBaseResponse<UpdateLetterResult>>,
                t: Throwable
            ) {
                Log.d("YiBoInputMethodService", "词库更新：${t.localizedMessage}")
            }
        })
}

fun YiBoInputMethodService.checkShowQuickSearchBar() {
    val ic = currentInputConnection
    // The quick-search bar shows only when nothing is being spelled, a field is connected and
    // holds text, and the layout is not in NUM state; in every other case it is hidden.
    if (mSplString.isNullOrEmpty() && ic != null
        && ic.hasInputText()
        && mInputModeSwitcher.state != InputModeSwitcher.LuaState.NUM
    ) {
        Log.d("快速搜索判断条件:", "是否有spl:${mSplString.isNullOrEmpty()}, 输入框是否有内容：${ic.hasInputText()},键盘状态: ${mInputModeSwitcher.state}")
        quickSearchBar?.visibility = View.VISIBLE
    } else {
        quickSearchBar?.visibility = View.GONE
    }
}

fun YiBoInputMethodService.hideQuickSearchBar() {
    // Unlike checkShowQuickSearchBar, this dereferences quickSearchBar without a null check.
    quickSearchBar.visibility = View.GONE
}

fun YiBoInputMethodService.savePasteOnServer(keyword: String) {
    // Newlines become \r\n before the blank check. Nothing is sent when the text is blank or paste
    // sync is not set to ENABLE, and a reply is ignored while a failure is only logged.
    val keyword = keyword.replace("\n", "\r\n") // 换行
    if (keyword.isNotBlank() && getSharedPrefs(this).getPasteEnableMode() == PasteEnableMode.ENABLE) {
        val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
        retrofit.savePaste(keyword).enqueue(object : Callback<TocNetBaseResponse<String>> {
            override fun onResponse(
                call: Call<TocNetBaseResponse<String>>,
                response: Response<TocNetBaseResponse<String>>
            ) {
            }

            override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
                Log.d("统计复制接口错误：", t.message ?: "")
            }
        })
    }
}

fun YiBoInputMethodService.clearPasteOnServer(okHandler: (() -> Unit)? = null) {
    // The success alert and the local clipboard wipe happen before the server answers, so the
    // server result does not change what the user sees; a failure is only logged.
    commonAlertVC.showAlert("操作成功", okHandler)
    clearClipboard()
    val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
    retrofit.clearPaste().enqueue(object : Callback<TocNetBaseResponse<String>> {
        override fun onResponse(
            call: Call<TocNetBaseResponse<String>>,
            response: Response<TocNetBaseResponse<String>>
        ) {
            if (response.isSuccessful) {

            } else {

            }
        }

        override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
            Log.d("清除粘贴板接口错误：", t.message ?: "")
        }
    })
}

fun YiBoInputMethodService.clearClipboard() {
    // Empties the system clipboard with an empty plain-text clip and resets the copied text kept
    // in shared preferences.
    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText(null, "")
    // 通过ClipboardManager的setPrimaryClip()方法中传入新建的ClipData，就可以起到剪切板复制的效果
    cmb.setPrimaryClip(clipData)
    getSharedPrefs(applicationContext).setCopy("")
}

fun YiBoInputMethodService.launchAppIncomeActivity() {
    // Opening a main-app page has two steps: a broadcast of the app-intent action with the page
    // name, then a start of MainTabActivity with the same extra. FLAG_ACTIVITY_NEW_TASK is needed
    // because a Service context has no task of its own to start an activity in. The launch helpers
    // below differ only in the page name.
    val intent = Intent(packageName + IntentUtils.ACTION_NAME_APPINTENT)
    intent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_INCOME)
    applicationContext.sendBroadcast(intent)
    val intent2 = Intent()
    intent2.setClass(this, MainTabActivity::class.java)
    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent2.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_INCOME)
    startActivity(intent2)
}

fun YiBoInputMethodService.launchAppRelationShipActivity() {
    // Same broadcast-then-start pattern as launchAppIncomeActivity, for the relationship page.
    val intent = Intent(packageName + IntentUtils.ACTION_NAME_APPINTENT)
    intent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_RELATIONSHIP)
    applicationContext.sendBroadcast(intent)
    val intent2 = Intent()
    intent2.setClass(this, MainTabActivity::class.java)
    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent2.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_RELATIONSHIP)
    startActivity(intent2)
}

fun YiBoInputMethodService.launchAppShareActivity() {
    // Same broadcast-then-start pattern, for the share page.
    val intent = Intent(packageName + IntentUtils.ACTION_NAME_APPINTENT)
    intent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_SHARE)
    applicationContext.sendBroadcast(intent)
    val intent2 = Intent()
    intent2.setClass(this, MainTabActivity::class.java)
    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent2.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_SHARE)
    startActivity(intent2)
}

fun YiBoInputMethodService.refreshGradeInfo(context: Context) {
    // On a 2xx reply with data, stores the grade id first, then rebuilds the fruit id and saved
    // user from it on a background coroutine. The order matters because updateGradeDependents
    // reads the id back from prefs. A missing body or a failure changes nothing.
    val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
    retrofit.getGradeInfo().enqueue(object : Callback<TocNetBaseResponse<GradeInfo>> {
        override fun onResponse(
            call: Call<TocNetBaseResponse<GradeInfo>>,
            response: Response<TocNetBaseResponse<GradeInfo>>
        ) {
            if (response.isSuccessful) {
                val gradeInfo = response.body()?.data
                if (gradeInfo != null) {
                    // 保存gradeId
                    getSharedPrefs(context).setGradeId(gradeInfo.id)

                    GlobalScope.launch {
                        updateGradeDependents(context)
                    }
                }
            }
        }

        override fun onFailure(call: Call<TocNetBaseResponse<GradeInfo>>, t: Throwable) {
            Log.d("获取用户套餐失败", "获取用户套餐失败：${t.localizedMessage}")
        }
    })
}


fun YiBoInputMethodService.showToastOnKeyboard(msg: String?, complete: (() -> Unit)? = null) {
    // A null message is dropped without showing anything, so complete is not called in that case
    // either.
    if (msg != null) {
        toasterVC.showToast(msg, complete)
    }
}

fun YiBoInputMethodService.checkShowKeyboardMarginBottom() {
    val context = applicationContext
    // The bottom spacer shows only for ENABLE; any other stored mode hides it.
    val marginBottomMode = getSharedPrefs(context).getKeyboardMarginBottomMode()
    if (marginBottomMode == KeyboardMarginBottomMode.ENABLE) {
        keyboardMarginBottom.visibility = View.VISIBLE
    } else {
        keyboardMarginBottom.visibility = View.GONE
    }
}

fun YiBoInputMethodService.deleteSubScene(belongId: Long, sceneId: Long, imageInfos: java.util.ArrayList<ImageInfo>) {
    // Nothing is deleted until the user confirms; the request then runs in a Main coroutine.
    common2AlertVC.showAlert("是否删除？") {
        CoroutineScope(Dispatchers.Main).launch {
            deleteSubSceneRequest(imageInfos, this@deleteSubScene, sceneId)

        }
    }
}

fun YiBoInputMethodService.showAIModeNotFoundAlert(keyword: String) {
    // The alert's first action regenerates with the default request. The second opens a picker
    // whose mode index maps to a chat type, null when AIAgentChatType has no match, and
    // regenerates with retryKeywordSceneResponse. Both pass isFirst as true, so the RMB list is
    // replaced, not extended.
    common2AlertVC.showAIModeNotFoundAlert(okHandler = {
        aiGenerateRequest(keyword, true)
    }, tips2ClickHandler = {
        replyAlertVC.showAIModeNotFoundAlert(okHandler = { option, aiIndex, contentIndex ->
            val chatType = AIAgentChatType.fromModeIndex(aiIndex)?.type
            aiGenerateRequest(keyword, true) { retryKeywordSceneResponse(keyword, option, "", chatType, contentIndex) }
        })
    })
}

fun YiBoInputMethodService.aiGenerateRequest(
    keyword: String,
    isFirst: Boolean,
    request: suspend () -> Response<TocNetBaseResponse<KeyWordResult>> = { fetchRetryKeywordScene(keyword) }
) {
    // The request runs on IO, and the list and view changes run on Main, so rmbContentData is only
    // changed on the main thread. Any exception hides the loading toast and is logged.
    val scope = CoroutineScope(Dispatchers.Main)
    scope.launch {
        toasterVC.showToastWithHUDStyle("稍等片刻，AI为您生成中…")
        try {
            val keyBoardResponse = withContext(Dispatchers.IO) {
                request()
            }
            toasterVC.hide()
            // Both a non-2xx reply and a reply without data show the permission toast instead of
            // changing the list.
            if (keyBoardResponse.isSuccessful && keyBoardResponse.body() != null && keyBoardResponse.body()!!.data != null) {
                val list = keyBoardResponse.body()!!.data
                // Only a first load switches the tab and keyboard to RMB; a later load stays where
                // the user is.
                if (isFirst) {
                    // 更改键盘
                    mCandidatesContainer.setTab(KeyboardTabType.RMB)
                    mInputModeSwitcher.changeKeyBoard(InputModeSwitcher.LuaState.RMB, mInputModeSwitcher.keyBoardState, null)
                }

                if (list!!.scene_list.size > 0) {
                    val scene_list = list.scene_list
                    val dataList = ArrayList<KeyWordItemResult>()
                    // Each scene item is stamped with its parent scene's fields and its position
                    // as offset, and marked as regenerable with the keyword, so a later regenerate
                    // call has what it needs.
                    scene_list.forEachIndexed { index, item ->
                        item.belongLabelId = 0
                        item.belongScenceId = list.id
                        item.belongScenceName = list.name
                        item.belongScenceShop_ID = list.shop_id
                        item.belongScenceUser_ID = list.user_id
                        item.belongScenceIsEdit = list.is_edit
                        item.belongSceneShare = 1
                        item.belongIsShowCircle = list.is_show_circle
                        item.belongIsSuspension = list.is_suspension
                        item.offset  = index
                        item.isCanReGenerate = true
                        item.keyword = keyword
                        dataList.add(item)
                    }
                    // A first load replaces the list. A later load puts the new items in front and
                    // shifts the old offsets by the count so offsets stay positional. For example,
                    // old offsets 0..2 with 2 new items become 2..4, and the new ones take 0..1.
                    if (isFirst) {
                        // 首次获取
                        mSkbContainer.rmbContentData.removeAll { true }
                        mSkbContainer.rmbContentData.addAll(dataList)
                    } else {
                        // 分页获取
                        mSkbContainer.rmbContentData.forEach {
                            it.offset = it.offset + dataList.size
                        }
                        mSkbContainer.rmbContentData.addAll(0, dataList)
                    }
                    // A new MainScope launch posts the refresh as a separate main-thread task
                    // after the list change.
                    MainScope().launch {
                        this@aiGenerateRequest.refreshRmbContent2()
                    }
                    remainVC.show(list.num)
                } else {
                    // 无场景时，添加一条空的话术
                    val item = KeyWordItemResult(0, "", "", list.shop_id, list.user_id, list.is_edit, 0, list.id, list.name, list.shop_id, list.user_id, list.is_edit, 0, false, false, 0, ArrayList())
                    item.isCanReGenerate = true
                    item.keyword = keyword
                    val dataList = arrayListOf(item)
                    if (isFirst) {
                        // 首次获取
                        mSkbContainer.rmbContentData.removeAll { true }
                        mSkbContainer.rmbContentData.addAll(dataList)
                    } else {
                        // 分页获取
                        mSkbContainer.rmbContentData.forEach {
                            it.offset = it.offset + dataList.size
                        }
                        mSkbContainer.rmbContentData.addAll(0, dataList)
                    }
                    MainScope().launch {
                        this@aiGenerateRequest.refreshRmbContent3()
                    }
                    remainVC.show(list.num)
                }
                toasterVC.hide()
            } else {
                toasterVC.showToast("权限不足")
            }
        } catch (e: java.lang.Exception) {
            toasterVC.hide()
            Log.d("aaa", "getRetrykeywordscene异常：$e")
        }
    }
}

fun YiBoInputMethodService.sendPicture(url: String, mode: SendPictureMode) {
    val context = applicationContext
    // Non-members get an alert that opens the VIP page. Members without storage access get the
    // permission explanation. Only a member with access reaches the download in sendPictureReal.
    if (!getSharedPrefs(context).getIsVIP()) {
        // 没开通会员
        common2AlertVC.showAlert("开通VIP可用") {
            launchAppVIPActivity()
        }
    } else {
        if (!PermissionManager.hasStoragePermission()) {
            // 需要获取相册权限
            requestStorePermission()
        } else {
            sendPictureReal(url, mode)
        }
    }
}

fun YiBoInputMethodService.sendPictureFromDisk(url: String, mode: SendPictureMode) {
    // Same member and storage checks as sendPicture, but url is already a local path, so nothing
    // is downloaded.
    val context = applicationContext
    if (!getSharedPrefs(context).getIsVIP()) {
        // 没开通会员
        common2AlertVC.showAlert("开通VIP可用") {
            launchAppVIPActivity()
        }
    } else {
        if (!PermissionManager.hasStoragePermission()) {
            // 需要获取相册权限
            requestStorePermission()
        } else {
            // Direct commits the path into the field. Moments shares it with empty text, and any
            // other mode does nothing.
            when(mode) {
                is SendPictureMode.Direct -> {
                    val path = url
                    commitResultWithoutKeyboard(path)
                }
                is SendPictureMode.Moments -> {
                    val path = url
                    WXAPIManager.shareToWeChatMoments(context, path, "").apply {

                    }
                }
                else -> {
                    // 以后扩展

                }
            }
        }
    }
}

fun YiBoInputMethodService.sendPictureReal(url: String, mode: SendPictureMode) {
    // The image is first saved to the gallery, and the chosen mode only runs once a local path
    // exists; a download error is only logged.
    val context = applicationContext
    val downloader = ImageDownloader(context)
    downloader.downloadImageToGallery(url) { path, error ->
        if (path != null) {
            Log.d("aaa", "下载图片成功:url:${url},path: ${path}")
            // 保证文件可用的情况下，执行对应的逻辑
            when(mode) {
                is SendPictureMode.Direct -> {
                    commitResultWithoutKeyboard(path)
                }
                is SendPictureMode.Moments -> {
                    // For Moments the caption is also put on the clipboard before the share, so it
                    // can be pasted there by hand.
                    val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("", mode.text)
                    // 通过ClipboardManager的setPrimaryClip()方法中传入新建的ClipData，就可以起到剪切板复制的效果
                    cmb.setPrimaryClip(clipData)
                    WXAPIManager.shareToWeChatMoments(context, path, mode.text).apply {

                    }
                }
                else -> {
                    // 后续拓展的情况

                }
            }
        } else {
            Log.d("aaa", "下载图片错误: $error")
        }
    }
}

fun YiBoInputMethodService.shareToWeChatMoments(text: String) {
    val context = this.applicationContext
    // Same member check as the picture helpers; only members reach the text share.
    if (!getSharedPrefs(context).getIsVIP()) {
        // 没开通会员
        common2AlertVC.showAlert("开通VIP可用") {
            launchAppVIPActivity()
        }
    } else {
        WXAPIManager.shareToWeChatMoments(text).apply {

        }
    }
}

fun YiBoInputMethodService.correctionPosition() {
    // Sends a normal "a" key and then KEY_DEL through the service's key handlers, in that order.
    processNormalKey("a", "")
    processFunctionKeys("KEY_DEL", true)
}

fun YiBoInputMethodService.getUserInfo(complete: ((UserInfo) -> Unit)) {
    val context = applicationContext
    // Reads the stored user for the saved user id off the main thread and falls back to an empty
    // UserInfo when none is stored. complete is then called on the main thread through
    // completeUserInfo.
    val userId = getSharedPrefs(context).getUserId()
    GlobalScope.launch {
        val userInfo = AppDatabase.getDatabase(context).userInfoDao().getUserInfo(userId)
        val localUserInfo = userInfo ?: UserInfo()
        MainScope().launch {
            completeUserInfo(complete, localUserInfo)
        }
    }
}

fun YiBoInputMethodService.refreshUserInfo(complete: ((UserInfo) -> Unit)) {
    val request = GetUserInfoRequest()
    val context = applicationContext
    // Fetches the user from the server; only the success path reaches complete, on the main
    // thread, while the failure handler is given no reference to complete.
    request.requestGetInfo(context = context, successHandler = {
        MainScope().launch {
            notifyUserInfo(it, complete)
        }
    }, failsHandler = RefreshUserInfoCallback)
}

fun YiBoInputMethodService.checkShowFirstRMBAlert(): Boolean {
    val context = applicationContext
    // The shown flag is stored as soon as the alert appears, not when it is tapped, so the alert
    // appears once even if dismissed. true means it was shown by this call.
    if (!getSharedPrefs(context).getIsShowedRMBAlert()) {
        // 弹窗
        commonAlertVC.showAlert("请补充【地区】、【昵称】等资料，以定制化此模块话术，如实时天气话术、自我介绍话术等") {
            launchAppUserInfoActivity()
            commonAlertVC.hideAlert()
        }
        // 只弹一次
        getSharedPrefs(context).setIsShowedRMBAlert()
        return true
    }
    return false
}

fun YiBoInputMethodService.requestStorePermission() {
    // Explains the need first; only on confirm does it open PermissionActivity in a new task,
    // since a Service cannot start an activity in its own task.
    commonAlertVC.showAlert("权限申请", "获取访问相册权限，可用于上传图片至本应用，也可用于下载图片、快捷发送手机相册图片") {
        commonAlertVC.hideAlert()
        val intent = Intent(applicationContext, PermissionActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}

fun YiBoInputMethodService.copy(id: Long, type: Int) {
    when (type) {

    }
}

/**
 * Shows the saved skin over the keyboard when it was made for this layout; otherwise the cover
 * stays hidden, as InputModeSwitcher left it.
 */
fun YiBoInputMethodService.checkOrShowSkin(skinType: SkinType) {
    val sp = getSharedPrefs(applicationContext)
    // A missing skin url or stored skin returns early and leaves the cover as it is.
    val url = sp.getSkinUrl() ?: return
    val skin = sp.getSkin(url) ?: return
    if (skin.type != skinType) return
    val coverImage = keyboardCover.findViewById<ImageView>(R.id.keyboard_cover_image)
    // The cover's alpha comes from the skin's depth setting before the image loads, so the keys
    // stay visible under it.
    coverImage.alpha = skin.depthType.alpha
    Glide.with(this).load(skin.img).into(coverImage)
    keyboardCover.visibility = View.VISIBLE
}

/**
 * Shows the first unread notice and marks it read, so each notice shows once.
 */
fun YiBoInputMethodService.checkShowUnreadArticleAlert() {
    val retrofit = TocServiceCreator.create(TocApiIndexService::class.java)
    retrofit.getUserArticleList().enqueue(object : Callback<TocNetBaseResponse<Array<Article>>> {
        override fun onResponse(
            call: Call<TocNetBaseResponse<Array<Article>>>,
            response: Response<TocNetBaseResponse<Array<Article>>>
        ) {
            // Any is_read other than 1 counts as unread, and only the first such notice is shown
            // per call. A missing body or an empty list returns quietly.
            val article = response.body()?.data?.firstOrNull { it.is_read != 1 } ?: return
            // Html.fromHtml turns the HTML body into plain text, and trim drops the surrounding
            // blank lines before it is shown.
            commonAlertVC.showAlert(article.name, Html.fromHtml(article.content).toString().trim())
            // The read mark is sent as soon as the alert is shown, not when the user closes it.
            retrofit.getArticleSave(article.id, article.push_id).enqueue(UnreadArticleAlertCallback())
        }

        override fun onFailure(call: Call<TocNetBaseResponse<Array<Article>>>, t: Throwable) {
            Log.d("YiBoInputMethodService", "获取通知公告失败：${t.localizedMessage}")
        }
    })
}

/**
 * The AI reply tab: switches to the chat keyboard and shows the chat panel, or returns to the
 * keyboard when it is tapped again.
 */
fun YiBoInputMethodService.tapAIGenerated() {
    // keyboardType is read after tapTabChat, so the branch follows the state that call leaves.
    mCandidatesContainer.tapTabChat()
    if (keyboardType == YiBoInputMethodService.CustomInputKeyboardType.CHAT) {
        tabChatV.showChatMode()
    } else {
        tabChatV.exitChatV()
    }
}

/**
 * The action row of the copied-text bar: 智能回复 first, then the actions chosen in the custom
 * tab bar screen. Each action works on the copied text.
 */
fun YiBoInputMethodService.resetTabCopyRV() {
    val rv = superContainer.findViewById<RecyclerView>(R.id.tab_copy_rv)
    // 智能回复 is always first; the user's chosen actions are appended in the order getSectionsForCopy
    // returns them.
    val types = arrayListOf(TabCopyType.HUI_FU)
    CustomTabBarActViewModel.getSectionsForCopy(this).first.forEach { types.add(it.type) }
    rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    rv.adapter = TabCopyAdapter(types, rv, object : TabCopyAdapter.OnItemClick {
        override fun onItemClick(item: TabCopyType) {
            // The copied text is read at tap time, so each action gets what the bar shows then,
            // not what it showed when the row was built.
            val text = pasteTV.text.toString()
            when (item) {
                TabCopyType.ADD -> expandAddSceneAlertVC.showAlert(text)
                TabCopyType.FEN_XI -> expandAlertVC.showAlert(text, 6)
                TabCopyType.HUI_FU -> {
                    mSkbContainer.changeToKeyboardForChat()
                    searchChat(text)
                }
                TabCopyType.SHEN_PING -> expandAlertVC.showAlert(text, 5)
                TabCopyType.FANG_ZHE -> pasteAlertVC.showAlert(text)
            }
        }
    })
}

/**
 * 刷新键盘：drops the cached tab lists, reloads the app config and the user, then rebuilds the
 * tab bar. isReturnKeyboard also switches back to the keyboard tab.
 */
fun YiBoInputMethodService.refreshCache(isReturnKeyboard: Boolean) {
    // The cached tab data is cleared and the tab flags are set first, so each tab reloads on its
    // next open. The config fetch is started but not awaited.
    mSkbContainer.clearTabRMBAllCache()
    YiBoInputMethodService.needCleanCacheAndRefreshWhenTabPicture = true
    YiBoInputMethodService.needCleanCacheWhenTabHeart = true
    YiBoInputMethodService.needCleanCacheWhenTabHat = true
    fetchAndSaveAppConfig(applicationContext)
    // The tab reset, logo refresh and success toast run only after the user info refresh succeeds;
    // when it fails none of them run from here.
    refreshUserInfo {
        getSharedPrefs(applicationContext).setNeedResetKeyboardTab(true)
        if (isReturnKeyboard) {
            mCandidatesContainer.checkResetTabRV()
        } else {
            mCandidatesContainer.checkResetTabRVAndNoTapKeyboard()
        }
        mCandidatesContainer.refreshLogo()
        toasterVC.showToast("刷新成功")
    }
}

/**
 * 扫码枪：a user allowed to scan gets the scanner's messages over MQTT.
 */
fun YiBoInputMethodService.startMqttForUser(userInfo: UserInfo) {
    val authInfo = userInfo.scan_auth_info
    // Connects only when the user may scan and has scan auth info. Null messages are dropped, and
    // each message is handled on the main thread through a new MainScope launch.
    if (userInfo.is_scan && authInfo != null) {
        MQTTManager.connect(applicationContext, authInfo) { message ->
            if (message != null) {
                MainScope().launch {
                    onMqttMessage(message)
                }
            }
        }
    }
}

/**
 * Commits the scanned text to the focused field, then the end symbol chosen in the scanner
 * manager. Nothing is committed while the keyboard is closed.
 */
fun YiBoInputMethodService.onMqttMessage(message: String) {
    // While the keyboard is not showing, a message is dropped, not kept for later.
    if (!MQTTManager.isAppear) return
    // A malformed message is logged and dropped. A JSON null also gives null, and the ?: return
    // stops there. MqttResultTypeToken supplies the type for Gson.
    val result: MQTTResult = try {
        Gson().fromJson<MQTTResult>(message, MqttResultTypeToken().type)
    } catch (e: JsonSyntaxException) {
        Log.d("Mqtt", "消息解析失败：$message")
        null
    } ?: return
    commitResultText(result.content)
    // ENTER sends "\n" through commitResultWithoutKeyboard, while NEWLINE commits it as text
    // through commitResultText.
    when (getSharedPrefs(applicationContext).getScannerEndSymbol()) {
        ScannerEndSymbol.ENTER -> commitResultWithoutKeyboard("\n")
        ScannerEndSymbol.NEWLINE -> commitResultText("\n")
        ScannerEndSymbol.NONE -> {}
    }
}

fun YiBoInputMethodService.launchAppUserInfoActivity() {
    // Same broadcast-then-start pattern, for the user info page.
    val intent = Intent(packageName + IntentUtils.ACTION_NAME_APPINTENT)
    intent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_USERINFO)
    applicationContext.sendBroadcast(intent)
    val intent2 = Intent()
    intent2.setClass(this, MainTabActivity::class.java)
    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent2.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_USERINFO)
    startActivity(intent2)
}

fun YiBoInputMethodService.launchAppCustomBarActivity() {
    // Same broadcast-then-start pattern, for the custom tab bar page.
    val intent = Intent(packageName + IntentUtils.ACTION_NAME_APPINTENT)
    intent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_CUSTOM_BAR)
    applicationContext.sendBroadcast(intent)
    val intent2 = Intent()
    intent2.setClass(this, MainTabActivity::class.java)
    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent2.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_CUSTOM_BAR)
    startActivity(intent2)
}

fun YiBoInputMethodService.launchAppSkinActivity() {
    // Same broadcast-then-start pattern, for the skin page.
    val intent = Intent(packageName + IntentUtils.ACTION_NAME_APPINTENT)
    intent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_SKIN)
    applicationContext.sendBroadcast(intent)
    val intent2 = Intent()
    intent2.setClass(this, MainTabActivity::class.java)
    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent2.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_SKIN)
    startActivity(intent2)
}

/**
 * Opens the notice page id in the app, the id sent as the page param.
 */
fun launchAppNoticeWebViewAct(service: YiBoInputMethodService, id: Long) {
    // A plain function that takes the service as an argument. The notice id goes as a string param
    // in both the broadcast and the activity intent.
    val intent = Intent(service.packageName + IntentUtils.ACTION_NAME_APPINTENT)
    intent.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_WEBVIEW)
    intent.putExtra(IntentUtils.INTENT_EXTRA_PARAM, id.toString())
    service.applicationContext.sendBroadcast(intent)
    val intent2 = Intent()
    intent2.setClass(service, MainTabActivity::class.java)
    intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    intent2.putExtra(IntentUtils.INTENT_EXTRA_PAGE_NAME, IntentUtils.INTENT_EXTRA_PAGE_NAME_WEBVIEW)
    intent2.putExtra(IntentUtils.INTENT_EXTRA_PARAM, id.toString())
    service.startActivity(intent2)
}

/**
 * After a grade refresh the encrypted fruit id and the saved user follow the stored grade, as the
 * app's own grade refresh does.
 */
fun updateGradeDependents(context: Context) {
    // Makes blocking database calls, so it must run off the main thread; refreshGradeInfo runs it
    // in GlobalScope. The fruit id is the AES-encrypted text of the stored grade id. It goes to
    // prefs before the user lookup, so prefs change even when no user row exists, and the function
    // then returns without saving a user.
    val sp = getSharedPrefs(context)
    val fruitId = AESUtils.encrypt(sp.getGradeId().toString())
    sp.setFruitId(fruitId)
    val userDao = AppDatabase.getDatabase(context).userInfoDao()
    val userInfo = userDao.getUserInfo(sp.getUserId()) ?: return
    userInfo.fruit_id = fruitId
    userDao.save(userInfo)
}
