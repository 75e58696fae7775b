/*
 * Renders the membership purchase screen: a top bar, a header with the current user's avatar,
 * nickname and remaining days, a horizontally scrolling row of grade options, a payment line with
 * an agreement link, a buy button and the rules text. The user and grade info come from
 * AppState.vm, the options come from CommonState.chatGradeList, and the current choice lives in
 * the ChatVIPActVM passed in. Tapping an option only stores it in vm.confirmChatGrade. The
 * purchase starts when the button is pressed, which sends that option's grade_id to
 * AppState.vm.buyChatGrade.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryBlue2Color
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.components.AvatorImage
import com.lansanex.xiaoguan.toc.toc.state.AppState

/**
 * Builds the whole screen from shared state instead of parameters, so the header and option row
 * recompose when AppState.vm or CommonState values they read change. The vm parameter holds the
 * selected option, and onBackClick is the only way out of the screen.
 */
@Composable
fun ChatVIPVContent(vm: ChatVIPActVM, onBackClick: () -> Unit) {
    // Captured once here so the click handlers and the launched effect below can all use the same
    // Context for starting activities and for the buy and info calls.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The Scaffold supplies innerPadding so the scrolling content starts below the top bar
        // instead of under it.
        Scaffold(topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = "购买会员",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The back arrow keeps its own colours, while the bar's
                        // navigationIconContentColor applies to icon content that takes its colour
                        // from the bar.
                        Image(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.back),
                            contentDescription = null,
                            modifier = Modifier
                                .size(22.dp)
                        )
                    }
                },
                actions = {
                    IconButton(onClick = onBackClick) {
                        // The close action also calls onBackClick, so both top bar buttons leave
                        // the screen the same way. The tint is set here because the bar's colours
                        // do not cover images in the actions slot.
                        Image(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp),
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = primaryColor,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White,
                )
            )
        }, content = { innerPadding ->
            Box(
                modifier = Modifier.padding(innerPadding),
                contentAlignment = Alignment.TopCenter
            ) {
                // The whole body scrolls vertically, so the rules text at the bottom stays
                // reachable on short screens.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The modifiers apply from outside in. The full-width primaryColor strip is
                    // painted first, then a 12 dp inset, then the dark card with only its top
                    // corners rounded, then 20 dp of inner padding for the avatar and text. This
                    // makes the header look like the top of a card sitting on the brand-coloured
                    // band.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(74.dp)
                            .background(primaryColor)
                            .padding(horizontal = 12.dp)
                            .background(
                                Color(0xFF474747),
                                shape = RoundedCornerShape(
                                    topStart = 10.dp,
                                    topEnd = 10.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )
                            .padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Avatar of the logged-in user, taken straight from the shared user info
                        // rather than from this screen's vm.
                        AvatorImage(
                            size = 35.dp,
                            headUrl = AppState.vm.userInfo.head_img
                        )
                        // weight(1f) makes the nickname column take all leftover width, which
                        // pushes the remaining-days label to the right edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.Start
                        ) {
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
                            // Builds the remaining-days label from chatGradeInfo.expire_time_text.
                            // That value starts to arrive through the launched effect at the
                            // bottom, so the label recomposes when AppState.vm updates it.
                            Text(
                                text = "剩余${AppState.vm.chatGradeInfo.expire_time_text}天",
                                color = Color.LightGray,
                                fontSize = 13.sp
                            )
                        }
                    }


                    // Item width as a fraction of the LazyRow's width. A value above 1 makes each
                    // option card wider than the visible row, so only one card shows at a time and
                    // the rest are reached by swiping.
                    var itemWidthF = 1.1F
                    val itemHeightF = 1.2F
                    // 90 × 1.2 gives 108 dp for every option card.
                    val itemHeight = (90 * itemHeightF).dp
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {

                        // Adds one lazy item for each grade in the shared list. An empty list
                        // leaves the row blank, and the buy button then has nothing to act on.
                        CommonState.chatGradeList.forEach { item ->
                            item {
                                // fillParentMaxWidth(1.1f) sizes each card against the LazyRow's
                                // own width after its 12 dp horizontal padding. onBuy only records
                                // the chosen grade in the view model and does not charge anything
                                // yet.
                                SingleChatGradeItem(
                                    modifier = Modifier
                                        .fillParentMaxWidth(itemWidthF)
                                        .height(itemHeight),
                                    item = item,
                                    onBuy = { vm.confirmChatGrade = item }
                                )
                            }
                        }
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The payment method is fixed to the WeChat Pay icon and label, and
                        // nothing on this screen offers another choice.
                        Image(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.wechat_pay),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                        )
                        Text(
                            "微信支付", color = Color(0xff333333),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            "《服务协议》", color = primaryBlue2Color, modifier = Modifier.clickable {
                                // Opens the agreement page by passing the service agreement URL
                                // under AgreementWbActivity.URL_KEY, so the activity reads its
                                // address from the intent extras.
                                context.startActivity<AgreementWbActivity>(
                                    AgreementWbActivity.URL_KEY to UrlMap.SERVER_AGREEMENT.url
                                )
                            },
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // Does nothing until an option has been tapped, because confirmChatGrade is
                    // null until then. After that, a press sends the chosen grade's id, with the
                    // screen's context, to the shared buy routine.
                    Button(
                        onClick = {
                            vm.confirmChatGrade?.let {
                                AppState.vm.buyChatGrade(context, it.grade_id)
                            }
                        }, modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = primaryColor,
                            contentColor = Color.White,
                            disabledContainerColor = Color(0xfff7f7f7),
                            disabledContentColor = Color(0xffb3b3b3)
                        )

                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The button label is fixed and does not change with the selected
                            // grade or its price.
                            val text = "微信购买"
                            Text(
                                text,
                                fontSize = 14.sp,
                                color = Color.White,
                                fontWeight = FontWeight.Bold
                            )

                        }
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Static purchase rules in five numbered points. Per the text, the fixed
                        // daily allowance is used before separately recharged counts. For example,
                        // with 20 daily uses and 100 recharged, the 100 are used only after the
                        // day's 20 run out.
                        Text(
                            "①为保障您的权益最大化，优先扣除每日固定可用的次数，用完后，再扣除单独充值的次数，如您开通了年套餐B，每日可用20次，您又临时充值了100次，当日20次用完后，再从100次中扣除。\n" +
                                    "②如遇国家政策法规禁止或限制，或不可抗力因素，致使运营活动因故无法进行时，本输入法在法律规定的范围内有权决定取消、终止、修改或暂停运营活动，且可依相关法律法规的规定主张免责。\n" +
                                    "③我们可根据产品规划的实际情况，在法律允许的范围内对本规则进行变动或调整，相关变动或调整将公布在规则页面上，并于公布时即时生效。\n" +
                                    "④如您对本规则有任何疑问，可联系在线客服，或者微信发送：demo_support_001\n" +
                                    "⑤在法律允许的范围内，我们对本规则享有解释权。\n",
                            color = Color(0xff666666),
                            fontSize = 14.sp,
                        )

                    }
                }

            }
        })
    }
    // A constant null key makes the effect run once when the screen enters composition, and not
    // again on recomposition.
    LaunchedEffect(null) {
        // Loads the current grade info with an empty callback, so the screen relies only on the
        // header reading AppState.vm to show the result.
        AppState.vm.getChatGradeInfo(context) { }
        // Called after the grade info call inside the same coroutine, so the view model refresh
        // comes after that request is made.
        vm.refresh()
    }
}

/**
 * The preview wraps an empty theme block, so it renders a blank background and not the purchase
 * screen.
 */
@Preview(showBackground = true)
@Composable
fun ChatVIPVContentPreview() {
    YiBoInputMethodTheme {
    }

}
