/*
 * Builds the VIP purchase screen as one composable. The outer Box holds a scrolling column and,
 * when shown, an upgrade dialog. The column stacks a header with the user's avatar, nickname and
 * grade, a horizontal list of VIP categories, a payment row, a purchase button, an invite-code row
 * and a description image. Display data comes from AppState.vm for the user and grade, and from
 * VIPActVM for categories, selection, bound text and dialog state. Taps call VIPActVM directly or
 * go through the three private helpers at the end, which drive the upgrade flow: load the upgrade,
 * then confirm or close the dialog.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.theme.primaryBlue2Color
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.components.AvatorImage
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.Channel

/**
 * Takes the padding supplied by the caller, the screen's view model, and a Context that is passed
 * through to every VIPActVM call that needs one and to ProtocolAct.
 */
@Composable
fun VipVContentLambda(
    contentPadding: PaddingValues,
    vm: VIPActVM,
    context: Context
) {
    // The Box applies contentPadding once, so both the scroll column and the dialog drawn after it
    // stay inside that inset. Because the dialog is the Box's later child, it is drawn over the
    // column.
    Box(
        contentAlignment = Alignment.TopCenter,
        modifier = Modifier.padding(contentPadding)
    ) {
        // rememberScrollState keeps the scroll offset across recompositions. Nesting the
        // horizontal LazyRow inside this vertical scroll is allowed because the two scroll on
        // different axes.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            //VIP
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(74.dp)
                    .background(primaryColor)
                    .padding(horizontal = 12.dp)
                    .background(Color(0xFF474747), RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp))
                    .padding(horizontal = 20.dp)
            ) {
                // The header row's modifier order sets the look. primaryColor is painted across
                // the full width, a 12dp inset follows, and a dark card with rounded top corners
                // is painted inside it. The content is then inset another 20dp. Reordering the
                // background and padding calls changes which area each colour covers.
                AvatorImage(url = AppState.vm.userInfo.head_img, imageSize = 35.dp)
                // weight(1f) gives the nickname column all remaining width, which pushes the grade
                // block to the row's right end.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = AppState.vm.userInfo.nickname,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The diamond icon appears only for grade ids above 1. For example, id 1 shows
                    // no icon and id 2 shows it.
                    if (AppState.vm.gradeInfo.id > 1) {
                        Image(
                            bitmap = ImageBitmap.imageResource(R.drawable.diamond_yellow),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp, 12.dp)
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This invisible copy of the bottom link takes the same height as that
                        // link. The grade name between them therefore stays vertically centred in
                        // the column. It has no click handler.
                        Text(text = "升级套餐", fontSize = 12.sp, color = Color(0xFF2B93E9), modifier = Modifier.alpha(0f))
                        Text(text = AppState.vm.gradeInfo.name, fontSize = 13.sp, color = Color(0xFFDADADA))
                        // Tapping this link starts the upgrade flow through
                        // onLoadUpdateGradeClick.
                        Text(
                            text = "升级套餐",
                            fontSize = 11.sp,
                            color = Color(0xFF2B93E9),
                            modifier = Modifier.clickable {
                                // 获取升级信息
                                onLoadUpdateGradeClick(vm, context)
                            }
                        )
                    }
                }
            }

            // 选中项的缩放比例，由列表项读取
            val selectedScale = Ref.FloatRef().apply { element = 1.1f }
            // The item width is the base 90 scaled by itemScale, so 90 * 1.2 gives 108f. It is
            // passed as a plain Float, and VIPItemContent decides its unit.
            val itemScale = 1.2f
            val itemWidth = 90 * itemScale

            //VIP种类列表
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // One item is created per category index. VIPItemContent builds a lambda that is
                // invoked right away with this item scope and the index. It also receives the
                // whole list and both scale values.
                items(vm.vipCategories.size) { index ->
                    VIPItemContent(vm.vipCategories, itemWidth, vm, itemScale, selectedScale)(this, index)
                }
            }

            //VIP Action
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // The payment row is static: it shows WeChat Pay as the only method and offers no
                // choice.
                Image(
                    bitmap = ImageBitmap.imageResource(R.drawable.wechat_pay),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )

                Text(text = "微信支付", fontSize = 15.sp, color = Color(0xFF333333), fontWeight = FontWeight.Bold)

                Text(
                    text = "《服务协议》",
                    fontSize = 15.sp,
                    color = primaryBlue2Color,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.clickable {
                        // Opens ProtocolAct with a title and the agreement URL, after that URL has
                        // been passed through ServerConfig.url.
                        ProtocolAct.actionStart(context, "服务协议", ServerConfig.url("http://www.app.example/index/NoticeApi/info?id=20"))
                    }
                )
            }

            // No enabled flag is passed, so the button is always tappable. The tap only creates an
            // order when selectedGradeId is above 0 and a category is selected. For example, a
            // selectedGradeId of 0 makes the tap do nothing.
            Button(
                onClick = {
                    // 点击创建VIP订单
                    val selectedGradeId = vm.selectedGradeId
                    if (selectedGradeId > 0 && vm.selectedVIPCategory != null) {
                        vm.createVIP(context, selectedGradeId)
                    }
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryColor,
                    contentColor = Color.White,
                    disabledContainerColor = Color(0xFFF7F7F7),
                    disabledContentColor = Color(0xFFB3B3B3)
                ),
                shape = RoundedCornerShape(8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // The label is fixed and does not change with the selected category.
                Text(text = "立即开通")
            }

            // 会员码输入
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            ) {
                Text(
                    text = "会员码",
                    fontSize = 15.sp,
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) lets the field fill the space between the label and the save text,
                // whatever their widths.
                BindingTextField(Modifier.weight(1f), vm)
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "保存",
                    fontSize = 15.sp,
                    modifier = Modifier
                        .clickable {
                            // 点击绑定邀请码
                            if (vm.bindingText.value.isNotEmpty()) {
                                // The call is skipped only for empty text, so text made of spaces
                                // is still submitted.
                                vm.bindInviteCode(context)
                            }
                        }
                        .background(Color(0xFFF5F5F5), RoundedCornerShape(5.dp))
                        .padding(horizontal = 8.dp, vertical = 5.dp),
                    textAlign = TextAlign.Center
                )
            }

            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp)
            ) {
                // The Channel flag picks one of two description drawables. fillMaxWidth with Crop
                // scales the image to the column width and crops anything that overflows its
                // bounds.
                Image(
                    bitmap = ImageBitmap.imageResource(
                        if (Channel.ENABLE_TEMP_VIP_PIC) R.drawable.vipdesc_temp else R.drawable.vipdesc
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )

            }
        }

        // 升级套餐弹窗
        if (vm.isShowUpdateGradeAlert.value) {
            // The dialog receives the current updateGrade value plus confirm and close callbacks.
            // It stays visible for as long as isShowUpdateGradeAlert is true.
            UpdateGradeAlert(
                vm.updateGrade.value,
                {
                    onConfirmUpdateGradeClick(vm, context)
                },
                {
                    onCloseUpdateGradeAlert(vm)
                }
            )
        }
    }
}

private fun onLoadUpdateGradeClick(vm: VIPActVM, context: Context) {
    // This helper only forwards to the view model. Whether the dialog opens afterwards is decided
    // by VIPActVM.
    vm.getUpdateGrade(context)
}

private fun onConfirmUpdateGradeClick(vm: VIPActVM, context: Context) {
    // The flag is cleared first, so the dialog closes before the order request starts. The upgrade
    // id is read from updateGrade at tap time, not when the dialog was drawn.
    vm.isShowUpdateGradeAlert.value = false
    vm.createUpdateGradeOrder(context, vm.updateGrade.value.id)
}

private fun onCloseUpdateGradeAlert(vm: VIPActVM) {
    // Only the flag is cleared. updateGrade keeps its value, so reopening the dialog would show
    // the same upgrade until it is reloaded.
    vm.isShowUpdateGradeAlert.value = false
}
