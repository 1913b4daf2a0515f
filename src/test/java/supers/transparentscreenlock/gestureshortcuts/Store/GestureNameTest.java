/*
 * Tests each GestureName kind: the intent it launches from a service, its display texts and colour
 * from app resources, its category, its parcel round trip, and the parsing of stored names in old
 * and current forms. Launch runs through a real Robolectric service, so each check can confirm
 * that the service stopped itself and see which activity, if any, was started. The launch test
 * registers one activity whose filter covers every action and scheme the kinds use, because an
 * intent that no activity resolves is not started.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import supers.transparentscreenlock.gestureshortcuts.GestureCategory;
import supers.transparentscreenlock.gestureshortcuts.R;

@RunWith(RobolectricTestRunner.class)
public class GestureNameTest {

	/** The caller's service, which hands itself to launch. */
	public static class LaunchService extends Service {
		@Override
		public IBinder onBind(Intent intent) {
			// No binding is offered: the tests only create the service and pass it to launch.
			return null;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Returns the activity intent the launch started, or null if none was started, after asserting
	 * that the service stopped itself in either case.
	 */
	private Intent launch(GestureName name) {
		Service service = Robolectric.setupService(LaunchService.class);
		name.launch(service);
		assertTrue(shadowOf(service).isStoppedBySelf());
		return shadowOf(service).getNextStartedActivity();
	}

	@Test
	public void launchStartsTheKindsIntentWhenAnActivityResolvesIt() {
		ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
		ComponentName handler = new ComponentName("org.handler", "org.handler.Main");
		packageManager.addActivityIfNotPresent(handler);
		IntentFilter filter = new IntentFilter();
		// One filter covers the call, text, e-mail and site kinds, so each of their intents
		// resolves to this handler.
		for (String action : new String[] {Intent.ACTION_CALL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW}) {
			filter.addAction(action);
		}
		for (String scheme : new String[] {"tel", "smsto", "mailto", "http", "https"}) {
			filter.addDataScheme(scheme);
		}
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packageManager.addIntentFilterForActivity(handler, filter);

		Intent app = launch(GestureName.newGesture("Maps", "com.maps", "com.maps.Main"));
		assertEquals(new ComponentName("com.maps", "com.maps.Main"), app.getComponent());
		Intent call = launch(GestureName.newCall("Ann", "5551234"));
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551234", call.getDataString());
		Intent text = launch(GestureName.newText("Bob", "5556789"));
		assertEquals(Intent.ACTION_SENDTO, text.getAction());
		assertEquals("smsto:5556789", text.getDataString());
		// The e-mail kind uses a bare mailto: URI and carries the address as a one-element
		// EXTRA_EMAIL array.
		Intent email = launch(GestureName.newEmail("Cy", "cy@example.org"));
		assertEquals("mailto:", email.getDataString());
		assertArrayEquals(new String[] {"cy@example.org"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		Intent site = launch(GestureName.newSite("News", "news.example.org"));
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://news.example.org", site.getDataString());
		assertEquals("https://bank.example.org",
				launch(GestureName.newSite("Bank", "https://bank.example.org")).getDataString());
	}

	@Test
	public void launchThatNothingResolvesOnlyStopsTheService() {
		// No handler is registered in this test, so nothing is started, although the launch helper
		// still sees the service stop.
		assertNull(launch(GestureName.newSite("News", "news.example.org")));
	}

	@Test
	public void describesEachKindFromTheAppsResources() {
		Resources resources = context.getResources();
		GestureName site = GestureName.newSite("News", "news.example.org");
		assertEquals("News (news.example.org)", site.getDisplayName(resources));
		assertEquals("Draw a gesture for News (news.example.org)", site.getCreateShortcutMessage(resources));
		assertEquals("Delete the shortcut News (news.example.org)?", site.getDeleteShortcutMessage(resources));
		// The call kind shows its number as 555-1234, but the text kind shows the raw digits.
		assertEquals("Call Ann (555-1234)", GestureName.newCall("Ann", "5551234").getDisplayName(resources));
		assertEquals("Text Bob (5556789)", GestureName.newText("Bob", "5556789").getDisplayName(resources));
		assertEquals("E-mail Cy (cy@example.org)", GestureName.newEmail("Cy", "cy@example.org").getDisplayName(resources));
		assertEquals("Maps", GestureName.newGesture("Maps", "com.maps", "com.maps.Main").getDisplayName(resources));

		// SUCCESS carries no message, so its resource id is 0.
		assertEquals(0, LibraryStatus.SUCCESS.getErrorMessageRes());
		assertEquals("External storage is read-only.",
				resources.getString(LibraryStatus.STORAGE_READ_ONLY.getErrorMessageRes()));
		for (LibraryStatus status : new LibraryStatus[] {LibraryStatus.STORAGE_BAD,
				LibraryStatus.ERROR_GESTURE_LIBRARY_NOT_LOADED, LibraryStatus.ERROR_GESTURE_LIBRARY_NOT_SAVED}) {
			assertFalse(resources.getString(status.getErrorMessageRes()).isEmpty());
		}
		assertEquals(0xFFFFD700, resources.getColor(site.getColorRes(), null));

		assertTrue(GestureName.newGesture("Maps", "com.maps", "com.maps.Main").isCategory(GestureCategory.APPS));
		assertTrue(GestureName.newCall("Ann", "5551234").isCategory(GestureCategory.CONTACTS));
		assertTrue(GestureName.newText("Bob", "5556789").isCategory(GestureCategory.CONTACTS));
		assertTrue(GestureName.newEmail("Cy", "cy@example.org").isCategory(GestureCategory.CONTACTS));
		assertTrue(site.isCategory(GestureCategory.SITES));
		assertFalse(site.isCategory(GestureCategory.APPS));
		assertFalse(GestureName.newCall("Ann", "5551234").isCategory(GestureCategory.APPS));
	}

	@Test
	public void parcelReadsBackTheSameKind() {
		GestureName[] names = {GestureName.newGesture("Maps", "com.maps", "com.maps.Main"),
				GestureName.newEmail("Cy", "cy@example.org"), GestureName.newUnlock("Unlock"),
				GestureName.parseName("com.gestureshortcuts.phone-5554321-null")};
		for (GestureName name : names) {
			Parcel parcel = Parcel.obtain();
			name.writeToParcel(parcel, 0);
			// The parcel must be rewound to the start before reading, or createFromParcel reads
			// past the written data.
			parcel.setDataPosition(0);
			GestureName read = GestureName.CREATOR.createFromParcel(parcel);
			assertSame(name.getClass(), read.getClass());
			assertEquals(name.toString(), read.toString());
			parcel.recycle();
		}
	}

	@Test
	public void parsesLegacyAndDashedNamesAndRejectsOthers() {
		// Legacy strings of the form prefix.kind-data-null parse into legacy classes, and toString
		// returns the exact stored string.
		GestureName phone = GestureName.parseName("com.gestureshortcuts.phone-5554321-null");
		assertTrue(phone instanceof LegacyGestureNameCall);
		assertEquals("tel:5554321", phone.createIntent().getDataString());
		GestureName site = GestureName.parseName("com.gestureshortcuts.site-old.example.org-null");
		assertTrue(site instanceof LegacyGestureNameSite);
		assertEquals("http://old.example.org", site.createIntent().getDataString());
		assertEquals("com.gestureshortcuts.site-old.example.org-null", site.toString());

		// A name and data that both contain dashes survive a toString and parseName round trip
		// unchanged.
		GestureName dashed = GestureName.parseName(GestureName.newSite("Jean-Luc", "jean-luc.example.org").toString());
		assertEquals("Jean-Luc", dashed.getName());
		assertEquals("jean-luc.example.org", dashed.getData());

		try {
			// A string in neither the legacy form nor the current form is rejected with
			// IllegalArgumentException.
			GestureName.parseName("Maps-com.maps");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
