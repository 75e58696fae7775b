/*
 * Shows an income screen: the activity hosts IncomeContent inside a Compose theme, with
 * edge-to-edge drawing and a transparent status bar, and hands it a view-model object and a back
 * callback that finishes the activity. On first composition IncomeContent launches vm.refresh().
 * It then lays out a background image, a transparent top bar, a card whose totals are read from
 * AppState, and a rules section that shows the first entry of vm.content. Taps go to three private
 * helpers: one copies a fixed contact id, one fetches a share link over Retrofit and copies it,
 * and one opens InvitationRecordAct. The dashed dividers are classic Views, styled by dashedBorder
 * and embedded through AndroidView.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.ShareUrl
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryBlueColor
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the income screen, and holds the object passed to IncomeContent for as long as this
 * activity instance lives.
 */
class IncomeActivity : BaseComponentActivity() {
    companion object {
        val TAG = "IncomeActivity"
    }

    /**
     * A new instance is built with each activity instance, so recreating the activity (for example
     * on rotation) starts from a fresh one, and the LaunchedEffect in IncomeContent runs refresh
     * on it again.
     */
    private var vm = IncomeActVM()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off system-window fitting lets content draw under the status and navigation
        // bars. The Scaffold below adds systemBarsPadding to get its insets back, while the
        // background image, which sits outside the Scaffold, still reaches the top edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            YiBoInputMethodTheme {
                // SideEffect runs after every successful composition, so the transparent bar
                // colour and dark icons are applied again each time this content recomposes, not
                // just once.
                rememberSystemUiController().apply {
                    SideEffect {
                        setStatusBarColor(
                            color = Color.Transparent,
                            darkIcons = true
                        )
                    }
                }
                // Clickable elements below read LocalIndication, so the withdraw text and the
                // invitation-record row use NoIndication instead of the theme default.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The back arrow in the top bar calls this lambda, which finishes the
                            // activity rather than navigating inside Compose.
                            IncomeContent(vm) {this@IncomeActivity.finish()}
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a horizontal dashed line by embedding a plain View whose background is the drawable from
 * dashedBorder. Both parameters are in dp and default to a 1dp dash with a 1dp gap.
 */
@Composable
fun DashedDividerView(
    dashWidth: Float = 1f,
    dashGap: Float = 1f,
) {
    // The factory is remembered per (dashWidth, dashGap) pair. AndroidView calls its factory only
    // when it first creates the View, so a new pair produces a new lambda but does not rebuild an
    // existing View.
    val factory: (Context) -> View = remember(dashWidth, dashGap) {
        { ctx ->
            View(ctx).apply {
                background = dashedBorder(ctx, dashWidth, dashGap)
                // -1 is MATCH_PARENT, so the View asks for the full width and one pixel of height.
                layoutParams = ViewGroup.LayoutParams(-1, 1)
            }
        }
    }

    // The update block does nothing, so nothing is pushed to the View after creation. Any later
    // change in dash size has no effect on a View that already exists.
    val update: (View) -> Unit = remember { { view -> } }

    AndroidView(factory = factory, update = update)
}

/**
 * Builds the whole income page. The outer Box stacks the header image under a transparent
 * Scaffold, so the image shows through the top bar and the top of the card area.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun IncomeContent(
    vm: IncomeActVM,
    onBackClick: () -> Unit
) {

    // A constant key makes this effect start once when IncomeContent enters composition and stop
    // if it leaves. Recompositions do not restart it.
    LaunchedEffect(null) {
        vm.refresh()
    }

    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFF5F5F5))) {

        // The image is a fixed 230dp tall and stretched with FillBounds to the full width, so its
        // aspect ratio changes on screens of different widths.
        Image(
            bitmap = ImageBitmap.imageResource(R.drawable.income_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(230.dp),
            contentScale = ContentScale.FillBounds
        )

        // The top bar has an empty title and a transparent container. Its action text (withdraw)
        // does not start a withdrawal: it calls copyCustomerWeChat, which copies a contact id and
        // tells the user how to apply.
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                CenterAlignedTopAppBar(
                    title = { },
                    modifier = Modifier.background(Color.Transparent),
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        Text(
                            text = "提现",
                            modifier = Modifier
                                .clickable { copyCustomerWeChat(context, clipboardManager) }
                                .padding(8.dp),
                            color = Color(0xFF3A3A3A),
                            fontSize = 14.sp
                        )
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = Color.Transparent,
                        navigationIconContentColor = Color(0xFF3A3A3A),
                        titleContentColor = Color(0xFF3A3A3A)
                    )
                )
            },
            containerColor = Color.Transparent
        ) { contentPadding ->  // 正确获取 contentPadding
            Box(modifier = Modifier
                .padding(contentPadding),  // 应用 contentPadding（关键！）
                contentAlignment = Alignment.TopCenter) {
                // The grey background here matches the outer Box, so the white card and the rules
                // section appear as separate blocks on the same grey page.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 20.dp)
                        .background(Color(0xFFF5F5F5)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .height(200.dp)
                            .background(Color(0xFFFFFFFF)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The header row centres the title by balancing two side elements of equal
                        // size around a weighted Text.
                        Row(
                            modifier = Modifier.padding(start = 5.dp, top = 18.dp, end = 5.dp, bottom = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This copy of the invitation-record row is fully transparent and has
                            // no click handler. It only takes up the same width as the visible row
                            // on the right, so the weighted title is centred in the card. Without
                            // it, the title's centre would shift right by half that row's width.
                            Row(
                                modifier = Modifier
                                    .alpha(0f),
                                horizontalArrangement = Arrangement.spacedBy(4.5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    bitmap = ImageBitmap.imageResource(R.drawable.person_add),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp, 12.dp)
                                )
                                Text(
                                    "邀请记录",
                                    color = Color(0xFF999999),
                                    fontSize = 13.sp
                                )
                            }
                            // weight(1f) gives the title all the space left between the two side
                            // rows, and textAlign centres the text inside that space.
                            Text(
                                "累计收入(元)",
                                modifier = Modifier.weight(1f),
                                color = Color(0xFF333333),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            // Only this visible copy of the row is clickable, and it opens the
                            // invitation record screen.
                            Row(
                                modifier = Modifier
                                    .clickable { openInvitationRecord(context) },
                                horizontalArrangement = Arrangement.spacedBy(4.5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    bitmap = ImageBitmap.imageResource(R.drawable.person_add),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp, 12.dp)
                                )
                                Text(
                                    "邀请记录",
                                    color = Color(0xFF999999),
                                    fontSize = 13.sp
                                )
                            }
                        }
                        // The totals come from the shared AppState object, not from the vm
                        // parameter passed to this function, whereas the rules text further down
                        // does come from vm.
                        Text(
                            AppState.vm.moneyResult.all_money,
                            color = Color(0xFF333333),
                            fontSize = 45.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            "收入余额：${AppState.vm.moneyResult.now_money}",
                            modifier = Modifier
                                .height(25.dp),
                            color = primaryBlueColor,
                            fontSize = 12.sp
                        )
                        // The container colour is transparent so that the gradient drawn by the
                        // background modifier shows. The background and the button use the same
                        // 25dp RoundedCornerShape, so the gradient and the button outline match.
                        Button(
                            onClick = { copyShareUrl(clipboardManager, context) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 50.dp)
                                .height(50.dp)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            Color(0xFF7DE6BE),
                                            Color(0xFF43D4A8)
                                        )
                                    ), RoundedCornerShape(25.dp)
                                ),
                            shape = RoundedCornerShape(25.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                                contentColor = Color.White,
                                disabledContainerColor = Color(0xFFF7F7F7),
                                disabledContentColor = Color(0xFFB3B3B3)
                            ),
                            content = ComposableSingletonsIncomeActivityKt.lambda3
                        )
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 14.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The two weight(1f) boxes split the width left over by the icon-and-label
                        // row equally, which places the label in the centre with a dashed line on
                        // each side.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                                DashedDividerView()
                            }
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(9.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    bitmap = ImageBitmap.imageResource(R.drawable.gold_bar),
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp, 12.dp)
                                )
                                Text(
                                    text = "奖励规则",
                                    color = Color(0xFF333333),
                                    fontSize = 13.sp
                                )
                            }
                            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                                DashedDividerView()
                            }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Only the first element of vm.content is shown. An empty collection
                            // leaves the Text with an empty string.
                            var content = vm.content.firstOrNull()
                            Text(
                                text = content ?: "",
                                color = Color(0xFF333333),
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun IncomeContentPreview() {
    YiBoInputMethodTheme {
    }
}



/**
 * The fixed id is copied to the clipboard, and then a long toast tells the user to apply for the
 * withdrawal through that contact, giving nickname, phone number and amount.
 */
private fun copyCustomerWeChat(context: Context, clipboardManager: ClipboardManager) {
    val wechatNumber = "service_wechat_demo" // 替换为实际的客服微信号
    clipboardManager.setText(AnnotatedString(wechatNumber))
    Toast.makeText(context, "已复制客服微信，可向其申请提现奖励，申请时需注明昵称、手机号和提现金额", Toast.LENGTH_LONG).show()
}

/**
 * Requests the share URL asynchronously. Retrofit delivers callbacks on the Android main thread,
 * so the clipboard and toast calls inside them run on the UI thread.
 */
private fun copyShareUrl(clipboardManager: ClipboardManager, context: Context) {
    TocServiceCreator.create(TocApiIndexService::class.java).getShareUrl().enqueue(object : Callback<TocNetBaseResponse<ShareUrl>> {
        // A network failure shows a short message to the user.
        override fun onFailure(call: Call<TocNetBaseResponse<ShareUrl>>, t: Throwable) {
            showToast(context,"获取分享链接失败")
        }

        // A completed call also lands here with a non-2xx status. In that case the body is null
        // and the rest of the chain yields null.
        override fun onResponse(call: Call<TocNetBaseResponse<ShareUrl>>, response: Response<TocNetBaseResponse<ShareUrl>>) {
            // The safe-call chain gives null if the body, its data or its url is missing.
            val result = response.body()?.data?.url
            // isNullOrEmpty rejects both null and "", so the clipboard is written, and the success
            // toast shown, only for a non-empty url. Other replies show nothing.
            if(!result.isNullOrEmpty()){
                clipboardManager.setText(AnnotatedString(result))
                showToast(context,"复制成功")
            }
        }
    })
}

/**
 * The context comes from LocalContext under the activity's setContent, which is the activity
 * itself, so startActivity works without FLAG_ACTIVITY_NEW_TASK. The empty apply block adds no
 * extras.
 */
private fun openInvitationRecord(context: Context) {
    val intent = Intent(context, InvitationRecordAct::class.java).apply {
    }
    context.startActivity(intent)
}

/**
 * Builds a stroked, dashed rectangle drawable. All sizes are converted from dp to pixels with the
 * display density first.
 */
private fun dashedBorder(context: Context, dashWidth : Float, dashGap : Float): Drawable? {
    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. For example, at density 3.0 the default 1dp gap
    // becomes 3px, the 1dp dash becomes 3px and the 0.5dp stroke becomes 1.5px.
    val applyDimension = TypedValue.applyDimension(1, dashGap, context.resources.displayMetrics)
    val applyDimension2 =
        TypedValue.applyDimension(1, dashWidth, context.resources.displayMetrics)
    val applyDimension3 =
        TypedValue.applyDimension(1, 0.5f, context.resources.displayMetrics)
    val paint = Paint()
    paint.color = android.graphics.Color.parseColor("#B3B3B3")

    paint.style = Paint.Style.STROKE
    // The interval array is {on, off} with phase 0, so each dash starts at the path origin,
    // followed by its gap, and the pattern repeats.
    paint.pathEffect = DashPathEffect(floatArrayOf(applyDimension2, applyDimension), 0.0f)
    paint.strokeWidth = applyDimension3
    val shapeDrawable =
        ShapeDrawable().apply { shape = RectShape() }
    // paint.set copies the configured attributes into the drawable's own Paint. The local Paint is
    // not attached to the drawable.
    shapeDrawable.paint.set(paint)
    return shapeDrawable
}
