/*
 * Shows a modal card with a user's profile and, when a status is available, a follow button. On
 * first composition a LaunchedEffect requests the follow status through FollowStatusFetchCallback,
 * which fills the remembered state. Pressing the button sends a follow operation, and
 * FollowUserCallback writes the server's new status into that same state. Both network paths share
 * that one state object, and the button is drawn only while its text is non-blank. Dismissal is
 * reported to the caller through onCancelClick.
 */
package com.lansanex.xiaoguan.toc.toc.views.relationship

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.FollowStatus
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.Industry
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.User
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.state.AppState

/**
 * The preview has an empty body, so it renders nothing.
 */
@Composable
@Preview(showBackground = true)
fun RelationAddVPreview() {
}

/**
 * GlideImage below requires opting in to the experimental Glide Compose API.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserInfoAlert(user: User, onOKClick: (Industry) -> Unit, onCancelClick: () -> Unit) {
    // Remembered so the status survives recomposition. Both callbacks hold this same object, and
    // reading value below makes the card recompose when either callback writes to it. It starts as
    // a default-constructed FollowStatus until a reply arrives.
    var followStatus = remember{mutableStateOf(FollowStatus())}
    // Keyed on Unit, so the fetch runs once when the alert enters composition. It does not run
    // again on recomposition, even if a different user is passed while the alert stays shown.
    LaunchedEffect(Unit) {
        // The follow status is only fetched for other users
        if(user.id != AppState.vm.userInfo.id) {
            // enqueue runs the request asynchronously. On Android, Retrofit delivers the callback
            // on the main thread, where writing Compose state is permitted.
            TocServiceCreator.create(TocApiIndexService::class.java)
                .getFollowStatus(user.id).enqueue(FollowStatusFetchCallback(followStatus))
        }
    }
    // Full-screen scrim of black at 60% opacity that centres the white card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(0.6f)),
        contentAlignment = Alignment.Center,
    ){
        // Padding comes before background, so the white rounded area is inset by 35.5dp on each
        // side rather than filling the whole width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(35.5.dp)
                .background(Color.White, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(5.dp), horizontalAlignment = Alignment.Start, modifier = Modifier
                .fillMaxWidth()
                .padding(start=24.dp, top=24.dp, end=24.dp, bottom=20.dp)) {
                Text("人脉信息", color = Color(0xFF666666), fontWeight = FontWeight.Bold, modifier= Modifier.fillMaxWidth(), textAlign = TextAlign.Center, fontSize = 16.sp)
                Row(modifier= Modifier
                    .fillMaxWidth()
                    .height(30.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("头像：", color = Color(0xFF999999), fontSize = 14.sp)
                    // The default avatar is drawn first and the remote image on top of it at the
                    // same 30dp size. The placeholder therefore shows whenever there is no
                    // head_img or the remote image has not appeared.
                    Box(contentAlignment = Alignment.TopStart) {
                        Image(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.user_avator),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(30.dp)
                        )
                        // Null and blank URLs both skip Glide: null?.isNotBlank() yields null, and
                        // null == true is false.
                        if(user.head_img?.isNotBlank() == true) {
                            GlideImage(
                                model = user.head_img,
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(30.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                Row(modifier= Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("昵称：", color = Color(0xFF999999), fontSize = 14.sp)
                    // Each row pairs a grey label with the user's value in darker text. Values are
                    // shown as-is, so an empty field leaves its row with only the label.
                    Text(user.nickname, color = Color(0xFF333333), fontSize = 14.sp)
                }
                Row(modifier= Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("地区：", color = Color(0xFF999999), fontSize = 14.sp)
                    Text(user.area_name, color = Color(0xFF333333), fontSize = 14.sp)
                }
                Row(modifier= Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("行业：", color = Color(0xFF999999), fontSize = 14.sp)
                    Text(user.industry_name, color = Color(0xFF333333), fontSize = 14.sp)
                }
                Row(modifier= Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("单位名称：", color = Color(0xFF999999), fontSize = 14.sp)
                    Text(user.subject_name, color = Color(0xFF333333), fontSize = 14.sp)
                }
                Row(modifier= Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("主销产品/服务：", color = Color(0xFF999999), fontSize = 14.sp)
                    Text(user.explain, color = Color(0xFF333333), fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.height(5.dp))
                // The button appears only after a fetch or follow reply has supplied non-blank
                // text. Its label is that text, so the server decides what the button says.
                if(followStatus.value.text.isNotBlank()) {
                    // Each press sends followOperate for this user, and the button is never
                    // disabled. Repeated taps therefore send repeated requests, and whichever
                    // reply arrives last sets the label.
                    Button(
                        onClick = {
                            TocServiceCreator.create(TocApiIndexService::class.java)
                                .followOperate(user.id).enqueue(FollowUserCallback(followStatus))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(35.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = primaryColor,
                            contentColor = Color.White,
                            disabledContainerColor = Color(0xFFF7F7F7),
                            disabledContentColor = Color(0xFFB3B3B3)
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(
                            followStatus.value.text, modifier = Modifier
                                .align(Alignment.CenterVertically), fontSize = 15.sp
                        )
                    }
                }
            }
            // Declared after the Column so it is drawn on top, at the card's top-right corner.
            // Because clickable comes before padding, the 13.5dp padding is part of the tap
            // target, giving about 43dp around the 16dp icon.
            Image(bitmap = ImageBitmap.imageResource(id= R.drawable.close), contentDescription = null, modifier= Modifier
                .clickable {
                           // The alert keeps no visibility state of its own, so closing it depends
                           // on the caller removing it from composition in response to this call.
                           onCancelClick()
                }
                .padding(13.5.dp)
                .align(Alignment.TopEnd)
                .size(16.dp))
        }
    }
}
