package com.lansanex.xiaoguan.toc.messages

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.lansanex.xiaoguan.toc.account.allowStorage
import com.lansanex.xiaoguan.toc.db.base.AppDatabase
import com.lansanex.xiaoguan.toc.db.entity.IMMessage_Type_Image
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.toc.MainTabActivity
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.views.message.conversation.PrivateChatAct
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebSocketImTest {

    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * 75+92: A writes B in the chat screen; the relay keeps it until B's app starts and B's socket saves it.
     * B's messages tab lists the conversation marked unread, and a tap opens the chat with A.
     */
    @Test
    fun chatMessageReachesTheOtherUserAndTheirMessagesTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val b = signIn(context, stub.server, "13900000002")
        val a = signIn(context, stub.server, "13900000001")
        // the signed-in start opens A's socket, then lists the other users
        startAppAndAgree().use { await { AppState.tabRelationShipViewModel.users.firstOrNull() } }
        val toB = Intent(context, PrivateChatAct::class.java).putExtra("user", Gson().toJson(User(id = b.id)))
        ActivityScenario.launch<PrivateChatAct>(toB).use {
            compose.onNode(hasSetTextAction()).performTextInput("你好")
            compose.onNodeWithText("发送").performClick()
            compose.waitUntil(5000) { compose.shown("你好") }
        }
        // A's copy (the relay's echo) goes, as if B's table were on B's own phone
        val dao = AppDatabase.getDatabase(context).imMessageDao()
        offMain { dao.getMessagess(a.id, b.id).forEach { dao.delete(it) } }

        signIn(context, stub.server, "13900000002")
        ActivityScenario.launch(MainTabActivity::class.java).use { app ->
            compose.waitUntil(5000) { compose.shown("你好") }
            assertEquals(a.id, offMain { dao.getMessagess(b.id, a.id).single() }.c_id)
            assertTrue(AppState.tabConversationListModel.messages.single().hasUnRead)
            compose.onNodeWithText("你好").performClick()
            app.onActivity {
                val chat = shadowOf(it).nextStartedActivity // the latest
                assertEquals(PrivateChatAct::class.java.name, chat.component!!.className)
                assertEquals(a.id, Gson().fromJson(chat.getStringExtra("user"), User::class.java).id)
            }
        }
    }

    /** A picture picked in the chat screen goes to the file store and reaches B as an image message. */
    @Test
    fun pickedPictureReachesTheOtherUser() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val b = signIn(context, stub.server, "13900000002")
        val a = signIn(context, stub.server, "13900000001")
        allowStorage(context)
        // the launcher stays open under the chat, as on a device: it holds the file store client
        val main = startAppAndAgree()
        await { AppState.tabRelationShipViewModel.users.firstOrNull() }
        val photo = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val dao = AppDatabase.getDatabase(context).imMessageDao()
        val toB = Intent(context, PrivateChatAct::class.java).putExtra("user", Gson().toJson(User(id = b.id)))
        ActivityScenario.launch<PrivateChatAct>(toB).use { chat ->
            compose.onNode(hasSetTextAction()).onSiblings().filter(hasClickAction()).onFirst().performClick()
            chat.onActivity {
                val picker = shadowOf(it).nextStartedActivityForResult.intent
                shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            }
            await { offMain { dao.getMessagess(a.id, b.id).singleOrNull() } }
        }
        main.close()
        // A's copy goes, as in the test above
        offMain { dao.getMessagess(a.id, b.id).forEach { dao.delete(it) } }

        signIn(context, stub.server, "13900000002")
        ActivityScenario.launch(MainTabActivity::class.java).use {
            val image = await { offMain { dao.getMessagess(b.id, a.id).singleOrNull() } }
            assertEquals(IMMessage_Type_Image, image.msg_type)
            assertArrayEquals(photo.readBytes(), URL(image.content).readBytes())
        }
    }
}
