/*
 * Creates a Handler on a given Looper whose messages are asynchronous, reaching the hidden APIs
 * through reflection. Below API 28 it falls back to an ordinary Handler when the three-argument
 * constructor is absent.
 */
package handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

public fun createHandler(looper: Looper): Handler {
  // API 28+ has Handler.createAsync; older versions use the three-argument constructor if it exists
  if (Build.VERSION.SDK_INT >= 28) {
    return Handler::class.java
        .getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
  }
  val constructor = try {
    Handler::class.java.getDeclaredConstructor(
        Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
    )
  } catch (e: NoSuchMethodException) {
    return Handler(looper)
  }
  // The arguments are the looper, no callback, and true for asynchronous messages.
  return constructor.newInstance(looper, null, true)
}

/**
 * runCatching leaves this null if creating the handler or its wrapper throws.
 */
private val mainHandlerContext = runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
