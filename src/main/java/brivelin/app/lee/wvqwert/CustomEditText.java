/*
 * An EditText that watches for the back key being released before the input method sees it. When
 * that happens and the address bar is shown, it makes the activity behind its listener leave
 * address editing. The event is always passed on to the superclass.
 */
package brivelin.app.lee.wvqwert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.webview.KeyImeListener;

import app.files.DelegateAdapter;

public class CustomEditText extends AppCompatEditText {
	
	public KeyImeListener listener;
	
    public CustomEditText(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
	}

	public void setOnKeyImeListener(KeyImeListener l) {
		listener = l;
	}

	@Override
	public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
	    // releasing the back key leaves address edit mode
	    if(listener != null) {
	    	// This cast runs for every key while a listener is set. The listener must be a
	    	// DelegateAdapter whose target is a WvqwertActivityQw, or a ClassCastException is
	    	// thrown.
	    	DelegateAdapter da = (DelegateAdapter) listener;
	    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
	    		WvqwertActivityQw acv = (WvqwertActivityQw) da.target;
	    		if(acv.isAddressBarShown()) {
	    			acv.exitAddressEdit(null, null);
	    		}
	        }
	    }
        return super.onKeyPreIme(keyCode, event);
	}
}
