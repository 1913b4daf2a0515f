/*
 * Text-message shortcut whose data field is a number. Launching opens a messaging app through
 * ACTION_SENDTO with an smsto: URI built from that number.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import supers.transparentscreenlock.gestureshortcuts.GestureCategory;
import supers.transparentscreenlock.gestureshortcuts.R;

public class GestureNameText extends GestureName {

	public static final String PACKAGE_NAME = "com.gestureshortcuts.text";
	private static final String URI_PREFIX = "smsto:";

	protected GestureNameText(String name, String sendto) {
		super(name, PACKAGE_NAME, sendto);
	}

	private String getNumber() {
		return getData();
	}

	@Override
    public String getDisplayName(Resources resources) {
        // Unlike the call shortcut, the number is shown here without formatting.
        return resources.getString(R.string.view_shortcuts_display_name_text, getName(), getData());
    }

	@Override
	public boolean isCategory(GestureCategory category) {
		return GestureCategory.CONTACTS.equals(category);
	}

    @Override
    Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Example: data "12345" gives the URI smsto:12345.
        intent.setData(Uri.parse(URI_PREFIX + getNumber()));
        return intent;
    }
}
