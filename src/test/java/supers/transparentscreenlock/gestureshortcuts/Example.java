/*
 * Runs the library end to end on a Robolectric device and prints each result. It records three
 * shortcuts into the shared GestureStore, reloads and lists them, recognises a new drawing,
 * launches the match from a service, deletes one and animates a shimmer button. The order matters:
 * storage must be mounted before recording, the library is reloaded before listing, and the
 * browser activity must be registered before launch, or nothing would resolve the site's intent.
 */
package supers.transparentscreenlock.gestureshortcuts;

import static org.robolectric.Shadows.shadowOf;
import static supers.transparentscreenlock.gestureshortcuts.Store.GestureStoreTest.draw;

import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import supers.transparentscreenlock.gestureshortcuts.Shimmer.ShimmerButton;
import supers.transparentscreenlock.gestureshortcuts.Store.GestureEntry;
import supers.transparentscreenlock.gestureshortcuts.Store.GestureName;
import supers.transparentscreenlock.gestureshortcuts.Store.GestureStore;
import supers.transparentscreenlock.gestureshortcuts.Store.GestureNameTest.LaunchService;

/**
 * The library as the app's screens and service use it, with Robolectric as the
 * device: run with mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		// Without a mounted state the store answers STORAGE_BAD and saves nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GestureStore store = GestureStore.getInstance();

		GestureName site = GestureName.newSite("News", "news.example.org");
		GestureName call = GestureName.newCall("Ann", "5551234");
		GestureName unlock = GestureName.newUnlock("Unlock");
		System.out.println("record " + site.getName() + ": " + store.replaceGesture(context, site, draw(0, 0, 100, 0, 0, 100, 100, 100)));
		System.out.println("record " + call.getName() + ": " + store.replaceGesture(context, call, draw(0, 0, 0, 100, 100, 100)));
		System.out.println("record " + unlock.getName() + ": " + store.replaceGesture(context, unlock, draw(0, 0, 50, 100, 100, 0)));

		System.out.println("load: " + store.loadLibrary());
		List<GestureEntry> entries = store.loadEntries(context);
		// Entries are Comparable, so sorting gives a stable order regardless of how the library
		// stores them.
		Collections.sort(entries);
		for (GestureEntry entry : entries) {
			System.out.println("  " + entry.getName().getDisplayName(context.getResources()) + " #" + entry.getGestureId());
		}

		// A slightly shaken copy of the site's Z stroke; 2 is the score cutoff a match has to
		// pass, and the Z is the closest of the recorded shapes.
		GestureName match = store.recognizeGesture(context, draw(3, 2, 97, 4, 2, 98, 99, 97), 2);
		System.out.println("recognised: " + match.getDisplayName(context.getResources()));

		ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
		// Registers a default-category activity for http VIEW intents; without it the site's
		// intent resolves to nothing and launch only stops the service.
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, filter);
		// stands for the app's service, which launches the shortcut that was drawn
		Service service = Robolectric.setupService(LaunchService.class);
		// Starts the site's http intent from the service and then stops that service.
		match.launch(service);
		System.out.println("launched: " + shadowOf(service).getNextStartedActivity()
				+ ", service stopped: " + shadowOf(service).isStoppedBySelf());

		// After the delete, hasGesture reports false for the same name.
		System.out.println("delete " + call.getName() + ": " + store.deleteGesture(context, call)
				+ ", still saved: " + store.hasGesture(call));

		ShimmerButton button = new ShimmerButton(context,
				Robolectric.buildAttributeSet().addAttribute(R.attr.reflectionColor, "#FFFFFFFF").build());
		// Runs once, on the first layout, and sweeps gradientX from -width to width: at width 200,
		// from -200 to 200.
		button.setAnimationSetupCallback(target -> {
			ObjectAnimator animator = ObjectAnimator.ofFloat(target, "gradientX", -target.getWidth(), target.getWidth());
			animator.setDuration(1000);
			animator.start();
			button.setShimmering(true);
		});
		// Giving the button a size triggers the helper's onSizeChanged and so the callback above.
		button.layout(0, 0, 200, 48);
		// Advances the main looper past the animator's 1000 ms so it finishes and gradientX ends
		// at the width, 200.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("shimmer: gradientX animated to " + button.getGradientX());
	}
}
