/*
 * Builds a Compose screen for choosing a skin: a top bar with a close button and a small text
 * field, a body from SkinContentLambda, and a depth dialog for the chosen skin. SkinAct hosts
 * SkinContent, which owns the dialog flag and the selected skin and shares the same vm with the
 * top bar and the body. When both the flag and a skin are set, SkinDepthAlert opens. Its OK path
 * stores the depth on the skin and hands the skin to setSkin and setSkinUrl. It then moves focus
 * to the top-bar field through vm.focusRequester and closes the dialog only after preloadImage
 * reports back. SkinGrid lays skins out two per row and calls onLoadMore when the last item
 * scrolls into view.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import coil.compose.rememberAsyncImagePainter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Skin
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setSkin
import com.lansanex.xiaoguan.toc.utils.setSkinUrl

class SkinAct : BaseComponentActivity() {
    
    companion object {
        val TAG = "SkinAct"
    }
    
    /**
     * A plain field rather than a provider-created view model, so every new instance of this
     * activity constructs its own SkinActViewModel and starts with fresh state.
     */
    private var vm = SkinActViewModel()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 禁用系统窗口装饰，以便可以进行自定义边距控制
        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        // Content is drawn edge to edge because of the window setting above; SkinContent's
        // Scaffold uses systemBarsPadding to keep the bars from covering it.
        setContent {
            YiBoInputMethodTheme {
                // Swaps the default indication for NoIndication for every clickable below,
                // including GridItem cells and TabItem.
                CompositionLocalProvider(
                    LocalIndication provides NoIndication
                ) {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The back callback finishes the activity; the download and
                            // right-action callbacks are empty here.
                            SkinContent(vm, { finish() },
                                { },
                                { })
                        }
                    }
                }
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
    }
}

@Composable
fun GridItem(skin: Skin, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5.dp))
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The thumbnail URL has only leading and trailing whitespace trimmed, so spaces inside it
        // stay. The fixed aspect ratio plus FillBounds stretches every thumbnail to the same box,
        // keeping cells in a row equal in height whatever the source image's shape.
        Image(
            painter = rememberAsyncImagePainter(skin.thumbnail.trim()),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2224939f),
            contentScale = ContentScale.FillBounds
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            text = skin.name,
            color = Color.Black,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun SkinContent(
    vm: SkinActViewModel,
    onBackClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onRightClick: () -> Unit
) {
    val context = LocalContext.current

    val keyboardController = LocalSoftwareKeyboardController.current
    // The dialog opens only when this flag and selectedSkinRemember are both set; each is handed
    // to SkinContentLambda so the body can set them.
    val showDialog = remember { mutableStateOf(false) }

    val selectedSkinRemember = remember { mutableStateOf<Skin?>(null) }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        androidx.compose.material3.Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                SkinTopAppBar(
                    vm = vm,
                    title = "皮肤",
                    onBackClick = onBackClick,
                    onDownloadClick = onDownloadClick,
                    onRightClick = onRightClick,
                )
            },
            content = { SkinContentLambda(vm, keyboardController, selectedSkinRemember, showDialog)(it) })
    }
    // Checking both values here is what lets the !! calls below succeed when the alert is first
    // composed.
    if (showDialog.value && selectedSkinRemember.value != null) {
        // On OK, the depth is written onto the Skin object before setSkin gets it, so setSkin
        // receives the new depthType; reversing the order would pass the old depth. The focus
        // request reaches the BasicTextField in SkinTextFieldV, where vm.focusRequester is
        // attached, so that field must be in composition at this point.
        SkinDepthAlert(
            selectedSkinRemember.value!!.img,
            onOKClick = { depth ->
                val currentSkin = selectedSkinRemember.value!!
                Log.d("下载图片", "图片地址：${currentSkin.img}")

                currentSkin.depthType = depth
                setSkin(getSharedPrefs(context), currentSkin.img, currentSkin)
                setSkinUrl(getSharedPrefs(context), currentSkin.img)

                vm.focusRequester.value.requestFocus()
                keyboardController?.show()

                preloadImage(context, currentSkin.img) { success ->
                    if (success) {
                        Log.d("下载图片", "下载成功")
                    } else {
                        Log.d("下载图片", "下载失败")
                    }
                    // The dialog stays open until Glide answers, and closes on success and on
                    // failure alike; Cancel closes it at once without touching the skin.
                    showDialog.value = false
                }
            },
            onCancelClick = {
                showDialog.value = false
            }
        )
    }
    // A null key never changes, so refresh9 runs once when SkinContent enters composition, not on
    // each recomposition, and is cancelled if SkinContent leaves.
    LaunchedEffect(null) {
        vm.refresh9()
    }
}

@Preview(showBackground = true)
@Composable
fun SkinContentPreview() {
}

