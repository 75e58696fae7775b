/*
 * Looks up associate strings for letter and hands them to onSuccess on the main dispatcher,
 * reporting timeouts and other errors to onError.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadAssociateStrings(
    context: Context,
    letter: String,
    onError: (Throwable) -> Unit,
    onSuccess: (List<String>) -> Unit
) {
    var letters = listOf<String>()
    try {
        Log.d("LetterService", "开始查联想")
        letters = LetterService.getAssociateLetters(context, letter)
        Log.d("LetterService", "查到结果")
        withContext(Dispatchers.Main) {
            // 确认是在主线程上执行UI操作
            if (this.isActive) {
                onSuccess(letters)
            }
        }
    } catch (e: TimeoutCancellationException) {
        // Caught before the general handler because a timeout is itself a CancellationException,
        // which that handler would otherwise rethrow.
        onError(e)
        Log.d("LetterService", "Task timed out after ${300}ms。${this.isActive}")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        onError(e)
        Log.d("LetterService", "An error occurred: ${e.message}。${this.isActive}")
    }
}
