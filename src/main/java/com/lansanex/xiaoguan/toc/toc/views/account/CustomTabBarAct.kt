/*
 * Shows a settings screen where the user arranges tab entries in two lists per section: an upper
 * list whose rows can be removed or moved up and down, and a lower list whose rows can be added
 * back to the upper one. CustomTabBarAct owns a CustomTabBarActViewModel and hands it, with a back
 * callback and a save callback, to CustomTabBarContent. CustomTabBarContent builds the top bar and
 * content slot and loads the view model from shared preferences once. The contentCopy,
 * contentInput and contentTab functions edit the view model's lists in place through click
 * callbacks on the row composables, and nothing is persisted until the save callback runs. Saving
 * writes the view model to shared preferences, raises three reset flags, shows a toast and closes
 * the screen one second later.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.topBarBG
import com.lansanex.xiaoguan.toc.theme.topBarTitleColor
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.getIsLaunchedVIPAct
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setIsLaunchedVIPAct
import com.lansanex.xiaoguan.toc.utils.setNeedResetCopyTab
import com.lansanex.xiaoguan.toc.utils.setNeedResetInputTab
import com.lansanex.xiaoguan.toc.utils.setNeedResetKeyboardTab
import com.lansanex.xiaoguan.toc.utils.showToast
import com.lansanex.xiaoguan.toc.view.KeyboardTabType
import java.util.Timer
import kotlin.concurrent.schedule
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Holds the view model for the life of this activity instance and turns the top bar's back and
 * right-button clicks into navigation or saving.
 */
class CustomTabBarAct : BaseComponentActivity() {
    /**
     * Built with a plain constructor call rather than a ViewModel provider, so each new activity
     * instance, including one recreated after a configuration change, starts with a fresh object
     * and reloads it from preferences; unsaved edits do not survive recreation.
     */
    private var vm = CustomTabBarActViewModel()

