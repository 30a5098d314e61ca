package com.google.android.gms.internal.ads;

import app.convert.ConvertDialog;
import app.convert.CropRect;
import app.convert.CropTextWatcher;
import app.convert.RatioCheckListener;

/**
 * Keeps the convert dialog's width and height in proportion while "keep proportion" is checked
 * (R8 put this own class into this package). E is set while a ratio is being applied, so the
 * text watchers do not write back.
 */
public final class a1_2 {

    public boolean E;

    public a1_2(ConvertDialog dialog) {
        // The calculator holds height then width: scaleTo(width, true) gives the height in right.
        CropRect sizeCalc = new CropRect(dialog.outHeight, dialog.outWidth);
        dialog.widthField.addTextChangedListener(new CropTextWatcher(this, dialog, dialog.widthField, dialog.heightField, sizeCalc, 1));
        dialog.heightField.addTextChangedListener(new CropTextWatcher(this, dialog, dialog.heightField, dialog.widthField, sizeCalc, 0));
        dialog.proportionCheck.setOnCheckedChangeListener(new RatioCheckListener(this, dialog, dialog.widthField, sizeCalc, dialog.heightField));
    }
}
