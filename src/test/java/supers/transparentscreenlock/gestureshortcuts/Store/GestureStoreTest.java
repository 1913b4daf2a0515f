/*
 * Tests GestureStore against mounted Robolectric external storage: recording, replacing,
 * reloading, listing, recognising and deleting shortcuts. The draw helper turns point lists into
 * one-stroke gestures and is reused by Example. Because the store is a single instance for the
 * process, no test assumes the library is empty. Each test looks up only the names it recorded,
 * through find, which matches by toString.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import static org.junit.Assert.*;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Environment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * GestureStore is one instance for the process: the tests share its library
 * and each records the shortcuts it reads.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureStoreTest {

	/**
	 * Point lists as x, y pairs on a 100 by 100 grid for an L, a horizontal line, a Z and a V.
	 */
	static final float[] L = {0, 0, 0, 100, 100, 100};
	static final float[] LINE = {0, 50, 100, 50};
	static final float[] Z = {0, 0, 100, 0, 0, 100, 100, 100};
	static final float[] V = {0, 0, 50, 100, 100, 0};

	private final Context context = RuntimeEnvironment.getApplication();
	private final GestureStore store = GestureStore.getInstance();

	/** A drawing of one stroke through the points x0, y0, x1, y1, ... */
	public static Gesture draw(float... xy) {
		ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
		for (int i = 0; i < xy.length; i += 2) {
			// The index i serves as the timestamp, so the points' times rise 0, 2, 4 and so on.
			points.add(new GesturePoint(xy[i], xy[i + 1], i));
		}
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(points));
		return gesture;
	}

	static GestureEntry find(List<GestureEntry> entries, GestureName name) {
		for (GestureEntry entry : entries) {
			// Matched by string, since names read back from the library are new objects.
			if (entry.getName().toString().equals(name.toString())) {
				return entry;
			}
		}
		return null;
	}

	@Before
	public void mount() {
		// Runs before each test, because the storage test leaves the state removed or read-only.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void recordSavesTheDrawingAndReplacesItUnderTheSameName() {
		GestureName name = GestureName.newSite("Docs", "docs.example.org");
		assertEquals(LibraryStatus.SUCCESS, store.replaceGesture(context, name, draw(L)));
		Gesture second = draw(LINE);
		// Recording again under the same name replaces the drawing, so after a reload from the
		// file the entry's id is the second gesture's.
		assertEquals(LibraryStatus.SUCCESS, store.replaceGesture(context, name, second));

		assertEquals(LibraryStatus.SUCCESS, store.loadLibrary()); // read back from the file
		assertEquals(second.getID(), find(store.loadEntries(context), name).getGestureId());
	}

	@Test
	public void storageNotMountedOrReadOnlySavesNothing() {
		GestureName name = GestureName.newCall("Nobody", "5550000");
		// Removed storage gives STORAGE_BAD, and read-only storage gives STORAGE_READ_ONLY for
		// both record and delete; in neither case is the name saved.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(LibraryStatus.STORAGE_BAD, store.replaceGesture(context, name, draw(L)));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertEquals(LibraryStatus.STORAGE_READ_ONLY, store.replaceGesture(context, name, draw(L)));
		assertEquals(LibraryStatus.STORAGE_READ_ONLY, store.deleteGesture(context, name));
		assertNull(find(store.loadEntries(context), name));
	}

	@Test
	public void listsEachSavedNameAsItsKindSortedWithThumbnails() {
		GestureName[] names = {
				GestureName.newGesture("Maps", "com.maps", "com.maps.Main"),
				GestureName.newCall("Ann", "5551234"),
				GestureName.newText("Bob", "5556789"),
				GestureName.newEmail("Cy", "cy@example.org"),
				GestureName.newSite("News", "news.example.org"),
				GestureName.newUnlock("Unlock"),
				GestureName.parseName("com.gestureshortcuts.phone-5554321-null"),
				GestureName.parseName("com.gestureshortcuts.site-old.example.org-null")};
		for (GestureName name : names) {
			assertEquals(LibraryStatus.SUCCESS, store.replaceGesture(context, name, draw(L)));
		}
		assertEquals(LibraryStatus.SUCCESS, store.loadLibrary());
		List<GestureEntry> entries = store.loadEntries(context);
		Collections.sort(entries);

		for (GestureName name : names) {
			GestureEntry entry = find(entries, name);
			assertSame(name.getClass(), entry.getName().getClass());
			// The thumbnail comes back at the requested 64 pixel width for every kind, legacy ones
			// included.
			assertEquals(64, entry.toBitmap(64, 64, 8, 0xFFFFD700).getWidth());
			assertNotEquals(0, entry.getGestureId());
		}
		// After sorting, each neighbouring pair must be in order by compareTo.
		for (int i = 1; i < entries.size(); i++) {
			assertTrue(entries.get(i - 1).compareTo(entries.get(i)) <= 0);
		}
	}

	@Test
	public void recognisesTheBestMatchAboveTheCutoff() {
		GestureName site = GestureName.newSite("Zed", "zed.example.org");
		store.replaceGesture(context, site, draw(Z));
		store.replaceGesture(context, GestureName.newUnlock("Open"), draw(V));

		assertEquals(site.toString(),
				store.recognizeGesture(context, draw(2, 0, 98, 4, 3, 97, 100, 99), 2).toString());
		GestureName unlock = store.recognizeGesture(context, draw(0, 2, 52, 97, 99, 3), 2);
		assertTrue(unlock instanceof GestureUnlock);
		assertEquals("Open", unlock.getName());
		// Even an exact copy of the Z returns null when the cutoff is Float.MAX_VALUE, since no
		// score passes it.
		assertNull(store.recognizeGesture(context, draw(Z), Float.MAX_VALUE));
	}

	@Test
	public void deletesANameReadBackFromTheList() {
		GestureName door = GestureName.newUnlock("Door");
		store.replaceGesture(context, door, draw(L));
		store.loadLibrary();
		// The delete uses the name as read back from the list, not the object that was recorded.
		GestureName read = find(store.loadEntries(context), door).getName();

		assertTrue(store.hasGesture(read));
		assertEquals(LibraryStatus.SUCCESS, store.deleteGesture(context, read));
		assertFalse(store.hasGesture(read));
	}
}