    companion object {
        val TAG = "CustomTabBarAct"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars; the Scaffold in
        // CustomTabBarContent adds systemBarsPadding so its content is still inset from them.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            YiBoInputMethodTheme {
                // Disable the click ripple for everything in this screen
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    // Fills the window with the theme background so no area is left unpainted
                    // behind the scaffold.
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The first lambda becomes onBackClick and the second becomes
                            // onRightClick in CustomTabBarContent, so the top bar's right action
                            // is what saves.
                            CustomTabBarContent(vm, { exitToVipPage(this@CustomTabBarAct) },
                                { saveSettings(this@CustomTabBarAct) })
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base class; the screen's data is loaded by the LaunchedEffect in
     * CustomTabBarContent, not here.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * The view model is persisted before the three reset flags are set to true, so the prefs
     * already hold the new order when the flags are raised. The toast shows at once, and the
     * screen stays open for a further second.
     */
    private fun saveSettings(act: CustomTabBarAct) {
        vm.saveToSharedPreferenceData(act)
        act.getSharedPrefs().setNeedResetKeyboardTab(true)
        act.getSharedPrefs().setNeedResetCopyTab(true)
        act.getSharedPrefs().setNeedResetInputTab(true)
        act.showToast("保存成功")

        // Close the screen one second after saving
        GlobalScope.launch {
            // The coroutine only creates the timer; the one-shot task then runs on the Timer's own
            // background thread after 1000 ms.
            val timer = Timer()
            timer.schedule(1000) {
                // Cancelling from inside the one-shot task ends the timer thread. Without it, that
                // non-daemon thread would stay alive waiting for more tasks.
                timer.cancel()
                // finish() is sent to the main dispatcher through MainScope because the TimerTask
                // body runs on the timer thread, not the UI thread.
                MainScope().launch {
                    act.finish()
                }
            }
        }
    }

    private fun exitToVipPage(act: CustomTabBarAct) {
        // Show the VIP page only the first time the user leaves this screen
        if (!act.applicationContext.getSharedPrefs().getIsLaunchedVIPAct()) {
            // Starts VIPActivity on top of this activity, and this activity is then finished below
            // it.
            val intent = Intent(act, VIPActivity::class.java)
            act.startActivity(intent)
            // The flag is written right after launching, so every later back press from this
            // screen skips the VIP page and only finishes.
            act.applicationContext.getSharedPrefs().setIsLaunchedVIPAct()
        }
        // Runs in both branches, so back always closes this screen whether or not the VIP page was
        // opened.
        act.finish()
    }
}

/**
 * Lays out the scaffold for the screen and starts the one-time load of the view model from
 * preferences. The two callbacks are passed through unchanged to the top bar.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun CustomTabBarContent(
    vm: CustomTabBarActViewModel,
    onBackClick: () -> Unit,
    onRightClick: () -> Unit
) {
    // 获取当前 Context
    val context = LocalContext.current

    // Full-size container anchored at the top start, matching the activity's own Box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // systemBarsPadding keeps the top bar and content clear of the system bars, because the
        // activity turned off decor fitting.
        Scaffold(
            modifier = Modifier
                .systemBarsPadding(),
            topBar = {
                CustomTabBarTopAppBar(
                    vm,
                    "定制特色化功能",
                    onBackClick = onBackClick,
                    onRightClick = onRightClick
                )
            },
            content = { CustomTabBarContentSlot(vm)(it) },
        )
    }

    // The key is the constant null, so the effect starts once when this composable enters
    // composition and is not restarted on recomposition. It runs after the first composition, so
    // the first frame shows whatever the view model held before loading.
    LaunchedEffect(null) {
        vm.initSharedPreferenceData(context)
    }
}


@Preview(showBackground = true)
@Composable
fun CustomTabBarContentPreview() {

}

/**
 * Centered title bar fixed at 40dp high. The navigation icon and the actions each come from a
 * helper that returns a composable lambda, which is invoked in place. Back and right clicks are
 * nullable and are forwarded as given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomTabBarTopAppBar(
    vm: CustomTabBarActViewModel,
    title: String,
    showBackButton: Boolean = true,
    onBackClick: (() -> Unit)? = null,
    onRightClick: (() -> Unit)? = null
) {
    CenterAlignedTopAppBar(
        title = {
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                // fillMaxWidth combined with TextAlign.Center centers the title across the full
                // title slot rather than only within the text's own width.
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        },
        modifier = Modifier.height(40.dp),
        navigationIcon = {
            CustomTabBarTopAppBarContent(showBackButton, onBackClick)()
        },
        actions = {
            CustomTabBarTopAppBarActions(onRightClick)(this)
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = topBarBG,
            navigationIconContentColor = topBarTitleColor,
            titleContentColor = topBarTitleColor
        )
    )
}

/**
 * Draws one tab row. The left icon is a minus when isRemovable is true, which here marks a row in
 * the upper list, and a plus otherwise. Next come the tab icon and the text, and on the right are
 * up and down arrows, which appear only for removable rows. Any callback left null makes its click
 * do nothing because of ?.invoke.
 */
@Composable
fun SectionListItem(
    item: SectionItem,
    onAddClick: (() -> Unit)? = null,
    onRemoveClick: (() -> Unit)? = null,
    onMoveUpClick: (() -> Unit)? = null,
    onMoveDownClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top, // 顶部对齐
        horizontalAlignment = Alignment.Start
    ) {

        // 内容行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 图标
                if (item.isRemovable) {
                    // For a KEYBOARD item the minus is made fully transparent and its click is
                    // disabled, so that tab can never be moved out of the upper list. It still
                    // takes its 24dp, which keeps its icon and text in line with the other rows.
                    Image(
                        painter = painterResource(R.drawable.icon_minus),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(enabled = item.type != KeyboardTabType.KEYBOARD) { onRemoveClick?.invoke() }
                            .size(24.dp)
                            .alpha(if (item.type== KeyboardTabType.KEYBOARD )0f else 1f)
                    )
                } else {
                    // Plus icon for a lower-list row; tapping it calls onAddClick, which the
                    // caller uses to move the item up into the upper list.
                    Image(
                        painter = painterResource(R.drawable.icon_add),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { onAddClick?.invoke() }
                            .size(24.dp)
                    )
                }
                // 图标
                Image(
                    painter = painterResource(item.icon),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                )
                // 文字
                Text(
                    text = item.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // weight(1f) takes all remaining row width, pushing the arrows to the end edge
            // whatever the text length.
            Spacer(modifier = Modifier.weight(1f))

            if (item.isRemovable) {
                // 上箭头
                Image(
                    painter = painterResource(R.drawable.icon_up),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onMoveUpClick?.invoke() }
                        .size(24.dp)
                )

                // Fixed 10dp gap between the up and down arrows.
                Spacer(modifier = Modifier.width(10.dp))

                // 下箭头
                Image(
                    painter = painterResource(R.drawable.icon_down),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onMoveDownClick?.invoke() }
                        .size(24.dp)
                )
            }

        }
        // The divider starts 20dp in from the start edge and runs to the end, drawn under every
        // row including the last.
        Divider(
            modifier = Modifier
                .padding(start = 20.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(), // 顶着Item两边
            thickness = 0.5.dp,
            color = Color.LightGray
        )
    }
}

