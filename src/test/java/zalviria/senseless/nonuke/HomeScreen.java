/*
 * Drives the NoNuke widget provider under Robolectric as a launcher would, and prints what it
 * does. The helpers bind widget ids and broadcast an action to the provider. They read back the
 * rendered views, the alarm shadow and the posted notification, and fire a view or PendingIntent
 * to capture the activity it starts. Each helper idles the main looper after dispatching, so
 * queued broadcasts and clicks run before any result is read. The avvia test chains these: it
 * updates widget 1, inspects its clock and alarm, taps the widget, starts Notifica from the alarm
 * intent, then lets 10 s of looper time pass.
 */
package zalviria.senseless.nonuke;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

/** The start: plays Android, prints what the app does. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** As the launcher: places widgets, broadcasts to NoNuke. */
	static void aggiorna(String azione, int... ids) {
		ComponentName provider = new ComponentName(app(), NoNuke.class);
		for (int id : ids) {
			// Binding each id to the provider first lets the shadow manager keep the views NoNuke
			// pushes for that id, which widget(id) later reads.
			shadowOf(AppWidgetManager.getInstance(app())).bindAppWidgetId(id, provider);
		}
		// The intent is explicit, so only NoNuke receives it, and every id travels in a single
		// broadcast.
		app().sendBroadcast(new Intent(azione).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		// Broadcasts are delivered on the main looper, so idling makes onReceive run before this
		// returns.
		ShadowLooper.idleMainLooper();
	}

	static View widget(int id) {
		return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
	}

	static ShadowAlarmManager sveglie() {
		return shadowOf(app().getSystemService(AlarmManager.class));
	}

	static Notification notifica() {
		// Fetches the notification posted under this fixed id, or null if none was posted.
		return shadowOf(app().getSystemService(NotificationManager.class)).getNotification(232324);
	}

	/** Taps a view or sends a PendingIntent; returns the started intent. */
	static Intent avviata(Object tocco) throws Exception {
		// Any object that is not a View is cast to PendingIntent, so passing another type throws
		// ClassCastException.
		if (tocco instanceof View) {
			((View) tocco).performClick();
		} else {
			((PendingIntent) tocco).send();
		}
		ShadowLooper.idleMainLooper();
		// Pops the next recorded started-activity intent, or returns null if nothing was started.
		return shadowOf(app()).getNextStartedActivity();
	}

	@Test
	public void avvia() throws Exception {
		aggiorna(AppWidgetManager.ACTION_APPWIDGET_UPDATE, 1);
		View w = widget(1);
		System.out.println("Widget 1 shows " + w + " holding " + w.findViewById(R.id.NoNukeClock));
		ScheduledAlarm s = sveglie().peekNextScheduledAlarm();
		System.out.println("Alarm: type " + s.type + ", every " + s.interval + " ms, for " + shadowOf(s.operation).getSavedIntent());
		System.out.println("Tap on the widget starts " + avviata(w.findViewById(R.id.Widget)));
		// The activity is built from the intent the alarm's PendingIntent would deliver.
		Notifica a = Robolectric.buildActivity(Notifica.class, avviata(s.operation)).setup().get();
		Notification n = notifica();
		System.out.println("Notification: " + n.tickerText + " | " + n.extras.get(Notification.EXTRA_TITLE) + " | " + n.extras.get(Notification.EXTRA_TEXT));
		System.out.println("Notifica shows: " + ((TextView) a.findViewById(R.id.afterinstalltext)).getText());
		// Advances the looper clock by 10000 ms, which runs the delayed tasks Notifica posted.
		ShadowLooper.idleMainLooper(10000);
		System.out.println("After 10 s Notifica is finishing: " + a.isFinishing());
		System.out.println("Tap on the notification starts " + avviata(n.contentIntent));
	}
}