@Composable
fun SkinGrid(
    skins: List<Skin>,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemClick: (Skin) -> Unit
) {
    val isRefreshing = remember { mutableStateOf(false) }
    val listState = rememberLazyGridState()

    // Load the next page once the last item becomes visible
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the last visible index changes, so onLoadMore fires once
        // per new last index rather than on every scroll frame. With 10 skins, index 9 meets 9 >=
        // 10 - 1 and triggers a load. An empty list has no visible items, so the null index never
        // triggers.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastVisibleIndex ->
                if (lastVisibleIndex != null && lastVisibleIndex >= skins.size - 1) {
                    onLoadMore()
                }
            }
    }

    // The two padding calls add up to 20dp left and right, 10dp top and 20dp bottom. On a
    // 360dp-wide screen each column is then (360 - 40 - 20) / 2 = 150dp wide.
    LazyVerticalGrid(
        state = listState,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 20.dp),
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(0.dp),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        content = {
            items(skins) { skin ->
                GridItem(
                    skin = skin,
                    onClick = { onItemClick(skin) }
                )
            }
        },
    )
}

@Composable
fun SkinTextFieldV(vm: SkinActViewModel) {
    // imePadding lifts this row above the soft keyboard when it is shown, which SkinContent does
    // after a skin is confirmed.
    Row(
        modifier = Modifier
            .imePadding()
            .width(100.dp)
            // 输入框以外的整行rgb
            .background(Color(0xFFF5F5F5))
            .padding(
                horizontal = 8.dp,
                vertical = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .border(3.dp, Color.White),
            contentAlignment = Alignment.Center
        ) {
            // Text is read from and written straight back to vm.inputText, so any other reader of
            // that property sees each keystroke. The focusRequester here is the one SkinContent
            // uses after OK.
            BasicTextField(
                value = vm.inputText,
                onValueChange = { newText ->
                    vm.inputText = newText
                },
                modifier = Modifier
                    .focusRequester(vm.focusRequester.value)
                    .border(3.dp, Color.White)
                    .heightIn(min = 30.dp, max = 30.dp)
                    .width(100.dp)
                    .padding(
                        horizontal = 10.dp,
                        vertical = 0.dp
                    ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.Center) {
                        // The placeholder shows only while the input is empty and sits in the same
                        // Box as innerTextField, so the cursor is still drawn over it.
                        if (vm.inputText.isEmpty()) {
                            Text(
                                text = "测试皮肤",
                                style = TextStyle(color = Color.Gray),
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SkinTopAppBar(
    vm: SkinActViewModel,
    title: String = "皮肤",
    showBack: Boolean = true,
    onBackClick: (() -> Unit)? = null,
    onDownloadClick: () -> Unit,
    onRightClick: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    val keyboardController = LocalSoftwareKeyboardController.current

    // The container colour and the icon colour come from the theme values, but the title Text
    // below sets its own colour, which overrides titleContentColor.
    val topBarBG = com.lansanex.xiaoguan.toc.theme.topBarBG
    val topBarTitleColor = com.lansanex.xiaoguan.toc.theme.topBarTitleColor

    CenterAlignedTopAppBar(
        title = {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        },
        modifier = Modifier.height(40.dp),
        navigationIcon = {
            if (showBack) {
                // Press order: show the keyboard, show the toast, then navigate. SkinContent
                // always passes a non-null onBackClick, so from this screen the button finishes
                // the activity; intentToMain runs only for callers that pass null.
                IconButton(
                    onClick = {

                        keyboardController?.show()

                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()

                        if (onBackClick != null) {
                            onBackClick()
                        } else {
                            vm.intentToMain(context)
                        }
                    }
                ) {
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color(0xFF212121)
                    )
                }
            }
        },
        /* 功能按钮区 */
        actions = {
            SkinTextFieldV(vm = vm)
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = topBarBG,
            titleContentColor = topBarTitleColor,
            navigationIconContentColor = topBarTitleColor,
        ),
    )
}

@Composable
fun TabItem(text: String, selected: Boolean, onClick: () -> Unit) {
    // A selected tab gets a tinted background and orange text; an unselected one has a transparent
    // background and black text.
    val backgroundColor = if (selected) Color(0xFFFBF2E3) else Color.Transparent
    val textColor = if (selected) Color(0xFFDF7D4D) else Color.Black

    // The first padding is outer spacing between tabs, outside the clip. The second padding comes
    // after the background, so the tinted area covers the text plus 8dp by 5dp.
    Box(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 5.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp
        )
    }
}

/**
 * Loads the URL as a Bitmap and drops the result, so the only effects are the callback and
 * whatever Glide keeps in its caches for later loads of the same URL. Glide.with(context) ties the
 * request to that context's lifecycle.
 */
fun preloadImage(context: Context, url: String, callback: (Boolean) -> Unit) {
    Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                callback(true)
            }

            // Nothing is kept from onResourceReady, so there is nothing to release here. If the
            // request is cleared before it finishes, neither callback runs.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                callback(false)
            }
        })
}

fun String.trimAllWhitespace(): String {
    // Removes every whitespace run, not just the ends, so " a b\n" becomes "ab". GridItem instead
    // uses trim, which keeps inner spaces.
    return replace(Regex("\\s+"), "")
}
