/*
 * Screen opened from a push notification. It shows the app label and the "message" extra set by
 * TsouNotificationService, with an enter button that starts AppStart and a close button.
 */
package tsou.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import tsou.lib.activity.AppStart;

/** A push message: the app's name, the message, and buttons to enter the app or close. */
public class NotificationActivity extends Activity implements View.OnClickListener {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_notification);
    ((TextView) findViewById(R.id.AppText)).setText(getApplicationInfo().loadLabel(getPackageManager()));
    ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("message"));
    findViewById(R.id.btnEnterApp).setOnClickListener(this);
    findViewById(R.id.btnExit).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btnEnterApp) {
      startActivity(new Intent(this, AppStart.class));
    }
    // Both buttons end here, so entering the app also closes this screen.
    finish();
  }
}
