/*
 * At class load, finds the public Throwable method named addSuppressed that takes exactly one
 * Throwable parameter, and stores it, or null, in a static field. SuppressionHelper reads that
 * field.
 */
package app.suppression;

import java.lang.reflect.Method;

import app.fileutil.FileUtils;

public abstract class ThrowableSuppressionLookup {
   /**
    * Null when Throwable exposes no matching public method, so callers must check it before
    * invoking.
    */
   public static final Method addSuppressedMethod;

   static {
      Method[] methods = Throwable.class.getMethods();
      FileUtils.checkExpressionNotNull(methods, "throwableMethods");
      int length = methods.length;
      int index = 0;
      Method method;

      // Scans in order and stops at the first method whose name is addSuppressed and whose only
      // parameter type is Throwable. Running past the end sets method to null, so a non-matching
      // last element is never kept.
      while(true) {
         if (index >= length) {
            method = null;
            break;
         }

         method = methods[index];
         boolean matches;
         if (FileUtils.areEqual(method.getName(), "addSuppressed")) {
            Class[] parameterTypes = method.getParameterTypes();
            FileUtils.checkExpressionNotNull(parameterTypes, "it.parameterTypes");
            if (parameterTypes.length == 1 && FileUtils.areEqual(parameterTypes[0], Throwable.class)) {
               matches = true;
            } else {
               matches = false;
            }
         } else {
            matches = false;
         }

         if (matches) {
            break;
         }

         ++index;
      }

      addSuppressedMethod = method;

      // Looks for getSuppressed; the result is not kept.
      for(index = 0; index < length; ++index) {
         if (FileUtils.areEqual(methods[index].getName(), "getSuppressed")) {
            break;
         }
      }
   }
}
