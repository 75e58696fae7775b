/*
 * Builds an account screen for editing the profile held in the view model's userInfoTemp, and
 * loads remote images into Compose as bitmaps. UserInfoContent keeps its overlay visibility flags
 * as MutableState holders. It passes several of them to the top bar and body builders, which can
 * raise them, then draws whichever pickers and alerts are raised above the Scaffold. Each overlay
 * writes its result into userInfoTemp and lowers its own flag. rememberBitmapImage ties one Glide
 * request to the composition for a given URL.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lansanex.xiaoguan.toc.R
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.toc.state.AppState
import com.lansanex.xiaoguan.toc.toc.state.AppStateViewModel
import com.lansanex.xiaoguan.toc.utils.StringUtils
import com.lansanex.xiaoguan.toc.utils.showToast

/**
 * From this function, onAvatorClick is reached only through OK on the storage alert, and
 * onSaveClick through the phone alert's OK or Skip.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun UserInfoContent(
    viewModel: AppStateViewModel = AppState.vm,
    isShowBackBtn: Boolean = true,
    imgUrl: String?,
    onBackClick: () -> Unit,
    onAvatorClick: () -> Unit,
    onSaveClick: () -> Unit,
) {
    val context = LocalContext.current
    // Keeping the holders themselves lets the same objects go to the top bar and body builders;
    // the delegated vars below read and write those same holders.
    val showIndustrySelectVState = remember {
        mutableStateOf(false)
    }
    var showIndustrySelectV by showIndustrySelectVState
    val showAreaSelectVState = remember {
        mutableStateOf(false)
    }
    var showAreaSelectV by showAreaSelectVState
    val showPhoneAlertState = remember {
        mutableStateOf(false)
    }
    var showPhoneAlert by showPhoneAlertState
    val showStoreAlertState = remember {
        mutableStateOf(false)
    }
    var showStoreAlert by showStoreAlertState
    val (shouldRequestStorePermission, setShouldRequestStorePermission) = remember {
        mutableStateOf(true)
    }

    // Overlays declared after the Scaffold draw above it in the Box, so an open picker or alert
    // covers the screen.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier
                .systemBarsPadding(),
            topBar = {
                UserInfoContentLambda1(isShowBackBtn, onBackClick, viewModel, showPhoneAlertState)()
            }
        ) { innerPadding ->
            UserInfoContentLambda(
                onSaveClick, onAvatorClick, showStoreAlertState, imgUrl, viewModel,
                showAreaSelectVState, showIndustrySelectVState, context
            )(innerPadding)
        }
        if (showIndustrySelectV) {
            // The picker starts at the current industry_id. OK stores the chosen item's id and
            // name and closes it; Cancel only closes it.
            SelectIndustryV(industryId = viewModel.userInfoTemp.industry_id, onOKClick = {
                viewModel.userInfoTemp = viewModel.userInfoTemp.copyWith {
                    viewModel.userInfoTemp.copy(
                        industry_id = it.id,
                        industry_name = it.name
                    )
                }
                showIndustrySelectV = false
            }, onCancelClick = { showIndustrySelectV = false })
        }
        if (showAreaSelectV) {
            SelectAreaV(
                provinceId = viewModel.userInfoTemp.province_id,
                cityId = viewModel.userInfoTemp.city_id,
                onOKClick = { province, city ->
                    viewModel.userInfoTemp = viewModel.userInfoTemp.copy(
                        province_id = province.class_id,
                        city_id = city.class_id
                    ).apply {
                        // Null names become empty, so a province named A with a null city name
                        // gives "A ".
                        area_name =
                            (province.class_name ?: "") + " " + (city.class_name ?: "")
                    }
                    showAreaSelectV = false
                }, onCancelClick = {
                    showAreaSelectV = false
                }
            )
        }
        if (showPhoneAlert) {
            // OK always writes the typed number into userInfoTemp first. Only an 11-character
            // value closes the alert and saves; any other length shows a toast and leaves the
            // alert open. Cancel keeps the typed value without saving. Skip replaces it with a
            // generated number, then saves.
            AddPhoneAlert(phone_param = viewModel.userInfoTemp.phone, onOKClick = {
                viewModel.userInfoTemp.phone = it
                if (viewModel.userInfoTemp.phone.length != 11) {
                    showToast(context, "手机号不正确，请重新输入")
                } else {
                    showPhoneAlert = false
                    onSaveClick()
                }
            }, onCancelClick = {
                viewModel.userInfoTemp.phone = it
                showPhoneAlert = false
            }, onSkipClick = {
                viewModel.userInfoTemp.phone = StringUtils.generatePhone()
                showPhoneAlert = false
                onSaveClick()
            })
        }
        // Closing happens before onAvatorClick runs, and declining never starts the avatar action.
        if (showStoreAlert) {
            StorePermissionAlert(
                onOKClick = {
                    showStoreAlert = false
                    onAvatorClick()
                },
                onCancelClick = {
                    showStoreAlert = false
                })
        }
    }
}

@Preview(showBackground = true)
@Composable
fun UserInfoPreview() {
    YiBoInputMethodTheme {
    }
}


/**
 * Returns null until Glide delivers the bitmap; because the state is read here, the caller
 * recomposes when it arrives.
 */
@Composable
fun rememberBitmapImage(context: Context, url: String): Bitmap? {
    // The state is reset to null when the previous request is cleared, so null is returned until
    // the new one is ready.
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // A new url disposes the previous effect, clearing its target, and starts a fresh request;
    // recomposing with the same url keeps the running one.
    DisposableEffect(url) {
        // Disk caching is allowed for all data, but the memory cache is bypassed for this request.
        val request = Glide.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmapState.value = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                bitmapState.value = null
            }
        }
        request.into(target)
        // Runs when the composable leaves or the url changes, so a late result is not delivered
        // into bitmapState.
        onDispose {
            Glide.with(context).clear(target)
        }
    }
    return bitmapState.value
}
