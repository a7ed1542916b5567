/*
 * Activity started by the widget's alarm. It posts a status-bar notification that opens the
 * external web page when tapped, shows the afterinstall layout, and then finishes itself after a
 * delay.
 */
package zalviria.senseless.nonuke;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

public class Notifica extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		String SITOWEBESTERNO = "http://www.fermiamoilnucleare.it/";
		// A fixed id means each run replaces the earlier notification rather than stacking a new
		// one.
		int ID_NOTIFICA = 232324;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		Notification notifyDetails = new Notification(R.drawable.icon,
				"NoNuKeClock:Fermiamoli! Quattro SI per i referendum del 12 e 13 Giugno.", System.currentTimeMillis());
		CharSequence contentTitle = "NoNukeClock - Fermiamoli!";
		CharSequence contentText = "quattro SI per i referendum del 12/13 Giugno";
		Intent notifyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SITOWEBESTERNO));
		PendingIntent pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, notifyIntent, 0);
		// Sets the title, text and tap action that the expanded notification shows.
		notifyDetails.setLatestEventInfo(getBaseContext(), contentTitle, contentText, pendingIntent);
		mNotificationManager.notify(ID_NOTIFICA, notifyDetails);
		// Chiude l'activity dopo 10 secondi
		Handler actionDelayed = new Handler();
		// The Handler is created in onCreate on the UI thread, so finish() runs on that thread
		// after 10000 ms.
		actionDelayed.postDelayed(new Runnable(){
            @Override
            public void run(){
                finish();
            }
		}, 10000);
		setContentView(R.layout.afterinstall);
	}
}
