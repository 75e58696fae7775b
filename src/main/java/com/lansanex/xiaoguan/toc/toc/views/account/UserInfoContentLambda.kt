/*
 * Draws a vertically scrolling profile form and sends each user action out of the class. Text
 * edits replace vm.userInfoTemp with an updated copy. The area and industry rows set isShowAreaV
 * or isShowIndustryV. An avatar tap passes through a storage-permission check before reaching
 * onAvatorClick, and the bottom button calls onSaveClick. The class holds no state of its own: the
 * flags and the view model belong to the caller, and this code only ever sets the flags to true.
 * currentUploadPath is fixed at construction, so a newly picked image only appears once the caller
 * builds a new instance with the new path.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.content.Context
import android.graphics.BitmapFactory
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.activity.ProtocolAct
import com.lansanex.xiaoguan.toc.db.entity.IS_OPEN_WECHAT_TYPE_NEED_REQUEST
import com.lansanex.xiaoguan.toc.db.entity.IS_OPEN_WECHAT_TYPE_OPEN
import com.lansanex.xiaoguan.toc.managers.PermissionManager
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.theme.tf2Colors
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel

// Content of UserInfoContent: the editable user profile form.
internal class UserInfoContentLambda(
val onSaveClick: () -> Unit,
val onAvatorClick: () -> Unit,
private val isShowStorePermissionAlert: MutableState<Boolean>,
val currentUploadPath: String?,
val vm: AppStateViewModel,
val isShowAreaV: MutableState<Boolean>,
val isShowIndustryV: MutableState<Boolean>,
private val context: Context
) {

    /**
     * Kept in the companion so the check can run without an instance; the avatar tap below is its
     * caller in this file.
     */
    companion object {
        /**
         * Runs `then` only when storage permission is already held. Otherwise it raises `isShow`
         * and returns without calling `then`. Nothing here requests the permission or stores
         * `then` for a later retry, so after the alert the action runs only if the user triggers
         * it again.
         */
        fun checkStoragePermissionThen(then: () -> Unit, isShow: MutableState<Boolean>) {
            // Read fresh on every call, so a permission granted since the last tap is picked up at
            // once.
            if (!PermissionManager.hasStoragePermission()) {
                // Setting the flag is the only effect on this path. The composable that observes
                // `isShow` is responsible for showing the alert.
                isShow.value = true
            } else {
                // Runs synchronously on the caller's thread, which is the click handler here.
                then()
            }
        }
    }

    /**
     * The operator lets an instance be called like a composable function taking PaddingValues,
     * e.g. `content(padding)`. Each call reads vm.userInfoTemp fresh, so a recomposition after an
     * edit redraws the form with the new values.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // Applies the caller's padding once to the whole form and pins the form to the top centre.
        Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.TopCenter) {
            // rememberScrollState keeps the scroll offset across recompositions, so typing in a
            // field does not jump the form back to the top. The 0.5dp spacing adds a small gap
            // between every row and divider, on top of the dividers' own thickness.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(0.5.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This avatar row is the only row with a fixed 60dp height. The other rows take
                // their height from their 40dp fields.
                Row(
                    modifier = Modifier
                        .height(60.dp)
                        .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "头像",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // A Row with a weighted child takes the full available width, so this spacer
                    // pushes the avatar to the right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // The whole 50dp avatar area is the tap target, including the default image.
                    Box(
                        modifier = Modifier.clickable {
                            // The tap reaches onAvatorClick only when storage permission is held.
                            // Otherwise it sets isShowStorePermissionAlert.
                            checkStoragePermissionThen(onAvatorClick, isShowStorePermissionAlert)
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Default avatar, covered by the picked or stored one if present
                        Image(
                            bitmap = ImageBitmap.imageResource(id = R.drawable.user_avator),
                            contentDescription = null,
                            modifier = Modifier.size(50.dp)
                        )
                        // A non-blank upload path takes priority over the stored head_img. A path
                        // of only spaces counts as blank and falls through to head_img.
                        if (!currentUploadPath.isNullOrBlank()) {
                            // The file is decoded synchronously each time this branch recomposes,
                            // at full resolution. The 50dp size and crop only affect drawing, not
                            // decoding. A file that doesn't decode leaves the default avatar.
                            val bitmap = BitmapFactory.decodeFile(currentUploadPath)
                            // If decoding fails, nothing is drawn over the default image, and
                            // head_img is not tried as a fallback, because the else branch is tied
                            // to the path check.
                            if (bitmap != null) Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(50.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        } else if (!vm.userInfoTemp.head_img.isNullOrBlank()) {
                            // Glide loads the URL asynchronously, so the default image underneath
                            // stays visible until the load completes, and also if it fails.
                            GlideImage(
                                model = vm.userInfoTemp.head_img,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(50.dp)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
                // This is the only thin divider that spans the full width. The thin dividers below
                // are inset 20dp on both sides.
                Divider(
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
                // Nickname row: label, required marker, then an editable field that fills the
                // remaining width.
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "昵称",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The marker is display only. Nothing in this file checks that the nickname is
                    // non-empty before save.
                    Text(
                        text = "*（必填）",
                        color = Color.Red,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The weighted Box takes all width left after the two labels. The field inside
                    // fills it and right-aligns its text against the labels.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                        // All text fields follow one rule. The value is read from vm.userInfoTemp,
                        // and every edit writes back by assigning a new userInfoTemp built with
                        // copyWith/copy, never by mutating a field in place. The field draws the
                        // value and its caret, and the decoration adds a grey hint beneath while
                        // the value is null, empty or whitespace-only, e.g. "  " shows
                        // "请输入昵称".
                        BasicTextField(
                            value = vm.userInfoTemp.nickname,
                            onValueChange = { value ->
                                vm.userInfoTemp = vm.userInfoTemp.copyWith { vm.userInfoTemp.copy(nickname = value) }
                            },
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Right, color = Color(0xFF111111), fontSize = 14.sp),
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                            decorationBox = { innerTextField ->
                                if (vm.userInfoTemp.nickname?.isNotBlank() != true) androidx.compose.material3.Text(
                                    text = "请输入昵称",
                                    color = Color(0xFFB2B2B2),
                                    textAlign = TextAlign.End,
                                    fontSize = 14.sp,
                                )
                                innerTextField()
                            }
                        )
                    }
                }
                // Inset divider; the same 20dp inset and 0.5dp thickness repeat between the rows
                // below.
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
                // The whole row is the tap target for choosing an area, not only the text. It
                // contains no field that accepts input.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .clickable {
                            // Only raises the flag. The picker that reads isShowAreaV must write
                            // the chosen area_name back into vm.userInfoTemp for it to appear
                            // here.
                            isShowAreaV.value = true
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    androidx.compose.material3.Text(
                        text = "所在地区",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The Box centres its child, but the field fills the Box width, so the text
                    // still lines up on the right through TextAlign.End.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // The field is disabled and read-only, and its onValueChange does nothing.
                        // The user cannot edit it, and its value changes only when vm.userInfoTemp
                        // is replaced elsewhere.
                        BasicTextField(
                            value = vm.userInfoTemp.area_name,
                            onValueChange = {
                            },
                            enabled = false,
                            readOnly = true,
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Right),
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                            decorationBox = {
                                androidx.compose.material3.Text(
                                    text = if (vm.userInfoTemp.area_name?.isNotBlank() == true) {
                                        // The decorationBox never calls its inner text field, so
                                        // this Text is all that is drawn. There is no caret or
                                        // selection. A null or blank area_name, e.g. "  ", shows
                                        // an empty string.
                                        vm.userInfoTemp.area_name ?: ""
                                    } else {
                                        ""
                                    },
                                    color = if (vm.userInfoTemp.area_name?.isNotBlank() == true) {
                                        Color(0xFF111111)
                                    } else {
                                        Color(0xFFB2B2B2)
                                    },
                                    textAlign = TextAlign.End,
                                    fontSize = 14.sp,
                                )
                            }
                        )
                    }
                    // A right-chevron icon that sits outside the weighted Box, so it stays at the
                    // row's end.
                    Image(
                        bitmap = ImageBitmap.imageResource(id = R.drawable.icon_right_gray),
                        contentDescription = null,
                        modifier = Modifier.size(width = 8.dp, height = 14.dp)
                    )
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
                // Same pattern as the area row, but it drives isShowIndustryV and shows
                // industry_name.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .clickable {
                            // Only raises the flag. The chosen industry must be written back into
                            // vm.userInfoTemp by whatever observes isShowIndustryV.
                            isShowIndustryV.value = true
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    androidx.compose.material3.Text(
                        text = "销售行业",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        // Disabled and read-only like the area field. The value is drawn only
                        // through the decoration Text, with no caret.
                        BasicTextField(
                            value = vm.userInfoTemp.industry_name,
                            onValueChange = {
                            },
                            enabled = false,
                            readOnly = true,
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Right),
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                            decorationBox = {
                                androidx.compose.material3.Text(
                                    text = if (vm.userInfoTemp.industry_name?.isNotBlank() == true) {
                                        // A non-blank industry_name is shown as is. A null or
                                        // blank one shows an empty string.
                                        vm.userInfoTemp.industry_name ?: ""
                                    } else {
                                        ""
                                    },
                                    color = if (vm.userInfoTemp.industry_name?.isNotBlank() == true) {
                                        Color(0xFF111111)
                                    } else {
                                        Color(0xFFB2B2B2)
                                    },
                                    textAlign = TextAlign.End,
                                    fontSize = 14.sp,
                                )
                            }
                        )
                    }
                    // The same chevron as the area row, placed after the weighted Box.
                    Image(
                        bitmap = ImageBitmap.imageResource(id = R.drawable.icon_right_gray),
                        contentDescription = null,
                        modifier = Modifier.size(width = 8.dp, height = 14.dp)
                    )
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
                // This row mixes two actions: the underlined label opens a page, and the field
                // beside it is an ordinary editable field.
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Only the label text is clickable, not the row. The underline is its only
                    // visual hint of this.
                    Text(
                        text = "行业AI标签",
                        modifier = Modifier.clickable {
                            // Opens ProtocolAct with the label as the title and an address
                            // resolved through ServerConfig.url. The form's state is left
                            // untouched.
                            ProtocolAct.actionStart(
                                context,
                                "行业AI标签",
                                ServerConfig.url("http://www.notice.example//index//NoticeApi//info?id=27")
                            )
                        },
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    )
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                        // Edits go into industry_note_name through the same copy-and-replace
                        // pattern as the nickname field. The hint shows while the value is blank.
                        BasicTextField(
                            value = vm.userInfoTemp.industry_note_name,
                            onValueChange = { value ->
                                vm.userInfoTemp = vm.userInfoTemp.copyWith { vm.userInfoTemp.copy(industry_note_name = value) }
                            },
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Right, color = Color(0xFF111111), fontSize = 14.sp),
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                            decorationBox = { innerTextField ->
                                if (vm.userInfoTemp.industry_note_name?.isNotBlank() != true) androidx.compose.material3.Text(
                                    text = "请输入行业AI标签",
                                    color = Color(0xFFB2B2B2),
                                    textAlign = TextAlign.End,
                                    fontSize = 14.sp,
                                )
                                innerTextField()
                            }
                        )
                    }
                }
                // A 10dp light-grey band, full width, that separates the profile group above from
                // the contact group below.
                Divider(
                    thickness = 10.dp,
                    color = Color(0xFFF5F5F5),
                )
                // Unit-name row, an editable field writing subject_name.
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "单位名称",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                        // Same edit pattern. Any typed text is stored as is, with no trimming or
                        // length limit here.
                        BasicTextField(
                            value = vm.userInfoTemp.subject_name,
                            onValueChange = { value ->
                                vm.userInfoTemp = vm.userInfoTemp.copyWith { vm.userInfoTemp.copy(subject_name = value) }
                            },
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Right, color = Color(0xFF111111), fontSize = 14.sp),
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                            decorationBox = { innerTextField ->
                                if (vm.userInfoTemp.subject_name?.isNotBlank() != true) androidx.compose.material3.Text(
                                    text = "请输入单位名称",
                                    color = Color(0xFFB2B2B2),
                                    textAlign = TextAlign.End,
                                    fontSize = 14.sp,
                                )
                                innerTextField()
                            }
                        )
                    }
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
                // WeChat ID row, an editable field writing wechat.
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    androidx.compose.material3.Text(
                        text = "微信号",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                        // Typed text goes straight into wechat. Whether it is shown to others
                        // depends on is_open_wechat, which is set by the two options below.
                        BasicTextField(
                            value = vm.userInfoTemp.wechat,
                            onValueChange = { value ->
                                vm.userInfoTemp = vm.userInfoTemp.copyWith { vm.userInfoTemp.copy(wechat = value) }
                            },
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Right, color = Color(0xFF111111), fontSize = 14.sp),
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                            decorationBox = { innerTextField ->
                                if (vm.userInfoTemp.wechat?.isNotBlank() != true) androidx.compose.material3.Text(
                                    text = "请输入微信号",
                                    color = Color(0xFFB2B2B2),
                                    textAlign = TextAlign.End,
                                    fontSize = 14.sp,
                                )
                                innerTextField()
                            }
                        )
                    }
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
                // Groups the visibility heading and its two options in a column, with start
                // alignment instead of the centred alignment of the outer column.
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    androidx.compose.material3.Text(
                        text = "微信号公开权限",
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Tapping anywhere on this full-width row picks the "open to all" option.
                    // Tapping it when it is already selected just writes the same value again.
                    Row(
                        modifier = Modifier
                            .clickable {
                                // Replaces the whole userInfoTemp with a copy in which only
                                // is_open_wechat has changed. The other edits already made are
                                // kept.
                                vm.userInfoTemp = vm.userInfoTemp.copyWith {
                                    vm.userInfoTemp.copy(is_open_wechat = IS_OPEN_WECHAT_TYPE_OPEN)
                                }
                            }
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The selection image is chosen by comparing with
                        // IS_OPEN_WECHAT_TYPE_OPEN. If is_open_wechat matches neither constant,
                        // for example before a choice is loaded, both options show as unselected.
                        Image(
                            bitmap = ImageBitmap.imageResource(id = if (vm.userInfoTemp.is_open_wechat == IS_OPEN_WECHAT_TYPE_OPEN) R.drawable.radio_selected else R.drawable.radio_unselected),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .size(15.dp)
                        )
                        // The description carries no click handler of its own. Taps on it go to
                        // the row's clickable.
                        Text(
                            text = "向所有人直接公开",
                            color = Color(0xFF999999),
                            fontSize = 13.sp
                        )
                    }

                    // Fixed 10dp gap between the two options.
                    Spacer(modifier = Modifier.height(10.dp))

                    // Second option. Picking it replaces any earlier choice, because both rows
                    // write the same single field.
                    Row(
                        modifier = Modifier
                            .clickable {
                                // Sets IS_OPEN_WECHAT_TYPE_NEED_REQUEST with the same
                                // copy-and-replace step as the first option.
                                vm.userInfoTemp = vm.userInfoTemp.copyWith {
                                    vm.userInfoTemp.copy(is_open_wechat = IS_OPEN_WECHAT_TYPE_NEED_REQUEST)
                                }
                            }
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // Selected only when the value equals IS_OPEN_WECHAT_TYPE_NEED_REQUEST.
                        // The two options therefore never both show as selected.
                        Image(
                            bitmap = ImageBitmap.imageResource(id = if (vm.userInfoTemp.is_open_wechat == IS_OPEN_WECHAT_TYPE_NEED_REQUEST) R.drawable.radio_selected else R.drawable.radio_unselected),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 3.dp)
                                .size(15.dp)
                        )
                        // The longer description wraps within the width left after the 15dp icon
                        // and 4dp gap. The icon's 3dp top padding keeps it level with the first
                        // line.
                        Text(
                            text = "当对方申请交换您的微信并获得您的同意后,仅向对方显示",
                            color = Color(0xFF999999),
                            fontSize = 13.sp
                        )
                    }

                    // Bottom spacing so the last option does not touch the divider below.
                    Spacer(modifier = Modifier.height(10.dp))
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
                // Phone row, required like the nickname row.
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    androidx.compose.material3.Text(
                        text = "手机号",
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Display-only marker. Nothing in this file checks the phone number before
                    // save.
                    Text(
                        text = "*（必填）",
                        color = Color.Red,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                        // No keyboard type, input filter or length limit is set here, so any
                        // characters typed reach phone unchanged.
                        BasicTextField(
                            value = vm.userInfoTemp.phone,
                            onValueChange = { value ->
                                vm.userInfoTemp = vm.userInfoTemp.copyWith { vm.userInfoTemp.copy(phone = value) }
                            },
                            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Right, color = Color(0xFF111111), fontSize = 14.sp),
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                            decorationBox = { innerTextField ->
                                if (vm.userInfoTemp.phone?.isNotBlank() != true) androidx.compose.material3.Text(
                                    text = "请输入手机号",
                                    color = Color(0xFFB2B2B2),
                                    textAlign = TextAlign.End,
                                    fontSize = 14.sp,
                                )
                                innerTextField()
                            }
                        )
                    }
                }
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
                // Top alignment instead of centring, because the field on the right can grow to
                // several lines.
                Row(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The 18dp top padding keeps the label lower in the row instead of against its
                    // top edge.
                    androidx.compose.material3.Text(
                        text = "服务内容",
                        modifier = Modifier.padding(top = 18.dp),
                        color = Color(0xFF1A1A1A),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // A Material TextField instead of BasicTextField. Its placeholder shows only
                    // while the value is empty, so a value of "  " hides the hint here, unlike the
                    // blank check in the other fields.
                    TextField(
                        value = vm.userInfoTemp.explain,
                        onValueChange = { value ->
                            vm.userInfoTemp = vm.userInfoTemp.copyWith { vm.userInfoTemp.copy(explain = value) }
                        },
                        textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Right),
                        modifier = Modifier.weight(1f),
                        singleLine = false,
                        colors = tf2Colors(),
                        placeholder = {
                            Text(
                                text = "请输入服务内容",
                                color = Color(0xFFB2B2B2),
                                fontSize = 14.sp,
                                maxLines = 4,
                                textAlign = TextAlign.End,
                            )
                        }
                    )
                }
                // Divider between the service-content field and the save button.
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )

                // Calls onSaveClick directly. Nothing in this file validates the required fields
                // or disables the button, so it is always clickable. Its label content comes from
                // userInfoLambda2.
                Button(
                    onClick = onSaveClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = primaryColor,
                        contentColor = Color.White,
                        disabledContainerColor = Color(0xFFF7F7F7),
                        disabledContentColor = Color(0xFFB3B3B3)
                    ),
                    content = userInfoLambda2
                )

                // Closing divider beneath the button, inset like the other thin dividers.
                Divider(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0),
                )
            }
        }
    }
}
