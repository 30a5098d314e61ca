/*
 * Forwards the download id from its intent to DlqwertActivityQw with
 * FLAG_ACTIVITY_REORDER_TO_FRONT, then finishes at once, so an existing list is brought forward
 * instead of a new one being stacked.
 */
package brivelin.app.lee.dlqwert;

import android.content.Intent;
import android.os.Bundle;

import app.BaseToolbarActivity;

public class DlqwertNotiActQw extends BaseToolbarActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    long dlId = getIntent().getLongExtra("intent_dl_id", -1);
    Intent intent = new Intent(this, DlqwertActivityQw.class);
    intent.putExtra("intent_dl_id", dlId);
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(intent);
    finish();
  }
}
