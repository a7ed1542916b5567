/*
 * Checks the NoNuke widget through the HomeScreen launcher helpers. Updates render an AnalogClock
 * in each widget and keep exactly one repeating alarm. A widget tap opens the site in a browser.
 * The alarm starts Notifica, which posts a notification and finishes itself after exactly 10 s.
 */
package zalviria.senseless.nonuke;

import static android.appwidget.AppWidgetManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static zalviria.senseless.nonuke.HomeScreen.*;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.AnalogClock;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NoNukeTest {

	static final String SITO = "http://www.fermiamoilnucleare.it/";

	@Test
	public void aggiornamentoMostraLOrologioEImpostaUnaSolaSveglia() {
		// Deleting the widgets first shows that removal leaves no alarm scheduled.
		aggiorna(ACTION_APPWIDGET_DELETED, 1, 2);
		assertTrue(sveglie().getScheduledAlarms().isEmpty());
		aggiorna(ACTION_APPWIDGET_UPDATE, 1, 2);
		// A repeated update with the same ids must replace the alarm, not add one, so the count
		// stays at 1.
		aggiorna(ACTION_APPWIDGET_UPDATE, 1, 2);
		for (int id = 1; id <= 2; id++) {
			assertTrue(widget(id).findViewById(R.id.NoNukeClock) instanceof AnalogClock);
		}
		assertEquals(1, sveglie().getScheduledAlarms().size());
		ScheduledAlarm s = sveglie().peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, s.type);
		// The trigger time equals the current elapsed time, so the first alarm fires at once.
		assertEquals(SystemClock.elapsedRealtime(), s.triggerAtTime);
		// 43200000 ms is 12 × 60 × 60 × 1000, a 12-hour repeat.
		assertEquals(43200000, s.interval);
		assertEquals(Notifica.class.getName(), shadowOf(s.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void toccoSulWidgetApreIlBrowser() throws Exception {
		aggiorna(ACTION_APPWIDGET_UPDATE, 1);
		Intent i = avviata(widget(1).findViewById(R.id.Widget));
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(SITO, i.getDataString());
		assertTrue(i.hasCategory(Intent.CATEGORY_BROWSABLE));
		// With no browser activity installed, the tap intent stays implicit and has no component.
		assertNull(i.getComponent());
		ComponentName browser = ComponentName.unflattenFromString("com.android.browser/.BrowserActivity");
		// After a browser activity is registered and the widget is updated again, the tap intent
		// names that component explicitly.
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(browser);
		aggiorna(ACTION_APPWIDGET_UPDATE, 1);
		assertEquals(browser, avviata(widget(1).findViewById(R.id.Widget)).getComponent());
	}

	@Test
	public void svegliaAvviaNotificaLaCuiNotificaApreIlSito() throws Exception {
		aggiorna(ACTION_APPWIDGET_UPDATE, 1);
		// Calling create() alone, without setup(), is already enough for the notification and the
		// text to appear.
		Notifica a = Robolectric.buildActivity(Notifica.class, avviata(sveglie().peekNextScheduledAlarm().operation)).create().get();
		Notification n = notifica();
		assertEquals("NoNukeClock - Fermiamoli!", n.extras.get(Notification.EXTRA_TITLE));
		assertEquals("quattro SI per i referendum del 12/13 Giugno", n.extras.get(Notification.EXTRA_TEXT));
		assertEquals(a.getText(R.string.afterinstall), ((TextView) a.findViewById(R.id.afterinstalltext)).getText());
		// The 9999 ms and 1 ms steps pin the self-finish to exactly 10000 ms: the activity is not
		// finishing one millisecond before that.
		ShadowLooper.idleMainLooper(9999);
		assertFalse(a.isFinishing());
		ShadowLooper.idleMainLooper(1);
		assertTrue(a.isFinishing());
		Intent i = avviata(n.contentIntent);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(SITO, i.getDataString());
	}
}
