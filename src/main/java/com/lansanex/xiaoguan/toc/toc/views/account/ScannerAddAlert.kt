/*
 * Draws a modal dialog for adding a scanner: a dimmed full-screen backdrop centres a white rounded
 * card holding a title, two single-line text fields and a cancel/save button row, with a close
 * icon pinned to the card's top-right corner. Both fields read from and write straight back to the
 * view model on every keystroke, so the model already holds the entered name and binding code when
 * onOKClick runs. The cancel button and the close icon both call onCancelClick. Nothing here hides
 * the dialog, so the caller decides when it leaves the screen.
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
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
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.tf2Colors

@Composable
fun ScannerManagerAlert(model: ScannerManagerActViewModel, onOKClick: () -> Unit, onCancelClick: () -> Unit) {
    // The backdrop is 60% black over the whole screen and has no click handler, so tapping outside
    // the card does not cancel.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before background, so the 35.5dp margin stays transparent and the white
        // card is inset from the screen edges; swapping the two would paint the margin white.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(35.5.dp)
                .background(Color.White, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart

        ) {

            // The 5dp arrangement gap adds to each 10dp Spacer, so sections end up 5 + 10 + 5 =
            // 20dp apart.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "添加扫码枪",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xff1a1a1a),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(10.dp))

                // Border comes before padding, so the grey outline encloses the 8dp horizontal
                // inset rather than hugging the text field.
                Row(
                    modifier = Modifier
                        .border(0.5.dp, Color(0xffcccccc))
                        .padding(vertical = 0.dp, horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The field shows model.scannerName and stores each edit back into it, so the
                    // model holds the current text without any separate save step.
                    TextField(value = model.scannerName, modifier = Modifier.weight(1f), onValueChange = {

                        model.scannerName = it
                    }, placeholder = {
                        Text("调试机1")
                    }, singleLine = true, colors = tf2Colors()
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    modifier = Modifier
                        .border(0.5.dp, Color(0xffcccccc))
                        .padding(vertical = 0.dp, horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The binding code field sets no keyboard type or length limit, so any text is
                    // accepted; the six zeros are only a placeholder hint, not a default value.
                    TextField(value = model.scannerBindingCode, modifier = Modifier.weight(1f), onValueChange = {

                        model.scannerBindingCode = it
                    }, placeholder = {
                        Text("000000")
                    }, singleLine = true, colors = tf2Colors()
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Each button takes weight 1f, so the two split the row's width equally around the
                // 20dp gap.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .background(
                                Color(0xffe6e6e6), RoundedCornerShape(5.dp)
                            )
                            .weight(1f)
                            .height(40.dp)
                            .clickable {
                                // Cancel only forwards to the caller; no field in the model is
                                // cleared here.
                                onCancelClick.invoke()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "取消",
                            color = Color(0xff1a1a1a),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    Box(
                        modifier = Modifier
                            .background(
                                Color(0xff2fe5d4), RoundedCornerShape(5.dp)
                            )
                            .weight(1f)
                            .height(40.dp)
                            .clickable {
                                // Save only forwards to the caller, which reads the values already
                                // written into the model.
                                onOKClick.invoke()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "保存", color = Color.White, fontSize = 14.sp, textAlign = TextAlign.Center)
                    }

                }

            }

            // The icon is declared after the Column, so it draws on top of the card content.
            // Because clickable comes before padding, the tap area is 16 + 2 × 13.5 = 43dp square.
            // Its own TopEnd alignment overrides the card's TopStart.
            Image(
                modifier = Modifier
                    .clickable {
                        onCancelClick.invoke()
                    }
                    .padding(13.5.dp)
                    .align(Alignment.TopEnd)
                    .size(16.dp),
                bitmap = ImageBitmap.imageResource(id = R.drawable.close),
                contentDescription = null,
            )
        }
    }

}


@Composable
@Preview(showBackground = true)
fun ScannerManagerAlertPreview() {
    // The preview builds a real view model from the preview context and passes empty callbacks, so
    // the buttons do nothing when tapped.
    val context = LocalContext.current
    YiBoInputMethodTheme {
        val model = ScannerManagerActViewModel(context)
        ScannerManagerAlert(model, {}
        ) {

        }
    }

}
