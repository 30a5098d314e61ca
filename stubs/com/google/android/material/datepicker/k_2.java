// Stand-in for com.google.android.material.datepicker.MaterialDatePicker (the app calls it
// com.google.android.material.datepicker.k_2): B0 = the input mode (1 calendar, 2 text), S =
// switch to an input mode.
package com.google.android.material.datepicker;

public class k_2 {
    public int B0 = 1;

    public void S(int inputMode) {
        B0 = inputMode;
    }
}
