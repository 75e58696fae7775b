/*
 * Shows a membership purchase screen in Jetpack Compose: an activity hosts a composable that draws
 * a user header, a horizontal row of plan cards, a payment row and a purchase button. The
 * composable takes its plan list and selection from the ChatVIPActVM passed in, and its avatar,
 * nickname and remaining days from AppState.vm. A tap on a card goes to vm.selectCategory, and the
 * button calls vm.createVIP with the selected id. When the composable first enters composition it
 * asks AppState.vm for grade info and then calls vm.refresh(). Back navigation is a callback that
 * the activity fills with finish().
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryBlue2Color
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.components.AvatorImage
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.style.NoIndication

/**
 * Activity that owns one ChatVIPActVM and hands it to ChatVIPVContent, with finish() as the back
 * action.
 */
class ChatVIPAct : BaseComponentActivity() {
    companion object {
        /**
         * Tag string kept in the companion so it can be read without an instance.
         */
        val TAG = "ChatVIPAct"
    }

    /**
     * Created together with the activity, so a recreated activity gets a fresh instance rather
     * than the previous one's selection.
     */
    private var vm = ChatVIPActVM()

    /**
     * Sets up edge-to-edge drawing, status bar styling and the no-indication local before
     * composing the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars; the Scaffold's systemBarsPadding further
        // down pads it back so nothing sits under the status or navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            YiBoInputMethodTheme {
                // Uses the accompanist system UI controller remembered for this composition to
                // style the status bar.
                rememberSystemUiController().apply {
                    // SideEffect runs after every successful composition, so the status bar color
                    // is set again after each recomposition.
                    SideEffect {
                        // Light status bar icons (darkIcons = false) on primaryColor, matching the
                        // primaryColor top app bar below.
                        setStatusBarColor(
                            color = primaryColor,
                            darkIcons = false
                        )
                    }
                }
                // Every clickable modifier in this subtree that takes the default indication reads
                // LocalIndication, so the plan cards and the agreement link use NoIndication for
                // press feedback.
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Both the navigation icon and the action TextButton receive this
                            // callback, so either one closes the activity.
                            ChatVIPVContent(vm) {this@ChatVIPAct.finish()}
                        }
                    }
                }
            }
        }
    }
}

/**
 * Material3's CenterAlignedTopAppBar is experimental, hence the opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState")
@Composable
fun ChatVIPVContent(vm: ChatVIPActVM, onBackClick: () -> Unit) {
    // Captured once here so that the click lambdas and the LaunchedEffect below can pass a Context
    // to the view model and to ProtocolAct.
    val ctx = LocalContext.current

    Box(modifier = Modifier.fillMaxSize()) {

        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                CenterAlignedTopAppBar(
                    title = {
                        Text(
                            text = "会员中心",
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Medium
                            )
                        )
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                        containerColor = primaryColor,
                        titleContentColor = Color.White,
                        navigationIconContentColor = Color.White
                    ),
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            // The content description gives accessibility services a label for the
                            // icon-only button.
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "返回"
                            )
                        }
                    },
                    actions = {
                        TextButton(
                            onClick = onBackClick,
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = Color.Black
                            )
                        ) {
                            // The action button wraps a Text whose string is empty, so it takes
                            // its click area from the button's own minimum size.
                            Text(
                                text = "",
                                style = MaterialTheme.typography.labelLarge.copy(
                                    color = Color.White,
                                )
                            )
                        }
                    }
                )
            }
        ) { contentPadding ->
            // 使用contentPadding确保内容不被Scaffold的UI元素遮挡
            Box(
                modifier = Modifier.padding(contentPadding),
                contentAlignment = Alignment.TopCenter
            ) {
                // The whole page scrolls vertically as one column; the LazyRow inside it scrolls
                // on the other axis, so the two do not conflict.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Modifier order builds a card: the first background fills the full width with
                    // primaryColor, the 12dp padding insets what follows, the dark rounded
                    // background is drawn only inside that inset, and the last 20dp padding keeps
                    // the avatar and texts off the card's edges.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(74.dp)
                            .background(primaryColor)
                            .padding(horizontal = 12.dp)
                            .background(Color(0xFF474747), shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                            .padding(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Avatar from AppState.vm.userInfo.head_img, passed together with 35.dp.
                        AvatorImage(Modifier,AppState.vm.userInfo.head_img,35.dp)

                        // weight(1f) lets the nickname column take all the width left over, which
                        // pushes the remaining-days row to the card's right edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Reads nickname straight from AppState.vm.userInfo, so the text
                            // follows whatever value that object holds when the composable
                            // recomposes.
                            Text(
                                text = AppState.vm.userInfo.nickname,
                                color = Color.White,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // expire_time_text is inserted between the two literal parts exactly
                            // as the server object holds it, with no parsing or number formatting
                            // here.
                            Text(
                                text = "剩余${AppState.vm.chatGradeInfo.expire_time_text}天",
                                color = Color.LightGray,
                                fontSize = 13.sp,
                            )
                        }
                    }

                    // Multiplier for every font size in the plan cards, e.g. 15 * 1.1 = 16.5sp for
                    // the name and 23 * 1.1 = 25.3sp for the price.
                    var fontScale = 1.1f
                    // Multiplier for cell dimensions: the header strip is 37 * 1.2 = 44.4dp and
                    // the subtitle badge 18 * 1.2 = 21.6dp tall.
                    val scale = 1.2f
                    // Card width of 90 * 1.2 = 108dp; the height below is 108 / 3 * 4 = 144dp, a
                    // 3:4 card.
                    val cellWeight = 90 * scale

                    // Horizontally scrolling plan list, inset 12dp from the sides with 10dp gaps
                    // between cards.
                    LazyRow(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {

                        // Each item needs id, isSelected, name, subtitle, price and
                        // original_price; the colors of a cell read item.isSelected, so the
                        // highlight moves only when the list hands out items whose isSelected has
                        // changed in a way Compose observes.
                        items(vm.vipCategories) { item ->
                            Box(
                                modifier = Modifier.wrapContentSize(),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // clickable comes before size and background, so the tap target
                                // covers the whole 108 x 144dp card including its border.
                                Column(
                                    modifier = Modifier
                                        .clickable {
                                            // Selection is passed by id; which item ends up
                                            // selected is decided inside the view model, not here.
                                            vm.selectCategory(item.id)
                                        }
                                        .size(cellWeight.dp, (cellWeight / 3 * 4).dp)
                                        .background(
                                            if(item.isSelected) Color(0xFFFEFBEC) else Color.White,
                                            shape = RoundedCornerShape(2.dp)
                                        )
                                        .border(
                                            1.dp,
                                            if(item.isSelected)Color(0xFFFFDE86) else Color(0xFFE9E9E9),
                                            shape = RoundedCornerShape(2.dp)
                                        ),
                                    verticalArrangement = Arrangement.spacedBy(0.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {

                                    // Header strip of the card: gold when selected, light grey
                                    // otherwise, spanning the card's full width.
                                    Box(
                                        modifier = Modifier
                                            .background(if(item.isSelected) Color(0xFFFFEC86) else Color(0xFFF4F4F4),)
                                            .fillMaxWidth()
                                            .height((37 * scale).dp),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Text(
                                            text = item.name,
                                            color = Color(0xFF33290C),
                                            fontSize = (15 * fontScale).sp,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                    // Padding, then the red rounded background, then horizontal
                                    // padding, gives a badge with a 2.5dp margin outside and 8dp
                                    // of inner space on both sides of the subtitle.
                                    Text(
                                        text = item.subtitle,
                                        modifier = Modifier
                                            .padding(2.5.dp)
                                            .background(Color(0xFFE95628), shape = RoundedCornerShape(2.dp))
                                            .padding(horizontal = 8.dp)
                                            .height((scale * 18).dp),
                                        color = Color.White,
                                        fontSize = (fontScale * 13).sp,
                                        textAlign = TextAlign.Center
                                    )
                                    // Currency sign and amount are separate texts so the sign can
                                    // be smaller (19.8sp) than the amount (25.3sp), both aligned
                                    // to the top.
                                    Row(
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Full-width yen sign, drawn in the same dark grey as the
                                        // amount beside it.
                                        Text(
                                            text = "￥",
                                            color = Color(0xFF333333),
                                            fontSize = (fontScale * 18).sp,
                                        )
                                        // Shows price with plain toString(), so the digits and
                                        // decimals are whatever that type prints.
                                        Text(
                                            text = item.price.toString(),
                                            color = Color(0xFF333333),
                                            fontSize = (23 * fontScale).sp,
                                        )
                                    }

                                    // Original price at 50% alpha, inserted into the label without
                                    // formatting.
                                    Text(
                                        text = "原价￥${item.original_price}",
                                        color = Color(0xFF333333).copy(alpha = 0.5f),
                                        fontSize = (13 * fontScale).sp,
                                        modifier = Modifier.padding(0.dp),
                                    )
                                }
                            }
                        }
                    }

                    // Fixed payment method row plus a link to the service agreement, spaced 5dp
                    // apart.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.Top
                    ){
                        // imageResource decodes the drawable as a bitmap, so wechat_pay has to be
                        // a raster resource rather than a vector drawable.
                        Image(
                            bitmap = ImageBitmap.imageResource(id = com.lansanex.xiaoguan.toc.R.drawable.wechat_pay),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp)
                        )

                        // Fixed payment method label in bold next to the icon; it is plain text
                        // with no click handler.
                        Text(
                            text = "微信支付",
                            color = Color(0xFF333333),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // Only this text is clickable in the row; the icon and the payment label
                        // are not.
                        Text(
                            text = "《服务协议》",
                            modifier = Modifier.clickable {
                                // Opens ProtocolAct with a title and the agreement address passed
                                // through ServerConfig.url, using the Context captured at the top
                                // of the composable.
                                ProtocolAct.actionStart(ctx,"服务协议",ServerConfig.url("http://www.service.example/index/NoticeApi/info?id=20"))
                            },
                            color = primaryBlue2Color,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // The button has no enabled flag, so it can always be tapped; the guards
                    // inside onClick decide whether anything happens.
                    Button(
                        onClick = {
                            val selectedVipId = vm.selectedGradeId

                            if(selectedVipId>0){
                                // A purchase starts only when selectedGradeId is above zero and
                                // selectedVIPCategory is non-null; with no selection, a tap does
                                // nothing and shows nothing to the user.
                                if(vm.selectedVIPCategory!=null) {
                                    // Hands the Context and the selected id to the view model,
                                    // which carries out the purchase.
                                    vm.createVIP(ctx, selectedVipId)
                                }
                            }
                        },

                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 10.dp),

                        shape = RoundedCornerShape(8.dp),

                        colors = ButtonDefaults.buttonColors(
                            containerColor = primaryColor,
                            contentColor = Color.White,
                            disabledContainerColor = Color(0xFFF7F7F7),
                            disabledContentColor = Color(0xFFB3B3B3)
                        ),
                        content = {
                            Text(
                                text = "立即开通",
                                style = MaterialTheme.typography.titleMedium.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    )

                    // Terms section below the button, left-aligned and inset 12dp like the rows
                    // above.
                    Column(
                        modifier=Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        // The whole rules text is one literal with newline separators, so each
                        // numbered clause starts a new line of this single Text.
                        Text(
                            "\u2460\u4e3a\u4fdd\u969c\u60a8\u7684\u6743\u76ca\u6700\u5927\u5316\uff0c\u4f18\u5148\u6263\u9664\u6bcf\u65e5\u56fa\u5b9a\u53ef\u7528\u7684\u6b21\u6570\uff0c\u7528\u5b8c\u540e\uff0c\u518d\u6263\u9664\u5355\u72ec\u5145\u503c\u7684\u6b21\u6570\uff0c\u5982\u60a8\u5f00\u901a\u4e86\u5e74\u5957\u9910B\uff0c\u6bcf\u65e5\u53ef\u752820\u6b21\uff0c\u60a8\u53c8\u4e34\u65f6\u5145\u503c\u4e86100\u6b21\uff0c\u5f53\u65e520\u6b21\u7528\u5b8c\u540e\uff0c\u518d\u4ece100\u6b21\u4e2d\u6263\u9664\u3002\n\u2461\u5982\u9047\u56fd\u5bb6\u653f\u7b56\u6cd5\u89c4\u7981\u6b62\u6216\u9650\u5236\uff0c\u6216\u4e0d\u53ef\u6297\u529b\u56e0\u7d20\uff0c\u81f4\u4f7f\u8fd0\u8425\u6d3b\u52a8\u56e0\u6545\u65e0\u6cd5\u8fdb\u884c\u65f6\uff0c\u672c\u8f93\u5165\u6cd5\u5728\u6cd5\u5f8b\u89c4\u5b9a\u7684\u8303\u56f4\u5185\u6709\u6743\u51b3\u5b9a\u53d6\u6d88\u3001\u7ec8\u6b62\u3001\u4fee\u6539\u6216\u6682\u505c\u8fd0\u8425\u6d3b\u52a8\uff0c\u4e14\u53ef\u4f9d\u76f8\u5173\u6cd5\u5f8b\u6cd5\u89c4\u7684\u89c4\u5b9a\u4e3b\u5f20\u514d\u8d23\u3002\n\u2462\u6211\u4eec\u53ef\u6839\u636e\u4ea7\u54c1\u89c4\u5212\u7684\u5b9e\u9645\u60c5\u51b5\uff0c\u5728\u6cd5\u5f8b\u5141\u8bb8\u7684\u8303\u56f4\u5185\u5bf9\u672c\u89c4\u5219\u8fdb\u884c\u53d8\u52a8\u6216\u8c03\u6574\uff0c\u76f8\u5173\u53d8\u52a8\u6216\u8c03\u6574\u5c06\u516c\u5e03\u5728\u89c4\u5219\u9875\u9762\u4e0a\uff0c\u5e76\u4e8e\u516c\u5e03\u65f6\u5373\u65f6\u751f\u6548\u3002\n\u2463\u5982\u60a8\u5bf9\u672c\u89c4\u5219\u6709\u4efb\u4f55\u7591\u95ee\uff0c\u53ef\u8054\u7cfb\u5728\u7ebf\u5ba2\u670d\uff0c\u6216\u8005\u5fae\u4fe1\u53d1\u9001\uff1ademo_contact01\n\u2464\u5728\u6cd5\u5f8b\u5141\u8bb8\u7684\u8303\u56f4\u5185\uff0c\u6211\u4eec\u5bf9\u672c\u89c4\u5219\u4eab\u6709\u89e3\u91ca\u6743\u3002\n",
                            color = Color(0xFF666666),
                            fontSize = 14.sp,
                        )
                    }
                }
            }
        }

    }

    // Keyed on Unit, so this runs once when ChatVIPVContent enters composition and not again on
    // recomposition; leaving and re-entering the composition runs it again.
    LaunchedEffect(Unit) {
        // Grade info is requested with an empty callback, so this screen does nothing when the
        // reply arrives; the remaining-days text only changes if AppState.vm.chatGradeInfo is
        // updated in a way Compose observes.
        AppState.vm.getChatGradeInfo(ctx) { }
        // Called after getChatGradeInfo within the same coroutine; this is where the view model
        // reloads its own data, such as the plan list shown in the LazyRow.
        vm.refresh()
    }
}

/**
 * Preview entry point with showBackground = true; its body is empty.
 */
@Preview(showBackground = true)
@Composable
fun ChatVIPVContentPreview() {
}
