/*
 * Attaches one throwable to another as a suppressed exception through a method found by
 * reflection. Also hands out FallbackProvider instances as DefaultProvider.
 */
package app.suppression;

import java.lang.reflect.Method;

import app.defaults.DefaultProvider;
import app.defaults.FallbackProvider;
import app.fileutil.FileUtils;

public class SuppressionHelper {
   /**
    * Checks both arguments, then calls addSuppressed on cause with exception, but only when
    * ThrowableSuppressionLookup found that method; otherwise nothing happens. Any throwable raised
    * inside the try, including reflective invocation errors, leaves through sneakyThrow unchanged
    * and unwrapped.
    */
   public void addSuppressed(Throwable cause, Throwable exception) {
      try {
         FileUtils.checkParameterNotNull(cause, "cause");
         FileUtils.checkParameterNotNull(exception, "exception");
         Method method = ThrowableSuppressionLookup.addSuppressedMethod;
         if (method != null) {
            method.invoke(cause, exception);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public DefaultProvider createFallback() {
      return new FallbackProvider();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
