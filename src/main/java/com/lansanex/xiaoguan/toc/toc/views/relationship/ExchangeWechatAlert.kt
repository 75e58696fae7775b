/*
 * Draws a modal card that sends a message to another user, with the text field prefilled from
 * shared preferences. It shows the recipient's avatar and nickname and the signed-in user's own
 * WeChat ID, read from AppState. The draft lives in local Compose state while the card is open.
 * Tapping send writes the draft back to preferences before passing the recipient and text to the
 * caller. Send is greyed out and inert when the recipient is the signed-in user.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getWechatText
import com.lansanex.xiaoguan.toc.utils.setWechatText

/**
 * Has no visibility state of its own, so the caller must stop composing it when either callback
 * fires. onSendClick receives the same user passed in, plus the current draft.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ExchangeWechatAlert(
    user: User,
    onSendClick: (User, String) -> Unit,
    onCancelClick: () -> Unit,
) {
    val context = LocalContext.current
    // The saved text is read only when this composable enters composition. Later recompositions
    // keep the edited value and do not re-read preferences. The draft is persisted only on send,
    // so edits made before cancelling are lost.
    var inputText by remember { mutableStateOf(getSharedPrefs(context).getWechatText()) }
    // A full-screen scrim at 60% black, with the dialog centered on it.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Padding comes before background, so the white rounded card is inset 35.5dp from the
            // screen edges rather than filling the width.
            Column(
                modifier = Modifier.fillMaxWidth().padding(35.5.dp).background(Color.White, RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = 21.dp, bottom = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text("发送给", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xff666666))
                    Spacer(modifier = Modifier.height(11.dp))
                    Row(
                        modifier = Modifier.height(40.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        Box {
                            // This bundled placeholder is always drawn first, so an avatar shows
                            // even when the user has no image URL.
                            Image(
                                bitmap = ImageBitmap.imageResource(id = R.drawable.user_avator),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center).size(40.dp)
                            )
                            // When head_img is non-blank, the Glide image is stacked on the
                            // placeholder at the same 40dp size and position, covering it once
                            // loaded. Only this layer is clipped to a circle.
                            if (!user.head_img.isNullOrBlank()) {
                                GlideImage(
                                    model = user.head_img,
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.align(Alignment.Center)
                                        .size(40.dp)
                                        .clip(CircleShape)

                                )
                            }
                        }
                        Text(user.nickname, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xff333333))
                    }
                    Spacer(modifier = Modifier.height(7.dp))
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text("微信号：", fontSize = 13.sp, color = Color(0xff999999))
                        // This is the signed-in user's own WeChat ID from AppState, not the
                        // recipient's, so the recipient can see what is being shared.
                        Text(AppState.vm.userInfo.wechat, fontSize = 13.sp, color = Color(0xff999999))
                    }
                    Spacer(modifier = Modifier.height(7.dp))
                    Box(modifier = Modifier.background(Color(0xfff7f7f7), RoundedCornerShape(2.dp)), contentAlignment = Alignment.Center) {
                        // The decoration box lays out a hint and the real text field in one
                        // weighted box, padded 5dp horizontally inside the 30dp-high grey field.
                        BasicTextField(
                            value = inputText,
                            onValueChange = { inputText = it },
                            modifier = Modifier.background(Color(0xfff7f7f7), RoundedCornerShape(2.dp)).height(30.dp).fillMaxWidth(),
                            decorationBox = { innerTextField ->
                                Row(
                                    modifier = Modifier.padding(horizontal = 5.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                ) {
                                    Box(
                                        modifier = Modifier.weight(1f),
                                        contentAlignment = Alignment.CenterStart,
                                    ) {
                                        // isBlank means a draft of only spaces still shows the
                                        // hint beneath the typed characters.
                                        if (inputText.isBlank()) {
                                            Text(text = "请留言", fontSize = 14.sp, color = Color(0xffb3b3b3))
                                        }
                                        // Called after the hint, so the editable text is drawn
                                        // above it.
                                        innerTextField()
                                    }
                                }
                            },
                        )
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
                Divider(color = Color(0xffcccccc), thickness = 0.5.dp)
                Row(
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Cancel and send both take weight 1f, so they split the row's width evenly
                    // around the 0.5dp divider.
                    Text(
                        "取消",
                        modifier = Modifier.weight(1f).clickable { onCancelClick() },
                        color = Color(0xFF666666),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Divider(
                        modifier = Modifier.fillMaxHeight().width(0.5.dp),
                        color = Color(0xffcccccc)
                    )
                    // Compares the recipient's id with the signed-in user's id. When they match,
                    // send renders light grey with no click handler, so a user cannot send to
                    // themselves.
                    if (user.id == AppState.vm.userInfo.id) {
                        Text(
                            "发送",
                            modifier = Modifier.weight(1f),
                            color = Color.LightGray,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        // Saves the draft before invoking the callback, so the next time the card
                        // opens it is prefilled with this text. For example, sending "hello"
                        // leaves "hello" in the field on the next open, even if the caller removes
                        // this card right away.
                        Text(
                            "发送",
                            modifier = Modifier.weight(1f).clickable { getSharedPrefs(context).setWechatText(text = inputText); onSendClick(user, inputText) },
                            color = primaryColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // The outer column wraps its content and is centered by the scrim box. This 150dp
            // spacer below the card therefore shifts the card about 75dp above the screen's
            // vertical center.
            Spacer(modifier = Modifier.height(150.dp))
        }
    }
}

/**
 * The body is empty, so the preview renders only the default background and not this dialog.
 */
@Preview(showBackground = true)
@Composable
fun ExchangeWechatAlertPreview() {
}