/**
 * Same row layout as SectionListItem, but for copy items: it draws no tab icon and has no KEYBOARD
 * exception, so every removable row shows a working minus.
 */
@Composable
fun SectionListItemCopy(
    item: SectionItemForCopy,
    onAddClick: (() -> Unit)? = null,
    onRemoveClick: (() -> Unit)? = null,
    onMoveUpClick: (() -> Unit)? = null,
    onMoveDownClick: (() -> Unit)? = null
) {
    // Column holds the content row and its divider, stacked from the top.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top, // 顶部对齐
        horizontalAlignment = Alignment.Start
    ) {

        // 内容行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 图标
                if (item.isRemovable) {
                    Image(
                        painter = painterResource(R.drawable.icon_minus),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { onRemoveClick?.invoke() }
                            .size(24.dp)
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.icon_add),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { onAddClick?.invoke() }
                            .size(24.dp)
                    )
                }

                // 文字
                Text(
                    text = item.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            if (item.isRemovable) {
                // 上箭头
                Image(
                    painter = painterResource(R.drawable.icon_up),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onMoveUpClick?.invoke() }
                        .size(24.dp)
                )

                Spacer(modifier = Modifier.width(10.dp))

                // 下箭头
                Image(
                    painter = painterResource(R.drawable.icon_down),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onMoveDownClick?.invoke() }
                        .size(24.dp)
                )
            }

        }
        Divider(
            modifier = Modifier
                .padding(start = 20.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(), // 顶着Item两边
            thickness = 0.5.dp,
            color = Color.LightGray
        )
    }
}
/**
 * Same row layout as SectionListItemCopy, but for input items: a plus or minus, the text, and
 * arrows only on removable rows.
 */
@Composable
fun SectionListItemInput(
    item: SectionItemForInput,
    onAddClick: (() -> Unit)? = null,
    onRemoveClick: (() -> Unit)? = null,
    onMoveUpClick: (() -> Unit)? = null,
    onMoveDownClick: (() -> Unit)? = null
) {
    // Column holds the content row and its divider, stacked from the top.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top, // 顶部对齐
        horizontalAlignment = Alignment.Start
    ) {

        // 内容行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 图标
                if (item.isRemovable) {
                    Image(
                        painter = painterResource(R.drawable.icon_minus),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { onRemoveClick?.invoke() }
                            .size(24.dp)
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.icon_add),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable { onAddClick?.invoke() }
                            .size(24.dp)
                    )
                }

                // 文字
                Text(
                    text = item.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            if (item.isRemovable) {
                // 上箭头
                Image(
                    painter = painterResource(R.drawable.icon_up),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onMoveUpClick?.invoke() }
                        .size(24.dp)
                )

                Spacer(modifier = Modifier.width(10.dp))

                // 下箭头
                Image(
                    painter = painterResource(R.drawable.icon_down),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable { onMoveDownClick?.invoke() }
                        .size(24.dp)
                )
            }

        }
        Divider(
            modifier = Modifier
                .padding(start = 20.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth(), // 顶着Item两边
            thickness = 0.5.dp,
            color = Color.LightGray
        )
    }
}


