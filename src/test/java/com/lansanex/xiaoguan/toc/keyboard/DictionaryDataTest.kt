package com.lansanex.xiaoguan.toc.keyboard

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.lansanex.xiaoguan.toc.App
import com.lansanex.xiaoguan.toc.checkAndUpdateLetters
import com.lansanex.xiaoguan.toc.db.base.AppDatabaseGenerateForEncrypt
import com.lansanex.xiaoguan.toc.db.base.DATABASE_ASSET_NAME
import com.lansanex.xiaoguan.toc.db.base.DATABASE_NAME
import com.lansanex.xiaoguan.toc.db.base.DBUtils
import com.lansanex.xiaoguan.toc.db.base.DBVersion
import com.lansanex.xiaoguan.toc.db.base.InputMethodDatabase
import com.lansanex.xiaoguan.toc.db.base.getDBVersion
import com.lansanex.xiaoguan.toc.db.base.setDBVersion
import com.lansanex.xiaoguan.toc.messages.await
import com.lansanex.xiaoguan.toc.messages.offMain
import com.lansanex.xiaoguan.toc.messages.signIn
import com.lansanex.xiaoguan.toc.messages.startFailingServer
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.utils.KeyboardInputMethod
import com.lansanex.xiaoguan.toc.utils.getLastUpdateTime
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setLastUpdateTime
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DictionaryDataTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var kb: KeyboardHarness? = null

    @After
    fun tearDown() {
        kb?.close()
    }

    /** The keyboard, started after [phone] has signed in and [words] have put words on the server. */
    private fun keyboard(phone: String, words: (TocApiIndexService) -> Unit) = KeyboardHarness(KeyboardInputMethod.CHINESE26) {
        signIn(context, it, phone)
        words(TocServiceCreator.create(TocApiIndexService::class.java))
    }.also { kb = it }

    /** A word only the server knows shows in the cloud bar for its pinyin, again right after a partial choice; a tap commits it. */
    @Test
    fun cloudWordIsOfferedAndCommitted() {
        val kb = keyboard("13800000071") { it.setLexicon(1, "好运来", "haoyunlai", "hyl", "haoyunlai").execute() }
        kb.typeLetters("haoyunlai")
        assertTrue(kb.waitFor { kb.shown(kb.service.mllComposeCloud) })
        kb.tapCandidate("好")
        assertTrue(kb.waitFor { kb.shown(kb.service.mllComposeCloud) })
        assertEquals("好运来", kb.service.mtvComposeCloud.text.toString())
        kb.tap(kb.service.mllComposeCloud)
        assertEquals("好运来", kb.text)
    }

    /** At start the keyboard applies the server's word changes since the last update and stores the new time. */
    @Test
    fun cloudLexiconChangesReachTheLetterTable() {
        val since = System.currentTimeMillis() / 1000 - 100
        val kb = keyboard("13800000072") {
            context.getSharedPrefs().setLastUpdateTime(since)
            it.setLexicon(1, "丁戊", "dingwu", "dw", "dingwu").execute()
            it.setLexicon(3, "丁戊", "dingwu", "dw", "dingwu").execute()
            it.setLexicon(1, "好运来", "haoyunlai", "hyl", "haoyunlai").execute()
            repeat(2) { _ -> it.setLexicon(1, "甲乙丙", "jiayibing", "jyb", "jiayibing").execute() }
        }
        val dao = InputMethodDatabase.getInstance(context).letterDao()
        assertTrue(kb.waitFor { offMain { dao.getLetters("jiayibing", "甲乙丙") }.singleOrNull()?.freq == 2.0 })
        assertEquals(1, offMain { dao.getLetters("haoyunlai", "好运来") }.size)
        assertTrue(offMain { dao.getLetters("dingwu", "丁戊") }.isEmpty())
        assertTrue(context.getSharedPrefs().getLastUpdateTime(context) > since)
    }

    /** An update the server answers with an error keeps the last update time, so those changes come next time. */
    @Test
    fun failedLexiconUpdateKeepsTheLastUpdateTime() {
        val since = System.currentTimeMillis() / 1000 - 100
        val kb = keyboard("13800000073") { context.getSharedPrefs().setLastUpdateTime(since) }
        assertTrue(kb.waitFor { context.getSharedPrefs().getLastUpdateTime(context) > since })
        context.getSharedPrefs().setLastUpdateTime(since)
        val failing = startFailingServer()
        try {
            kb.service.checkAndUpdateLetters()
            assertFalse(kb.waitFor { context.getSharedPrefs().getLastUpdateTime(context) != since })
        } finally {
            failing.stop(0)
            System.setProperty("toc.server", kb.server.baseUrl())
        }
    }

    /** A start after consent replaces an older dictionary with the bundled one and stores its version. */
    @Test
    fun olderDictionaryIsReplacedAtStart() {
        val file = context.getDatabasePath(DATABASE_NAME).apply { parentFile!!.mkdirs() }
        context.assets.open(DATABASE_ASSET_NAME).use { input -> file.outputStream().use { input.copyTo(it) } }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
            assertEquals(1, it.delete("Letter", "letter = ?", arrayOf("你好")))
        }
        val prefs = context.getSharedPrefs()
        prefs.setDBVersion(DBVersion - 1)
        prefs.edit().putBoolean("isPermission", true).apply()
        (context as App).onCreate()
        assertEquals(DBVersion, prefs.getDBVersion())
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT id FROM Letter WHERE letter = ?", arrayOf("你好")).use { assertTrue(it.moveToFirst()) }
        }
        await { prefs.getBoolean("XG_CSV_IMPORT_FINISHED_3", false).takeIf { it } }
    }

    /** The CSV import puts letters1's rows into the database it fills and marks that file done. */
    @Test
    fun csvImportFillsTheDictionary() {
        val dao = AppDatabaseGenerateForEncrypt.getInstance(context).letterDao()
        offMain { dao.deleteById(1) }
        val done = CountDownLatch(1)
        DBUtils.importCSVAll(context, 1) { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("的", offMain { dao.getLetter(1) }?.letter)
        assertTrue(offMain { dao.getCount() } >= 310)
        assertTrue(context.getSharedPrefs().getBoolean("XG_CSV_IMPORT_FINISHED_1", false))
    }
}
