// Stand-in for androidx.core.os's ContinuationOutcomeReceiver (the app calls it
// app.outcome.ResumingOutcomeReceiver): resumes the coroutine with the result or the error, once.
package app.outcome

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ResumingOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>,
) : OutcomeReceiver<R, E>, AtomicBoolean(false) {

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }
}
