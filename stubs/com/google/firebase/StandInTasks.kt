// Stand-in for the Firebase client (written from the app's calls, not Google's code); data is kept
// in memory for the life of the process. Tasks are the real play-services-tasks ones: listeners added
// without an executor run on the main thread.
package com.google.firebase

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

internal fun <T> standInResult(result: T): Task<T> =
    TaskCompletionSource<T>().apply { setResult(result) }.task

internal fun <T> standInFailure(e: Exception): Task<T> =
    TaskCompletionSource<T>().apply { setException(e) }.task
