package app.net

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends and resumes the caller with the exception from a dispatched task.
suspend fun suspendAndThrow(throwable: Exception): Nothing = suspendCoroutineUninterceptedOrReturn {
    val context = it.context
    Dispatchers.Default.dispatch(context, Runnable {
        // intercepted() resumes through the caller's own dispatcher, so the exception never
        // surfaces synchronously inside this call.
        it.intercepted().resumeWithException(throwable)
    })
    COROUTINE_SUSPENDED
}
