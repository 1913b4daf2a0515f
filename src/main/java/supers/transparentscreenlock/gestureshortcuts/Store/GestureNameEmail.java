/*
 * Email shortcut whose data field holds an address. Launching opens a compose screen through
 * ACTION_SENDTO with a bare mailto: URI, and the address goes in as the EXTRA_EMAIL recipient.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import supers.transparentscreenlock.gestureshortcuts.GestureCategory;
import supers.transparentscreenlock.gestureshortcuts.R;

public class GestureNameEmail extends GestureName {

	public static final String PACKAGE_NAME = "com.gestureshortcuts.email";
	/**
	 * Parsed once and shared by every instance; the address travels in the extra, not in the URI.
	 */
	private static final Uri mailtoUri = Uri.parse("mailto:");

	protected GestureNameEmail(String name, String mailto) {
		super(name, PACKAGE_NAME, mailto);
	}

	private String getAddress() {
		return getData();
	}

	@Override
    public String getDisplayName(Resources resources) {
        return resources.getString(R.string.view_shortcuts_display_name_email, getName(), getData());
    }

	@Override
	public boolean isCategory(GestureCategory category) {
		// Listed under CONTACTS, together with the call and text shortcuts.
		return GestureCategory.CONTACTS.equals(category);
	}

    @Override
    Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(mailtoUri);
        // EXTRA_EMAIL takes a String array, even when there is only one recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {getAddress()});
        return intent;
    }
}
