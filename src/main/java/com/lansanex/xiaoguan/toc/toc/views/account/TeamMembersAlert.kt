/*
 * Draws a full-screen dialog for adding a team member by phone number and choosing whether that
 * member may take part in managing shared scripts. All input state lives on the passed
 * ReplyShareActViewModel: the text field reads and writes alertPhone, and the yes/no radio pair
 * reads and writes alertIsEdit. The composable only reports button taps through two callbacks.
 * Save calls onOKClick, while the cancel button and the corner close icon both call onCancelClick,
 * so showing, hiding and acting on the entered values are left to the caller.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.tf2Colors

/**
 * Nothing here validates the phone number or dismisses itself; the callbacks are the only output,
 * so the caller must read vm.alertPhone and vm.alertIsEdit itself when onOKClick fires.
 */
@Composable
fun TeamMembersAlert(
    vm: ReplyShareActViewModel,
    onOKClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // Outer layer fills the screen with black at 60% opacity and centres the card on it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before background, so the white card is inset 35.5dp from each screen
        // edge; on a 360dp-wide screen the card is 289dp wide.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(35.5.dp)
                .background(color = Color.White, shape = RoundedCornerShape(8.dp))
        ) {
            // spacedBy(5.dp) adds 5dp between every child, including the Spacers, so each visible
            // gap is the Spacer height plus 10dp.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Centred bold title ("Team members"); fillMaxWidth is needed for TextAlign.Center
                // to centre it across the card.
                Text(
                    "团队成员", modifier = Modifier
                        .fillMaxWidth(),
                    color = Color(0xFF1A1A1A),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

            // With the Column's 5dp spacing on both sides, this gives 15 + 5 + 5 = 25dp between
            // the title and the phone row.
            Spacer(modifier = Modifier.height(15.dp))

                // The thin grey border wraps the icon and the field together, so they read as one
                // input box.
                Row(
                    Modifier
                        .border(
                            width = 0.5.dp,
                            color = Color(0xFFCCCCCC)
                        )
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null, so accessibility services skip this decorative
                    // phone icon.
                    Image(
                        bitmap = ImageBitmap.imageResource(R.drawable.setting_phone),
                        contentDescription = null,
                        modifier = Modifier.size(width = 11.25.dp, height = 15.5.dp)
                    )

                    // The field has no text state of its own: it shows vm.alertPhone and writes
                    // every edit straight back to it.
                    TextField(
                        value = vm.alertPhone,
                        onValueChange = {
                            vm.alertPhone = it
                        },
                        modifier = Modifier
                            .weight(1f),
                        placeholder = { Text(text = "请输入手机号") },
                        singleLine = true,
                        colors = tf2Colors(),
                    )
                }

                // Same 25dp effective gap as above, here between the phone row and the permission
                // choice.
                Spacer(modifier = Modifier.height(height = 15.dp))

                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label asking whether the member takes part in managing shared scripts.
                    Text(text = "是否参与共享话术管理", color = Color(0xFF666666), fontSize = 14.sp)

                    // The whole "yes" row is clickable, not just the 14dp radio, giving a larger
                    // tap target that sets the same value.
                    Row(
                        Modifier.clickable {
                            vm.alertIsEdit = true
                        },
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // selected is alertIsEdit here and !alertIsEdit on the "no" button, so
                        // exactly one of the pair is always shown as selected.
                        RadioButton(
                            selected = vm.alertIsEdit,
                            onClick = {
                                vm.alertIsEdit = true
                            },
                            modifier = Modifier.size(14.dp),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = Color(0xFF2FE5D4),
                                unselectedColor = Color(0xFFB3B3B3),
                            )
                        )
                        Text(text = "是", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                    }

                    // Mirror of the "yes" row: tapping anywhere on it sets alertIsEdit to false.
                    Row(
                        Modifier.clickable {
                            vm.alertIsEdit = false
                        },
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = !vm.alertIsEdit,
                            onClick = {
                                vm.alertIsEdit = false
                            },
                            modifier = Modifier
                                .size(14.dp),

                            colors = RadioButtonDefaults.colors(
                                selectedColor = Color(0xFF2FE5D4),
                                unselectedColor = Color(0xFFB3B3B3),
                            )
                        )
                        Text(text = "否", color = Color(0xFF1A1A1A), fontSize = 14.sp)
                    }

                }

                Spacer(modifier = Modifier.height(height = 15.dp))

                // The two buttons each take weight 1f, so they split the row width equally after
                // the 20dp gap.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The background is applied before the vertical padding, so the grey fill
                    // covers the full 40dp height while the text sits 8dp inside it.
                    Text(
                        text = "取消",
                        modifier = Modifier
                            .background(color = Color(0xFFE6E6E6), shape = RoundedCornerShape(5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .padding(vertical = 8.dp)
                            .align(alignment = Alignment.CenterVertically)
                            .clickable(onClick = onCancelClick),
                        color = Color(0xFF1A1A1A),
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                    )

                    // Save button, styled like Cancel but with the accent fill and white text; it
                    // only calls onOKClick.
                    Text(
                        text = "保存",
                        modifier = Modifier
                            .background(color = Color(0xFF2FE5D4), shape = RoundedCornerShape(5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .padding(vertical = 8.dp)
                            .align(alignment = Alignment.CenterVertically)
                            .clickable(onClick = onOKClick),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                    )
                }

                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Red notice with three points. Added members receive your custom tags and
                    // scripts. Choosing "no" is recommended, because otherwise directly added
                    // members can edit or delete your shared scripts. Sharing passes on to members
                    // they add, but without edit or delete rights. Weight 1f makes it wrap within
                    // the card width.
                    Text(
                        text = "①添加成员后，您在业务模块自定义添加的标签及话术会共享给此成员；" +
                                "②建议您“是否参与共享话术管理”选择“否”，否则您直接添加的成员可修改或删除您的共享话术；" +
                                "③若您添加了成员A，成员A又添加了成员B，则您的话术也会共享给成员B，但成员B没有修改和删除您的话术的权限。",
                        color = Color(0xFFE52F2F),
                        modifier = Modifier.weight(1f),
                        fontSize = 11.sp,
                        lineHeight = 18.sp
                    )
                }
            }

            // Drawn after the Column inside the same Box, so it sits on top at the card's
            // top-right corner. clickable comes before padding, so the tap area is 16 + 2 × 13.5 =
            // 43dp square. It calls the same callback as Cancel, so the caller cannot tell the two
            // apart.
            Image(
                bitmap = ImageBitmap.imageResource(R.drawable.close),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = onCancelClick)
                    .padding(13.5.dp)
                    .align(alignment = Alignment.TopEnd)
                    .size(16.dp)
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun TeamMembersAlertPreview() {


    YiBoInputMethodTheme {


    }
}
