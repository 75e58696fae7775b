/*
 * A modal prompt asks the user to add a phone number, over a dimmed full-screen backdrop. One
 * state holder keeps the edited number. Each action hands the number back to the caller through a
 * callback: save, cancel, or the corner close icon. Skip sends nothing back. The prompt never
 * closes itself, so the caller must stop composing it when a callback fires. No check is made on
 * the entered text.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.foundation.shape.RoundedCornerShape
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.tf2Colors

/**
 * The phone_param value only seeds the field. The caller learns the result from the three
 * callbacks, and onCancelClick and onOKClick both receive whatever text is in the field at the
 * moment of the tap.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun AddPhoneAlert(phone_param: String,
                  onOKClick: (phone: String) -> Unit,
                  onCancelClick: (phone: String) -> Unit,
                  onSkipClick: () -> Unit) {

    val context = LocalContext.current

    // remember has no key, so the field starts from phone_param on first composition and keeps the
    // user's edits across recompositions. A later change to phone_param is not shown until the
    // prompt leaves composition and is added again.
    val txt = remember { mutableStateOf(phone_param) }

    // The outer Box fills the screen with 60% black. It also serves as the parent for the corner
    // row further down.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center){

        // Padding comes before the white background, so the 35.5dp acts as an outer margin on
        // every side and the white card is the width that remains.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(35.5.dp)
            .background(Color.White, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ){
            // Column spacing adds 5dp on each side of every Spacer. The 15dp spacers therefore
            // produce 25dp gaps (5 + 15 + 5) between the title, the input row and the button row.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start){

                Text(text = "人脉信息补充",
                    modifier =  Modifier.fillMaxWidth(),
                    color = Color(0xFF1A1A1A),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(15.dp))

                Row(modifier = Modifier
                    .border(width = 0.5.dp, color = Color(0xFFCCCCCC))
                    .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically){

                    Image(bitmap = ImageBitmap.imageResource(id = R.drawable.setting_phone),
                        contentDescription = null,
                        modifier = Modifier.size(width = 11.25.dp, height = 15.5.dp)
                    )

                    // The field is a single line and every keystroke writes straight into txt. No
                    // filtering or length limit is applied, so the callbacks may receive any text,
                    // including an empty string.
                    TextField(
                        value = txt.value,
                        colors = tf2Colors(),
                        onValueChange = { value ->
                            txt.value = value
                        },
                        modifier = Modifier.weight(1f),
                        placeholder = { Text(text = "请输入手机号") },
                        singleLine = true
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){

                    // The background is applied before the vertical padding, so the grey fill
                    // covers the full 40dp height. The clickable sits after the padding, so taps
                    // are caught only in the inner band.
                    Text(text = "取消",
                        modifier = Modifier
                            .background(Color(0xFFE6E6E6), shape = RoundedCornerShape(5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .padding(horizontal = 0.dp, vertical = 8.dp)
                            .align(Alignment.CenterVertically)
                            .clickable { onCancelClick(txt.value) },
                        textAlign = TextAlign.Center,
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp
                    )

                    // This button mirrors the one before it in weight, height and padding, which
                    // keeps the two buttons the same size in the row.
                    Text(text = "保存",
                        modifier = Modifier
                            .background(Color(0xFF2FE5D4), shape = RoundedCornerShape(5.dp))
                            .weight(1f)
                            .height(40.dp)
                            .padding(horizontal = 0.dp, vertical = 8.dp)
                            .align(Alignment.CenterVertically)
                            .clickable { onOKClick(txt.value) },
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }

                Row(modifier = Modifier
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top){
                    Text(text = "补充上手机号后，可用微信或手机号两种方式进行登录",
                        modifier = Modifier
                            .weight(1f),
                        color = Color(0xFFE52F2F),
                        fontSize = 11.sp,
                        lineHeight = 18.sp
                    )

                }
            }
        }

        // The row is aligned inside the full-screen Box rather than inside the card, so it sits at
        // the screen's top-right corner above the backdrop.
        Row(modifier = Modifier
            .align(Alignment.TopEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically){

            // clickable comes before padding here, so the 7dp and 10dp padding counts toward the
            // touch area of this text.
            Text(text = "跳过",
                modifier = Modifier
                    .clickable {onSkipClick() }
                    .padding(start = 7.dp, top = 10.dp, end = 7.dp, bottom = 10.dp)
                    .wrapContentWidth(),
                color = Color.Blue,
                fontWeight = FontWeight.Bold,
            )

            // This icon reuses onCancelClick, so the caller cannot tell it apart from the grey
            // button. Its touch area is 16dp plus 13.5dp of padding on each side, 43dp square.
            Image(bitmap = ImageBitmap.imageResource(id = R.drawable.close),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onCancelClick(txt.value) }
                    .padding(13.5.dp)
                    .size(16.dp)
            )
        }
    }
}



@Composable
@Preview(showBackground = true)
fun AddPhoneAlertPreview() {
    // The preview starts with an empty number and no-op callbacks, which shows the placeholder
    // hint in the field.
    YiBoInputMethodTheme {
        AddPhoneAlert("", { }, { }, { })
    }
}
