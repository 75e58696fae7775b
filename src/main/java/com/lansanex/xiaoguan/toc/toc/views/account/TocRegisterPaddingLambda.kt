/*
 * Draws a sign-in screen with a phone number and SMS code into a padded content slot, and turns
 * taps on it into network requests or intents. The caller owns the screen's state. The two text
 * MutableStates are written directly by the fields. isChecked is a plain value, and a toggle only
 * reports the wanted value through onStateChange, so the caller must build a new instance before
 * the checkbox and login button change. Taps go to companion functions: the send-code button
 * enqueues getsms, the login button checks both fields and then enqueues login, and the logo-style
 * image calls WXAPIManager.sendAuthRequest once the agreement is ticked. onBackClick serves both
 * the skip link and TocLoginCallback.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.primaryBlueColor
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.tf2Colors
import com.lansanex.xiaoguan.toc.utils.showToast
import com.lansanex.xiaoguan.toc.wechatsdk.WXAPIManager

/**
 * Holds everything the screen needs at construction. Because invoke is an operator, an instance is
 * called like a function, as instance(padding), from inside a composable.
 */
class TocRegisterPaddingLambda(
    private val context: Context,
    private val onBackClick: (() -> Unit)?,
    private val isChecked: Boolean,
    private val phoneState: MutableState<String>,
    private val verifyCodeState: MutableState<String>,
    private val remainSecondState: MutableState<Int>,
    private val onStateChange: (Boolean) -> Unit,

    ) {
    /**
     * Reads phoneState, verifyCodeState and remainSecondState during composition, so any write to
     * them, from the fields or from a callback, recomposes this content.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The padding modifiers add up from the outside in. contentPadding comes first, then 20dp
        // on each side, then 20dp more at the bottom, so a contentPadding bottom of 16dp leaves
        // 36dp under the column.
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // spacedBy adds 2dp between every pair of children, spacers included, on top of their
            // own heights.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Takes all free width in the row, which pushes the skip text to the right
                    // edge.
                    Spacer(Modifier.weight(1f))

                    // Skip link. A tap calls onBackClick when one was given and does nothing when
                    // it is null.
                    Text(
                        text = "暂不登录",
                        modifier = Modifier
                            .padding(5.dp)
                            .padding(top = 15.dp)
                            .clickable {
                                onBackClick?.invoke()
                            },
                        fontSize = 13.sp
                    )
                }
                Image(
                    bitmap = ImageBitmap.imageResource(id = R.drawable.logo_79),
                    contentDescription = null,
                    modifier = Modifier.size((79).dp)
                )
                Spacer(modifier = Modifier.heightIn(min = 10.dp, max = 20.dp))
                Text(
                    text = stringResource(id = R.string.app_name),
                    color = primaryColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.heightIn(min = 5.dp, max = 8.dp))
                // The explicit color, size, weight and italic arguments are merged over the style,
                // so the style adds the light-grey shadow offset 4 by 4 with an 8px blur.
                Text(
                    text = "DeepSeek-R1",
                    color = Color(0xFFFF5722),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic,
                    modifier = Modifier.padding(top = 5.dp),
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.LightGray, offset = Offset(4f, 4f), blurRadius = 8f
                        ), fontSize = 30.sp
                    )
                )

                Text(
                    text = "满 血 版",
                    color = Color(0xFFFF5722),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic,
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.LightGray, offset = Offset(4f, 4f), blurRadius = 8f
                        ), fontSize = 30.sp
                    )
                )

                // This spacer and the two later weighted spacers each have weight 1, so the
                // column's leftover height is split equally between the three gaps. When the
                // content already fills the height, they get nothing.
                Spacer(Modifier.weight(1f))

                // Every edit is written straight into phoneState. There is no filtering or length
                // limit, and KeyboardType.Phone only chooses the keyboard.
                TextField(
                    value = phoneState.value,
                    onValueChange = { phoneState.value = it },
                    placeholder = { Text(text = "请输入手机号", color = Color.LightGray) },
                    leadingIcon = { Icon(Icons.Rounded.Phone, "") },
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    colors = tf2Colors(),
                    singleLine = true
                )

                Divider(
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                    modifier = Modifier.padding(horizontal = 20.dp)
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the code field whatever width the row leaves after the
                    // 120dp button or the 100dp countdown text. PasswordVisualTransformation shows
                    // each typed digit as a dot.
                    TextField(
                        value = verifyCodeState.value,
                        onValueChange = { verifyCodeState.value = it },
                        placeholder = { Text(text = "请输入验证码", color = Color.LightGray) },
                        leadingIcon = {
                            Icon(
                                Icons.Rounded.Lock,
                                contentDescription = ""
                            )
                        },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        visualTransformation = PasswordVisualTransformation(),
                        colors = tf2Colors(),
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )

                    // While the countdown runs, the countdown text replaces the send button
                    if (remainSecondState.value <= 0) {
                        // Shown while remainSecondState is 0 or below. A tap sends the current
                        // phoneState to requestSmsCode without any local check.
                        Button(
                            onClick = { requestSmsCode(phoneState, context, remainSecondState) },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.White.copy(alpha = 0.0f)
                            ),
                            modifier = Modifier.width(120.dp),
                        ) {
                            Text(
                                text = "获取短信验证码",
                                color = Color(0xFF007AFF),
                                fontSize = 14.sp
                            )
                        }
                    } else {
                        // Shows the seconds left, so a value of 42 reads "再次发送42s". It is plain
                        // text with no click handler, so no new request can start until the value
                        // drops to 0 or below.
                        Text(
                            text = "再次发送${remainSecondState.value}s",
                            color = Color(0xFFC7C7C7),
                            modifier = Modifier.width(100.dp),
                            fontSize = 14.sp
                        )
                    }
                }


                Divider(
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                    modifier = Modifier.padding(horizontal = 20.dp)
                )

                // Enabled only while isChecked is true, and it switches to the grey colors when
                // disabled. Field checking happens in loginClick, not here.
                Button(
                    onClick = { loginClick(context, phoneState, verifyCodeState, onBackClick) },
                    enabled = isChecked,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primaryColor,
                        contentColor = Color.White,
                        disabledContainerColor = Color(0xFFF7F7F7),
                        disabledContentColor = Color(0xFFB3B3B3)
                    ),
                    shape = RoundedCornerShape((8).dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                ) {
                    Text(text = "登录", Modifier.padding(vertical = 2.dp))
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                ) {
                    // With onCheckedChange null, the Checkbox takes no input itself. The
                    // toggleable modifier handles the tap and reports the inverted value to
                    // onStateChange. What is drawn stays tied to the constructor's isChecked until
                    // the caller passes a new one.
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = null,
                        colors = CheckboxDefaults.colors(
                            checkedColor = Color(0xFFE95628),
                            uncheckedColor = Color(0xFFB3B3B3)
                        ),
                        modifier = Modifier
                            .scale(0.8f)
                            .toggleable(
                                value = isChecked,
                                role = Role.Checkbox,
                                onValueChange = {
                                    onStateChange(!isChecked)
                                })
                    )
                    Spacer(Modifier.width(4.dp))
                    UserGuide()
                }

                Spacer(Modifier.weight(1f))

                // Both dividers have weight 1, so they split the row width left after the label
                // evenly and keep the label centred between two lines.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Divider(
                        thickness = 0.5.dp,
                        color = Color(0xFFE0E0E0),
                        modifier = Modifier.weight(1f)
                    )

                    Text(
                        text = " 社交账号登录 ",
                        color = Color(0xFFB3B3B3),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Divider(
                        thickness = 0.5.dp,
                        color = Color(0xFFE0E0E0),
                        modifier = Modifier.weight(1f)
                    )
                }

                Spacer(Modifier.height(25.dp))


                // Unlike the login button, this image stays clickable when the agreement is
                // unticked. The current isChecked is passed along, and wechatLoginClick decides
                // whether to show a toast or proceed.
                Image(
                    bitmap = ImageBitmap.imageResource(id = R.drawable.wechat_60),
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            (60).dp
                        )
                        .clickable {
                            wechatLoginClick(isChecked, context)
                        }
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = "微信快捷登录",
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )

                Spacer(Modifier.weight(1f))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = "APP备案编号：",
                        color = Color.Black,
                        fontSize = 14.sp,
                    )

                    // Tapping the filing number opens the matching web page through
                    // openIcpWebsite.
                    Text(
                        text = "津ICP备2020009593号-4A",
                        color = primaryBlueColor,
                        fontSize = 14.sp,
                        modifier = Modifier.clickable {
                            openIcpWebsite(context)
                        }
                    )
                }

                Spacer(Modifier.height(12.dp))

            }
        }
    }

    /**
     * The handlers take every value as a parameter instead of reading instance fields, so they can
     * live in the companion object and keep no reference to a screen instance.
     */
    companion object {

        /**
         * Checks the phone before the code, so with both fields empty only the phone toast
         * appears. Only empty strings are rejected, which means a value of a single space passes.
         * After the checks it sends the request and returns at once. What happens with the reply,
         * including any use of onBackClick, is left to TocLoginCallback.
         */
        private fun loginClick(
            context: Context,
            phoneState: MutableState<String>,
            verifyCodeState: MutableState<String>,
            onBackClick: (() -> Unit)?
        ) {
            // The value is a non-null String, so isNullOrEmpty here behaves like isEmpty.
            if (phoneState.value.isNullOrEmpty()) {
                showToast(context, "请输入手机号")
                return
            }
            if (verifyCodeState.value.isNullOrEmpty()) {
                showToast(context, "请输入验证码")
                return
            }
            // Creates a service from TocServiceCreator on every tap. enqueue runs the call
            // asynchronously and hands the outcome to the callback later.
            TocServiceCreator.create(TocApiIndexService::class.java)
                .login(phoneState.value, verifyCodeState.value)
                .enqueue(TocLoginCallback(context, onBackClick))
        }

        /**
         * Sends phoneState.value as it is, with no check. This function never writes
         * remainSecondState. It only passes the state to TocRegisterCallback together with the
         * context.
         */
        private fun requestSmsCode(
            phoneState: MutableState<String>,
            context: Context,
            remainSecondState: MutableState<Int>
        ) {
            TocServiceCreator.create(TocApiIndexService::class.java)
                .getsms(phoneState.value)
                .enqueue(TocRegisterCallback(context, remainSecondState))
        }

        /**
         * Gate for the social sign-in path. When the box is unticked, it shows a toast asking the
         * user to tick the user agreement and privacy policy, then stops. When ticked, it calls
         * WXAPIManager.sendAuthRequest and handles no result here.
         */
        private fun wechatLoginClick(isChecked: Boolean, context: Context) {
            if (!isChecked) {
                showToast(context, "请勾选《用户协议》和《隐私政策》")
                return
            }
            WXAPIManager.sendAuthRequest()
        }

        /**
         * Builds an ACTION_VIEW intent for a fixed web address and starts it with the given
         * context, so the system picks an app that can open it.
         */
        private fun openIcpWebsite(context: Context) {
            context.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://beian.miit.gov.cn/#/Integrated/index")
                )
            )
        }
    }
}
