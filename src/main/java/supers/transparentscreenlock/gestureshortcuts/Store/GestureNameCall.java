/*
 * Call shortcut whose data field is a phone number. The key's type token is PACKAGE_NAME, so
 * parseName rebuilds this class, and launching places a call to that number.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import supers.transparentscreenlock.gestureshortcuts.GestureCategory;
import supers.transparentscreenlock.gestureshortcuts.R;

public class GestureNameCall extends GestureName {

	public static final String PACKAGE_NAME = "com.gestureshortcuts.call";
	private static final String URI_PREFIX = "tel:";

	protected GestureNameCall(String name, String phoneNumber) {
		super(name, PACKAGE_NAME, phoneNumber);
	}

	@Override
	public String getDisplayName(Resources resources) {
		// The display string gets the name plus the number as formatted by PhoneNumberUtils.
		return resources.getString(R.string.view_shortcuts_display_name_call,
				getName(), PhoneNumberUtils.formatNumber(getData()));
	}

	@Override
	public boolean isCategory(GestureCategory category) {
		return GestureCategory.CONTACTS.equals(category);
	}

	@Override
	Intent createIntent() {
		// ACTION_CALL dials directly without a confirmation screen, which requires the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse(URI_PREFIX + getNumber()));
		return intent;
	}

	/**
	 * Package-private so that LegacyGestureNameCall can build its key from the number.
	 */
	String getNumber() {
		return getData();
	}
}
