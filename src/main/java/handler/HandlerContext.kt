package handler

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Runs each coroutine block by posting it to the handler.
 */
class HandlerContext(val handler: Handler) : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) {
    // The block runs on the handler's looper thread, after messages already queued there.
    handler.post(block)
  }
}
