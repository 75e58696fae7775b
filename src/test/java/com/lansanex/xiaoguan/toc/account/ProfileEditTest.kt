package com.lansanex.xiaoguan.toc.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import com.lansanex.xiaoguan.toc.db.entity.UserInfo
import com.lansanex.xiaoguan.toc.messages.signIn
import com.lansanex.xiaoguan.toc.messages.startAppAndAgree
import com.lansanex.xiaoguan.toc.net.retrofit.toc.request.GetUserInfoRequest
import com.lansanex.xiaoguan.toc.toc.views.account.UserInfoActivity
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ProfileEditTest : AccountTestBase() {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The start opens the editor for an incomplete profile; the nickname and a picked avatar (uploaded) are saved and read back. */
    @Test
    fun incompleteProfileOpensTheEditorAndTheSavedNicknameAndAvatarReadBack() {
        val id = signIn(context, server, "13800000066").id
        val screen = openEditor()

        compose.onNode(field("请输入昵称")).performTextInput("张三")
        // The field itself lays out the typed text, where its caret and selection are drawn.
        val layouts = mutableListOf<TextLayoutResult>()
        compose.onNode(hasSetTextAction() and hasText("张三")).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        assertEquals("张三", layouts.single().layoutInput.text.text)
        val face = File(context.cacheDir, "face.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        pickAvatar(screen, face)
        compose.onNodeWithText("保存").performClick()
        waitFor("the saved nickname") { savedUser(id)?.nickname == "张三" }

        var back: UserInfo? = null
        GetUserInfoRequest().requestGetInfo(context = context, failsHandler = {}, successHandler = { back = it })
        waitFor("the profile read back") { back != null }
        assertEquals("张三", back!!.nickname)
        assertArrayEquals(face.readBytes(), URL(back!!.head_img).readBytes())
    }

    /** A picked file that isn't an image leaves the default avatar, and the editor stays up (real decoding: native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedFileThatIsNotAnImageKeepsTheEditor() {
        signIn(context, server, "13800000075")
        val screen = openEditor()

        pickAvatar(screen, File(context.cacheDir, "note.txt").apply { writeText("not an image") })
        compose.onNodeWithText("保存").assertExists()
    }

    /** Storage allowed, the app started and agreed to; the editor it opens for the signed-in, incomplete profile. */
    private fun openEditor(): ActivityScenario<UserInfoActivity> {
        allowStorage(context)
        var editor: Intent? = null
        startAppAndAgree().onActivity { main -> waitFor("the editor") { shadowOf(main).nextStartedActivity?.also { editor = it } != null } }
        return ActivityScenario.launch(editor!!)
    }

    /** Taps the avatar and answers its picker with [file]. */
    private fun pickAvatar(screen: ActivityScenario<UserInfoActivity>, file: File) {
        compose.onNodeWithText("头像").onSiblings().filter(hasClickAction()).onFirst().performClick()
        screen.onActivity {
            val picker = shadowOf(it).nextStartedActivityForResult.intent
            shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }
}
