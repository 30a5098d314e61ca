/*
 * Shows a one-message screen whose text comes from the intent_simple_dia_text extra.
 * simple_dia_click closes it.
 */
package brivelin.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class SimpleDia extends app.BaseToolbarActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		v().h(1);
		setContentView(R.layout.instafb_simple_dia);
		Intent intent = getIntent();
		// A missing extra gives null, which leaves the TextView empty.
		String text = intent.getStringExtra("intent_simple_dia_text");
		TextView textView = (TextView) findViewById(R.id.simple_dia_text);
		textView.setText(text);
	}

	public void simple_dia_click(View view) {
		finish();
	}

}
