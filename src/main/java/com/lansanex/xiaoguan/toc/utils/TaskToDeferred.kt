/*
 * Suspends until a Play Services Task finishes. It resumes with the Task's result, rethrows its
 * failure, or cancels the coroutine when the Task is cancelled.
 */
package com.lansanex.xiaoguan.toc.utils

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnSuccessListener { result -> cont.resume(result) }
    addOnFailureListener { exception -> cont.resumeWithException(exception) }
    addOnCanceledListener { cont.cancel() }
}
