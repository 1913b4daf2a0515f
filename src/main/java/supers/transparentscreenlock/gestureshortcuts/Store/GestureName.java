/*
 * Names a gesture shortcut as three strings (name, type, data) and serializes them into one
 * library key joined by '-'. Any '-' inside a field is swapped for a NUL character, so parseName's
 * split always recovers exactly three tokens. parseName maps the type token to the matching
 * subclass, recognizes two legacy layouts by their first token, and otherwise builds a plain app
 * shortcut. launch asks createIntent, which subclasses override, for the intent. The same key
 * string is what the Parcel carries in both directions.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import supers.transparentscreenlock.gestureshortcuts.GestureCategory;
import supers.transparentscreenlock.gestureshortcuts.R;

/**
 * A name for a Gesture. For an app shortcut, the type and data hold the
 * package and class name of the app component; subclasses handle the other
 * kinds of shortcuts.
 */
public class GestureName implements Parcelable, Comparable {

	/**
	 * Takes the place of '-' inside a field so that the delimiter only ever separates fields. It
	 * is also passed to replaceAll as a regex, where a NUL character matches itself literally.
	 */
	private static final String DELIMITER_REPLACEMENT = String.valueOf('\0');
	/**
	 * In legacy keys these markers sit in the first (name) token instead of the type token; see
	 * parseName.
	 */
	static final String LEGACY_PACKAGE_NAME_PHONE = "com.gestureshortcuts.phone";
	static final String LEGACY_PACKAGE_NAME_SITE = "com.gestureshortcuts.site";
	static final String SPACE = " ";
	private static final String ELLIPSES = "...";

	/**
	 * Used both as the split regex and as a replaceAll pattern; outside a character class '-' is a
	 * literal in a regex.
	 */
	private static final String DELIMITER = "-";

	private String name;
	private String type;
	private String data;

	/**
	 * Parcelable.Creator that instantiates GestureName objects.
	 */
	public static final Parcelable.Creator<GestureName> CREATOR = new GestureNameCreator();

	/**
	 * Package-private: outside code goes through the static factories or parseName.
	 */
	GestureName(String name, String type, String data) {
		this.name = name;
		this.type = type;
		this.data = data;
	}

	public static GestureName newUnlock(String name) {
		return new GestureUnlock(name);
	}

	public static GestureName newCall(String name, String number) {
		return new GestureNameCall(name, number);
	}

	public static GestureName newGesture(String name, String type, String data) {
		return new GestureName(name, type, data);
	}

	/**
	 * Parses the Gesture name from a string concatenated with the delimiter.
	 */
	public static GestureName parseName(String name) {

		// split drops trailing empty strings, so an empty data field leaves only two tokens and
		// the key is rejected. Example: "Notes-a.b-a.b.Main" gives three tokens, and because "a.b"
		// matches no PACKAGE_NAME the result is a plain GestureName.
		String[] tokens = name.split(DELIMITER);
		GestureName gestureName = null;
		if (tokens.length == 3) {
			// NUL characters are turned back into '-' after splitting, which reverses toString.
			String n = tokens[0].replaceAll(DELIMITER_REPLACEMENT, DELIMITER);
			String t = tokens[1].replaceAll(DELIMITER_REPLACEMENT, DELIMITER);
			String d = tokens[2].replaceAll(DELIMITER_REPLACEMENT, DELIMITER);
			System.out.println("hello sam"+t);
			// The type token is checked first; the legacy markers are only tested against the
			// first token once no type matches.
			if (GestureUnlock.PACKAGE_NAME.equals(t))
				{   System.out.println("gesture name line num 146");
				gestureName = new GestureUnlock(n);}
			else if (GestureNameCall.PACKAGE_NAME.equals(t))
				gestureName = new GestureNameCall(n, d);
			else if (GestureNameText.PACKAGE_NAME.equals(t))
				gestureName = new GestureNameText(n, d);
			else if (GestureNameEmail.PACKAGE_NAME.equals(t))
				gestureName = new GestureNameEmail(n, d);
			else if (GestureNameSite.PACKAGE_NAME.equals(t))
				gestureName = new GestureNameSite(n, d);
			else if (LEGACY_PACKAGE_NAME_PHONE.equals(n)) {
				// Legacy keys hold the number or URL in the second token, so t serves as both name
				// and data and the third token is ignored.
				gestureName = new LegacyGestureNameCall(t, t);
			} else if (LEGACY_PACKAGE_NAME_SITE.equals(n)) {
				gestureName = new LegacyGestureNameSite(t, t);
			}

			else
				gestureName = new GestureName(n, t, d);
		} else {
			// Any token count other than three is rejected, for example a raw string that contains
			// an extra '-'.
			throw new IllegalArgumentException("Invalid gestureName: " + name);
		}

		return gestureName;
	}

