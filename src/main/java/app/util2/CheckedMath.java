/*
 * Adds two ints with overflow detection: the sum is computed exactly in a long, and narrowing it
 * back to int shows whether it fits.
 */
package app.util2;

public abstract class CheckedMath {

    public static int checkedAdd2(int left, int right) {
        long result = (long) left + (long) right;
        int casted = (int) result;
        boolean fits;
        // A sum fits only if narrowing loses nothing. For example, MAX_VALUE + 1 is 2147483648 as
        // a long but -2147483648 as an int, so the two differ and the method throws.
        if (result == casted) {
            fits = true;
        } else {
            fits = false;
        }

        if (!fits) {
            throw new ArithmeticException("overflow: checkedAdd(" + left + ", " + right + ")");
        } else {
            return casted;
        }
    }

}
