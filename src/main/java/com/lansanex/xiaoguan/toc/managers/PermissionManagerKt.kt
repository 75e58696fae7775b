/*
 * Provides a remembered Compose copy of a MyUserState and a toast helper that posts through
 * MainScope.
 */
@file:JvmName("PermissionManagerKt")

package com.lansanex.xiaoguan.toc.managers

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * remember runs its block only on first composition, so the copy takes xxaState's values then and
 * later changes to xxaState are not reflected.
 */
@Composable
fun rememberUserState(
    xxaState: MutableState<MyUserState> = mutableStateOf(MyUserState())
) = remember {
    mutableStateOf(
        MyUserState(xxaState.value.isAllowFloatPermission,xxaState.value.age)
    )
}

fun showToast(context: Context, msg: String) {
    Log.d("tiger","show message : $msg")
    // Each call launches on a fresh MainScope, so the toast is built on the main thread even when
    // showToast is called elsewhere.
    MainScope().launch {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