// 主界面
@Composable
fun contentCopy(vm: CustomTabBarActViewModel) {
    // 获取当前 Context
    val context = LocalContext.current
    // 页面布局逻辑
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top, // 顶部对齐
        horizontalAlignment = Alignment.Start
    ) {
        // 第一段标题
        Text(
            text = vm.title1,
            modifier = Modifier
                .background(Color.LightGray)
                .fillMaxWidth()
                .padding(10.dp),
            color = Color.Black,
            fontSize = 14.sp
        )

        // 第一段内容
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top, // 内容顶部对齐
            horizontalAlignment = Alignment.Start
        ) {
            // The list is only read while composing; the callbacks change it later on click, so
            // the iteration itself is never modified while it runs. Removing sets isRemovable to
            // false before appending to copySection2, so the row is drawn there with a plus.
            vm.copySection1.forEach { item ->
                SectionListItemCopy(
                    item = item,
                    // 移动至第二段
                    onRemoveClick = {
                        item.isRemovable = false
                        vm.copySection2.add(item)
                        vm.copySection1.remove(item)
                    },
                    // 上移
                    onMoveUpClick = {
                        val index = vm.copySection1.indexOf(item)
                        if (index > 0) { // 确保当前选项不是第一个
                            // Swaps the item with the one before it; indexOf finds the first
                            // element equal to item. Example: [A, B, C] with up on B gives index
                            // 1, tmpItem = A, list[0] = B, list[1] = A, which yields [B, A, C]. On
                            // the first row the guard leaves the list as it is.
                            val tmpItem = vm.copySection1[index - 1]
                            vm.copySection1[index - 1] = vm.copySection1[index]
                            vm.copySection1[index] = tmpItem
                        }
                    },
                    // 下移
                    onMoveDownClick = {
                        val index = vm.copySection1.indexOf(item)
                        if (index < vm.copySection1.size - 1) { // 确保当前选项不是最后一个
                            // Mirror swap with the next element; for [A, B, C], down on B gives
                            // [A, C, B]. The size - 1 bound leaves the last row unchanged.
                            val tmpItem = vm.copySection1[index + 1]
                            vm.copySection1[index + 1] = vm.copySection1[index]
                            vm.copySection1[index] = tmpItem
                        }
                    }
                )
            }
        }

        // 第二段标题
        Text(
            text = vm.title2,
            modifier = Modifier
                .background(Color.LightGray)
                .fillMaxWidth()
                .padding(10.dp),
            color = Color.Black,
            fontSize = 14.sp
        )

        // 第二段内容
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top, // 内容顶部对齐
            horizontalAlignment = Alignment.Start
        ) {
            // Re-added items are appended, so they land at the bottom of copySection1 and need the
            // arrows to be moved higher. isRemovable is set to true so the row shows a minus and
            // arrows there.
            vm.copySection2.forEach { item ->
                SectionListItemCopy(
                    item = item,
                    // 移动至第一段
                    onAddClick = {
                        item.isRemovable = true
                        vm.copySection1.add(item)
                        vm.copySection2.remove(item)
                    }
                )
            }
        }
    }
}

// 主界面
@Composable
fun contentInput(vm: CustomTabBarActViewModel) {
    // 获取当前 Context
    val context = LocalContext.current
    // 页面布局逻辑
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top, // 顶部对齐
        horizontalAlignment = Alignment.Start
    ) {
        // 第一段标题
        Text(
            text = vm.title1,
            modifier = Modifier
                .background(Color.LightGray)
                .fillMaxWidth()
                .padding(10.dp),
            color = Color.Black,
            fontSize = 14.sp
        )

        // 第一段内容
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top, // 内容顶部对齐
            horizontalAlignment = Alignment.Start
        ) {
            // Same move-between-lists logic as the copy sections, applied to inputSection1 and
            // inputSection2; the section headers reuse vm.title1 and vm.title2.
            vm.inputSection1.forEach { item ->
                SectionListItemInput(
                    item = item,
                    // 移动至第二段
                    onRemoveClick = {
                        item.isRemovable = false
                        vm.inputSection2.add(item)
                        vm.inputSection1.remove(item)
                    },
                    // 上移
                    onMoveUpClick = {
                        val index = vm.inputSection1.indexOf(item)
                        if (index > 0) { // 确保当前选项不是第一个
                            // Swap with the previous entry; for [A, B] with up on B, the result is
                            // [B, A]. Index 0 is skipped by the guard.
                            val tmpItem = vm.inputSection1[index - 1]
                            vm.inputSection1[index - 1] = vm.inputSection1[index]
                            vm.inputSection1[index] = tmpItem
                        }
                    },
                    // 下移
                    onMoveDownClick = {
                        val index = vm.inputSection1.indexOf(item)
                        if (index < vm.inputSection1.size - 1) { // 确保当前选项不是最后一个
                            // Swap with the next entry; for [A, B] with down on A, the result is
                            // [B, A]. The last index is skipped by the guard.
                            val tmpItem = vm.inputSection1[index + 1]
                            vm.inputSection1[index + 1] = vm.inputSection1[index]
                            vm.inputSection1[index] = tmpItem
                        }
                    }
                )
            }
        }

        // 第二段标题
        Text(
            text = vm.title2,
            modifier = Modifier
                .background(Color.LightGray)
                .fillMaxWidth()
                .padding(10.dp),
            color = Color.Black,
            fontSize = 14.sp
        )

        // 第二段内容
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top, // 内容顶部对齐
            horizontalAlignment = Alignment.Start
        ) {
            // Appends to the end of inputSection1 and flips isRemovable, so the row gains a minus
            // and arrows.
            vm.inputSection2.forEach { item ->
                SectionListItemInput(
                    item = item,
                    // 移动至第一段
                    onAddClick = {
                        item.isRemovable = true
                        vm.inputSection1.add(item)
                        vm.inputSection2.remove(item)
                    }
                )
            }
        }
    }
}

