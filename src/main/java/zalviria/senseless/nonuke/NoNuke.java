/*
 * On each widget update broadcast, builds the widget's views so that a tap opens an external web
 * page in a browser. It also schedules a repeating alarm that starts the Notifica activity, then
 * pushes the views to the widget ids carried in the broadcast. onReceive doesn't call super, so
 * any other broadcast action does nothing here.
 */
package zalviria.senseless.nonuke;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RemoteViews;

public class NoNuke extends AppWidgetProvider{
	
	public String SITOWEBESTERNO = "http://www.fermiamoilnucleare.it/";
	public int ID_NOTIFICA = 232323;
	/**
	 * Repeat interval for the alarm that starts Notifica: half a day.
	 */
	public long PERIOD = AlarmManager.INTERVAL_HALF_DAY;

	@Override
	public void onReceive(Context context, Intent intent) {
	    if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
	        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
	        //1) Quando apri l'activity mostrata dal widget, apri il browser
	        Intent BrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(SITOWEBESTERNO)); 
	        BrowserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
	        // The stock browser if installed, else the system's choice.
	        BrowserIntent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));	        
	        // If no activity resolves for the stock browser, the explicit component is cleared so
	        // the system picks any browser; otherwise the tap would target a missing activity.
	        if (BrowserIntent.resolveActivityInfo(context.getPackageManager(), 0) == null) BrowserIntent.setComponent(null);
	        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, BrowserIntent, 0);
	        views.setOnClickPendingIntent(R.id.Widget, pendingIntent);
	        //2) Avvia Notifica.class ogni 12 ore
	        Intent notificaIntent = new Intent(context, Notifica.class);
			// The same request code and target give the same pending intent on every update, and
			// setRepeating with that intent replaces the earlier alarm instead of adding one.
			PendingIntent notificaPendingIntent = PendingIntent.getActivity(context, 0, notificaIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// The first trigger is the current elapsed time, so Notifica starts at once and then
			// every PERIOD, waking the device if it is asleep.
			alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime(), PERIOD, notificaPendingIntent);
			// Tell the AppWidgetManager to perform an update on the current app widget
	        AppWidgetManager.getInstance(context).updateAppWidget(intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS), views);
	    }    
	}


}
