package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's own null checks, as the compiled Kotlin callers use them.
 */
public final class NullChecks {
   public static void checkNotNullParameter(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkNotNullExpressionValue(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }
}