	public static GestureName newText(String title, String number) {
		return new GestureNameText(title, number);
	}

	public static GestureName newEmail(String title, String email) {
		return new GestureNameEmail(title, email);
	}

	public static GestureName newSite(String title, String url) {
		return new GestureNameSite(title, url);
	}

	/**
	 * Compares by name.
	 */
	public int compareByName(GestureName another) {
		int compareResult = 0;
		if (another == null) {
			compareResult = -1;
		} else if (getName() != null) {
			if (another.getName() != null)
				compareResult = getName().compareTo(another.getName());
		} else if (another.getName() != null) {
			compareResult = 1;
		}
		return compareResult;
	}

	public String getData() {
		return data;
	}

	public String getDisplayName(Resources resources) {
		return getName();
	}

	/**
	 * NEW_TASK is needed because the activity is started from a Service context. The service stops
	 * whether or not an activity resolved, so a shortcut whose target is missing just does
	 * nothing.
	 */
	public void launch(Service service) {
		System.out.println("9");
		Intent intent = createIntent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if (intent.resolveActivity(service.getPackageManager()) != null) {
			service.startActivity(intent);
		}
		service.stopSelf();
	}

	/**
	 * Plain app shortcuts belong to APPS; the subclasses override this to pick their own category.
	 */
	public boolean isCategory(GestureCategory category) {
		return GestureCategory.APPS.equals(category);
	}

	public String getType() {
		return type;
	}

	/**
	 * The resource format receives the display name, so each subclass's own display text appears
	 * in the message.
	 */
	public String getCreateShortcutMessage(Resources resources) {
		return String.format(
				resources.getString(R.string.create_shortcut_message),
				getDisplayName(resources));
	}

	public String getName() {
		return name;
	}

	public String getDeleteShortcutMessage(Resources resources) {
		return String.format(
				resources.getString(R.string.edit_delete_shortcut_message),
				getDisplayName(resources));
	}

	@Override
	public int compareTo(Object another) {
		return compareByName((GestureName) another);
	}

	public int getColorRes() {
		return R.color.gesture_color;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * For app shortcuts, type holds the package and data the class name of the component to start.
	 */
	Intent createIntent() {
		Intent intent = new Intent();
		intent.setClassName(getType(), getData());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@SuppressLint("DefaultLocale")
	public String toUpperCaseString() {
		// Upper-cases the whole key using the default locale; GestureEntry uses the result for
		// ordering.
		return toString().toUpperCase();
	}

	@Override
	public String toString() {
		// Throws NullPointerException if any field is null. Example: name "A-B", type "t" and data
		// "d" become A, NUL, B, then "-t-d".
		return name.replaceAll(DELIMITER, DELIMITER_REPLACEMENT) + DELIMITER
				+ type.replaceAll(DELIMITER, DELIMITER_REPLACEMENT) + DELIMITER
				+ data.replaceAll(DELIMITER, DELIMITER_REPLACEMENT);
	}

	@Override
	public void writeToParcel(Parcel parcelOut, int flags) {
		// Only the key string is written. GestureNameCreator parses it back, so the subclass is
		// rebuilt from the type token.
		parcelOut.writeString(toString());
	}

}
