/*
 * Builds a scanner management screen in Compose. The activity creates one
 * ScannerManagerActViewModel and hands it to ScannerManagerContent, which reads the model's fields
 * to draw the UI and passes the model to private helpers that change those fields. Tapping one of
 * three end-symbol chips sets scannerEndSymbol on the model and saves the choice to shared
 * preferences. The add button clears the form and opens a dialog whose OK sends a bind request.
 * Each row's unbind link stores that scanner's scan_id as deleteId and opens a confirmation whose
 * OK sends an unbind request; a successful bind or unbind calls refresh on the model.
 */
package com.lansanex.xiaoguan.toc.toc.views.account

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import com.lansanex.xiaoguan.toc.managers.BaseComponentActivity
import com.lansanex.xiaoguan.toc.net.qrdevice.ScannerItem
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocNetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.toc.base.TocServiceCreator
import com.lansanex.xiaoguan.toc.net.retrofit.toc.service.TocApiIndexService
import com.lansanex.xiaoguan.toc.theme.YiBoInputMethodTheme
import com.lansanex.xiaoguan.toc.theme.primaryBlueColor
import com.lansanex.xiaoguan.toc.theme.primaryColor
import com.lansanex.xiaoguan.toc.toc.MyTopAppBar
import com.lansanex.xiaoguan.toc.toc.style.NoIndication
import com.lansanex.xiaoguan.toc.toc.views.CustomAlertDialog
import com.lansanex.xiaoguan.toc.utils.ScannerEndSymbol
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.setScannerEndSymbol
import com.lansanex.xiaoguan.toc.utils.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ScannerManagerAct : BaseComponentActivity() {

    companion object {
        val TAG = "ScannerManagerAct"
    }
    /**
     * Constructed directly with this activity in onCreate, so each onCreate makes a new model;
     * onDestroy reads it, which needs onCreate to have assigned it first.
     */
    private lateinit var vm: ScannerManagerActViewModel
    // 添加 onCreate 方法
    override fun onDestroy() {
        // The model is built by this activity, so its requests end with it.
        vm.viewModelScope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置边到边模式
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Assigned before setContent so the composed content and onDestroy both use the same
        // model.
        vm = ScannerManagerActViewModel(this)
        // 设置Compose内容
        setContent {
            YiBoInputMethodTheme(
                darkTheme = false, // 强制不使用暗色主题
                dynamicColor = false // 禁用动态颜色
            ) {
                // 自定义Indication
                CompositionLocalProvider(LocalIndication provides NoIndication) {
                    // 创建一个填充整个屏幕的Surface作为背景
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background // 使用与主题一致的背景颜色
                    ) {
                        // 创建一个Box作为根容器
                        Box(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // The top bar's back action finishes the activity through this
                            // callback.
                            ScannerManagerContent(vm) { finish() }
                        }
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }
}

/**
 * Stacks the end-symbol selector, add button and scanner list inside a Scaffold, then draws the
 * add and delete dialogs above it. Each chip compares vm.scannerEndSymbol.value with its own
 * ScannerEndSymbol: the matching chip gets primaryColor with white text, and the others get light
 * gray with black text.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ScannerManagerContent(
    vm: ScannerManagerActViewModel,
    onBackClick: () -> Unit
) {
  // Kept by the helpers for toasts and shared preferences, including inside the network callbacks
  // that finish after this composition has run.
  val context = LocalContext.current

  Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart
  ) {
	Scaffold(
		modifier = Modifier.systemBarsPadding(),
		topBar = {
		  MyTopAppBar(title = "扫码枪管理", onBackClick = onBackClick)
		},
		content = { innerPadding ->
		  Box(
			  modifier = Modifier.padding(innerPadding),
			  contentAlignment = Alignment.TopCenter
		  ) {
			Column(
				verticalArrangement = Arrangement.spacedBy(0.5.dp),
				horizontalAlignment = Alignment.CenterHorizontally,
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 12.dp, vertical = 14.5.dp)
			) {
			  Column(
				  verticalArrangement = Arrangement.spacedBy(15.dp),
				  horizontalAlignment = Alignment.CenterHorizontally,
				  modifier = Modifier
					  .fillMaxWidth()
					  .padding(12.dp, 12.dp)
			  ) {
				Text(
					"添加结束符",
					modifier = Modifier.fillMaxWidth(),
					fontSize = 14.sp
				)
				Row(
					verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.spacedBy(40.dp),
					modifier = Modifier.fillMaxWidth()
				) {
				  Text(
					  "回车",
					  modifier = Modifier
						  .width(75.dp)
						  .clip(RoundedCornerShape(5.dp))
						  .background(if (vm.scannerEndSymbol.value == ScannerEndSymbol.ENTER) primaryColor else Color.LightGray) // 背景色
						  .padding(4.dp)
						  .clickable {
							// Updates the model and the preferences together, so the highlighted
							// chip and the saved value match.
							selectEnterEndSymbol(vm, context)
						  },
					  color = if (vm.scannerEndSymbol.value == ScannerEndSymbol.ENTER) Color.White else Color.Black,
					  fontSize = 14.sp,
					  textAlign = TextAlign.Center
				  )
				  Text(
					  "回车换行",
					  modifier = Modifier
						  .width(75.dp)
						  .clip(RoundedCornerShape(5.dp))
						  .background(if (vm.scannerEndSymbol.value == ScannerEndSymbol.NEWLINE) primaryColor else Color.LightGray) // 背景色
						  .padding(4.dp)
						  .clickable {
							selectNewlineEndSymbol(vm, context)
						  },
					  color = if (vm.scannerEndSymbol.value == ScannerEndSymbol.NEWLINE) Color.White else Color.Black,
					  fontSize = 14.sp,
					  textAlign = TextAlign.Center
				  )
				  Text(
					  text = "无",
					  modifier = Modifier
						  .width(75.dp)
						  .clip(RoundedCornerShape(5.dp))
						  .background(if (vm.scannerEndSymbol.value == ScannerEndSymbol.NONE) primaryColor else Color.LightGray) // 背景色
						  .padding(4.dp)
						  .clickable {
							selectNoneEndSymbol(vm, context)
						  },
					  color = if (vm.scannerEndSymbol.value == ScannerEndSymbol.NONE) Color.White else Color.Black,
					  fontSize = 14.sp,
					  textAlign = TextAlign.Center
				  )

				}
			  }

			  // Only clears the form and opens the dialog; nothing is sent until the dialog's OK.
			  Button(
				  onClick = {
					openAddScannerAlert(vm)
				  },
				  modifier = Modifier
					  .fillMaxWidth()
					  .height(40.dp),
				  shape = RoundedCornerShape(20.dp),
				  colors = ButtonDefaults.buttonColors(
					  // 按钮的背景色
					  containerColor = Color(0xFFE4FCFA), // 正常状态下的背景颜色
					  contentColor = Color(0xFF25E4D2), // 正常状态下的文字颜色

					  disabledContainerColor = Color(0xFFF7F7F7),   // 禁用状态下的背景颜色
					  disabledContentColor = Color(0xFFB3B3B3)      // 禁用状态下的文字颜色
				  )
			  ) {
				Text(
					text = "手动添加",
					fontSize = 16.sp,
					color = primaryColor,
					fontWeight = FontWeight(600),
				)
			  }

			  LazyColumn(
				  state = rememberLazyListState(),
				  contentPadding = PaddingValues(12.dp, 5.dp),
				  verticalArrangement = Arrangement.spacedBy(0.dp)
			  ) {
				// One row per entry of model.scanners, in list order; an empty list shows no rows
				// and no placeholder.
				populateScannerList(vm, this)
			  }
			}
		  }
		}
	)

  }

  // submitAddScanner clears this flag only after a bind answered with code 200, so on any failure
  // the dialog stays open with the text already entered.
  if (vm.isShowAddScannerAlert) {
	ScannerManagerAlert(
		vm,
		onOKClick = { submitAddScanner(vm, context) },
		onCancelClick = { hideAddScannerAlert(vm) }
	)
  }

  // Visibility comes from the first argument. OK sends the unbind for model.deleteId, and the
  // request closes this dialog again whether it succeeds or fails.
  CustomAlertDialog(
	  vm.isShowDeleteScannerAlert,
	  "是否解绑？",
	  onDismiss = {
		hideDeleteScannerAlert(vm)
	  },
	  onOK = {
		requestDeleteScanner(vm, context)
	  }
  )

  // The constant key makes this run once when the content enters composition, not on each
  // recomposition; later refreshes come only from successful bind and unbind calls.
  LaunchedEffect(null) {
	vm.refresh()
  }
}


@Composable
@Preview(showBackground = true)
fun ScannerManagerContentPreview() {
  val context = LocalContext.current
}


/**
 * Draws one 50dp row with the name, an imei tag and an expiry tag on the left and an unbind link
 * on the right. The divider is aligned to the bottom of the same Box, so it is drawn over the
 * row's lower edge.
 */
@Composable
fun ScannerManagerItem(scanner: ScannerItem, onClickDelete: () -> Unit) {

  Box(
	  modifier = Modifier,
	  contentAlignment = Alignment.TopStart
  ) {

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(50.dp),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.spacedBy(10.dp)
	) {
	  // weight(1f) gives the text column the width left over after the unbind link is measured.
	  Column(
		  verticalArrangement = Arrangement.spacedBy(5.dp),
		  horizontalAlignment = Alignment.Start,
		  modifier = Modifier.weight(1f)
	  ) {
		Text("扫码枪名称：${scanner.name}", fontSize = 14.sp)
		Row(
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.spacedBy(5.dp)
		) {
		  Box(
			  modifier = Modifier
				  .background(Color(0xFFAADEEF), RoundedCornerShape(4.dp))
				  .height(22.dp)
				  .padding(horizontal = 2.dp),
			  contentAlignment = Alignment.Center
		  ) {
			Text(
				"imei:${scanner.imei}",
				fontSize = 12.sp,
				color = primaryBlueColor
			)
		  }
		  Box(
			  modifier = Modifier
				  .background(Color(0xFFAADEEF), RoundedCornerShape(4.dp))
				  .height(22.dp)
				  .padding(horizontal = 2.dp),
			  contentAlignment = Alignment.Center
		  ) {
			// Keeps at most the first 10 characters of the expiry text. A shorter string is shown
			// whole.
			val expiryText = scanner.expiry_time_text.take(10)
			Text("到期:$expiryText", fontSize = 12.sp, color = primaryBlueColor)
		  }
		}
	  }

	  // Only reports the tap; the caller decides what the unbind does.
	  Text("解绑",
		  modifier = Modifier
			  .clickable {
				onClickDelete.invoke()
			  },
		  color = Color(0xFF2FE5D4),
		  fontSize = 14.sp
	  )
	}


	Divider(
		modifier = Modifier.align(Alignment.BottomCenter),
		thickness = 0.5.dp,
		color = Color(0xFFE6E6E6)
	) // 底部分割线
  }
}

/**
 * Adds one lazy item per scanner. Each delete callback captures its own item's scan_id, so the
 * confirmation knows which scanner the later unbind targets. deleteId is set before the flag, so
 * an id is already stored by the time the dialog can be confirmed.
 */
private fun populateScannerList(
	model: ScannerManagerActViewModel,
	scope: LazyListScope
) {
  with(scope) {
	itemsIndexed(model.scanners) { index, scanner ->
	  ScannerManagerItem(scanner, onClickDelete = {
		model.deleteId = scanner.scan_id
		model.isShowDeleteScannerAlert = true
	  })
	}
  }
}

/**
 * The three selectors share one pattern: write the value to the model, which drives the chip
 * colors, and then persist the same value through setScannerEndSymbol.
 */
private fun selectEnterEndSymbol(model: ScannerManagerActViewModel, context: Context) {
  model.scannerEndSymbol.value = ScannerEndSymbol.ENTER
  val sp = getSharedPrefs(context)
  sp.setScannerEndSymbol(ScannerEndSymbol.ENTER)
}

private fun selectNewlineEndSymbol(model: ScannerManagerActViewModel, context: Context) {
  model.scannerEndSymbol.value = ScannerEndSymbol.NEWLINE
  val sp = getSharedPrefs(context)
  sp.setScannerEndSymbol(ScannerEndSymbol.NEWLINE)
}

private fun selectNoneEndSymbol(model: ScannerManagerActViewModel, context: Context) {
  model.scannerEndSymbol.value = ScannerEndSymbol.NONE
  val sp = getSharedPrefs(context)
  sp.setScannerEndSymbol(ScannerEndSymbol.NONE)
}



/**
 * Both fields are cleared before the dialog is shown, so a new dialog never starts with text from
 * the previous attempt. ADD mode is set because submitAddScanner sends nothing in any other mode.
 */
private fun openAddScannerAlert(model: ScannerManagerActViewModel) {
  model.scannerName = ""
  model.scannerBindingCode = ""

  model.alertMode = ScannerManagerActViewModel.AlertMode.ADD
  model.isShowAddScannerAlert = true
}

private fun hideAddScannerAlert(model: ScannerManagerActViewModel) {
  model.isShowAddScannerAlert = false
}

private fun hideDeleteScannerAlert(model: ScannerManagerActViewModel) {
  model.isShowDeleteScannerAlert = false
}

/**
 * Validates and then binds. A null or empty name shows its toast and returns before the binding
 * code is checked, so with both fields empty only the name message appears. The request runs on
 * the IO dispatcher and its result is handled back on Main, where the toasts and model changes
 * happen. Any exception thrown along the way, including network errors, ends as a toast of its
 * localized message.
 */
private fun submitAddScanner(model: ScannerManagerActViewModel, context: Context) {
	// In any mode other than ADD, the OK button does nothing.
	if (model.alertMode == ScannerManagerActViewModel.AlertMode.ADD) {
	  if (model.scannerName.isNullOrEmpty()) {
		showToast(context, "请输入把枪名称")
		return
	  }
	  if (model.scannerBindingCode.isNullOrEmpty()) {
		showToast(context, "请输入绑定码")
		return
	  }

	  CoroutineScope(Dispatchers.Main).launch {
		try {
		  val response = withContext(Dispatchers.IO) {
			val service = TocServiceCreator.create(TocApiIndexService::class.java)
			service.bindScan(model.scannerBindingCode, model.scannerName)
		  }
		  // Success needs a non-null body whose code equals 200. An HTTP success with any other
		  // code shows the server's msg. Retrofit leaves body() null on non-2xx responses, so the
		  // error branch passes null to showToast.
		  if (response.isSuccessful && response.body() != null) {
			val netRes = response.body()!!
			if (netRes.code == 200) {
			  showToast(context, "绑定成功")
			  // The list is refreshed before the dialog flag is cleared; both steps run on Main.
			  model.refresh()
			  model.isShowAddScannerAlert = false
			} else {
			  showToast(context, response.body()!!.msg)
			}
		  } else {
			showToast(context, response.body()?.msg)
		  }
		} catch (e: Exception) {
		  showToast(context, e.localizedMessage)
		}
	  }
	}
}

/**
 * Sends the unbind asynchronously through Retrofit's enqueue. model.deleteId is read when this
 * function is called, so it holds whichever row's unbind link was tapped last.
 */
private fun requestDeleteScanner(model: ScannerManagerActViewModel, context: Context) {
  val apiService = TocServiceCreator.create(TocApiIndexService::class.java)
  apiService.unBindScan(model.deleteId).enqueue(object : Callback<TocNetBaseResponse<String>> {
	override fun onResponse(
		call: Call<TocNetBaseResponse<String>>,
		response: Response<TocNetBaseResponse<String>>
	) {
	  // The confirmation is hidden first on every response, whatever the outcome.
	  model.isShowDeleteScannerAlert = false
	  if (response.isSuccessful && response.body() != null) {
		if (response.body()!!.code == 200) {
		  showToast(context, "操作成功")
		  model.refresh()
		  return
		} else {
		  showToast(context, response.body()!!.msg)
		  return
		}
	  }
	  // Reached for HTTP errors and empty bodies, because both branches inside the success check
	  // return early.
	  showToast(context, "操作失败")
	}

	override fun onFailure(call: Call<TocNetBaseResponse<String>>, t: Throwable) {
	  // Network or conversion failures also close the dialog and show the throwable's localized
	  // message.
	  model.isShowDeleteScannerAlert = false
	  showToast(context, t.localizedMessage)
	}

  })
}