/**
 * Tab version of the two-list editor using vm.section1 and vm.section2 with SectionListItem rows,
 * which also draw each tab's icon. Unlike the copy and input editors, it will not let the upper
 * list shrink below four entries.
 */
@Composable
fun contentTab(vm: CustomTabBarActViewModel) {
    // 获取当前 Context
    val context = LocalContext.current

    // 页面布局逻辑
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top, // 顶部对齐
        horizontalAlignment = Alignment.Start
    ) {
        // 第一段标题
        Text(
            text = vm.title1,
            modifier = Modifier
                .background(Color.LightGray)
                .fillMaxWidth()
                .padding(10.dp),
            color = Color.Black,
            fontSize = 14.sp
        )

        // 第一段内容
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top, // 内容顶部对齐
            horizontalAlignment = Alignment.Start
        ) {
            // Removal is checked against the current section1 size. With 5 entries a removal
            // leaves 4; with 4 entries the toast shows and nothing moves. The upper list therefore
            // never drops below 4 through this screen.
            vm.section1.forEach { item ->
                SectionListItem(
                    item = item,
                    // 移动至第二段
                    onRemoveClick = {
                        // 在移动到第二段之前，检查第一段中是否剩余至少 4 个选项
                        if (vm.section1.size <= 4) {
                            // 显示提示信息
                            showToast(context, "至少保留4个选项")
                        } else {
                            // The flag is flipped first so the item is drawn with a plus once it
                            // sits in section2.
                            item.isRemovable = false
                            vm.section2.add(item)
                            vm.section1.remove(item)
                        }
                    },
                    // 上移
                    onMoveUpClick = {
                        val index = vm.section1.indexOf(item)
                        if (index > 0) { // 确保当前选项不是第一个
                            // Swap with the previous entry; for [K, A, B] with up on A, the result
                            // is [A, K, B]. A KEYBOARD item can still be reordered even though it
                            // cannot be removed.
                            val tmpItem = vm.section1[index - 1]
                            vm.section1[index - 1] = vm.section1[index]
                            vm.section1[index] = tmpItem
                        }
                    },
                    // 下移
                    onMoveDownClick = {
                        val index = vm.section1.indexOf(item)
                        if (index < vm.section1.size - 1) { // 确保当前选项不是最后一个
                            // Swap with the next entry; the bound stops the last item from moving
                            // past the end.
                            val tmpItem = vm.section1[index + 1]
                            vm.section1[index + 1] = vm.section1[index]
                            vm.section1[index] = tmpItem
                        }
                    }
                )
            }
        }

        // 第二段标题
        Text(
            text = vm.title2,
            modifier = Modifier
                .background(Color.LightGray)
                .fillMaxWidth()
                .padding(10.dp),
            color = Color.Black,
            fontSize = 14.sp
        )

        // 第二段内容
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top, // 内容顶部对齐
            horizontalAlignment = Alignment.Start
        ) {
            // No remove or arrow callbacks are passed here, so rows in this list can only be added
            // back; they go to the end of section1 with no size limit on adding.
            vm.section2.forEach { item ->
                SectionListItem(
                    item = item,
                    // 移动至第一段
                    onAddClick = {
                        item.isRemovable = true
                        vm.section1.add(item)
                        vm.section2.remove(item)
                    }
                )
            }
        }
    }
}
