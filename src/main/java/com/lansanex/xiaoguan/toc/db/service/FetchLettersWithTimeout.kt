/*
 * Runs an associate-letter lookup for letter and spl and passes the result to onSuccess on the
 * main dispatcher. Failures go to onError in the caller's context.
 */
package com.lansanex.xiaoguan.toc.db.service

import android.content.Context
import android.util.Log
import com.lansanex.xiaoguan.toc.db.entity.Letter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadAssociateLetters(
    context: Context,
    letter: String,
    spl: String,
    onError: (Throwable) -> Unit,
    onSuccess: (List<Letter>) -> Unit
) {
    try {
        Log.d("LetterService", "开始查联想")
        val letters = LetterService.getAssociateLetters(context, letter, spl)
        Log.d("LetterService", "查到结果")
        withContext(Dispatchers.Main) {

            onSuccess(letters)
        }
    } catch (e: TimeoutCancellationException) {
        onError(e)
        Log.d("LetterService", "Task timed out after ${300}ms。${this.isActive}")
    } catch (e: Exception) {
        // Other cancellations are rethrown so that the coroutine still cancels.
        if (e is CancellationException) throw e
        onError(e)
        Log.d("LetterService", "An error occurred: ${e.message}。${this.isActive}")
    }
}
