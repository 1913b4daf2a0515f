/*
 * Call shortcut read from the older key layout. It writes its key back in that layout: legacy
 * marker, number, and the literal text null.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

public class LegacyGestureNameCall extends GestureNameCall {

	private static final String TO_STRING_FORMAT = "%s-%s-null";

	protected LegacyGestureNameCall(String name, String phoneNumber) {
		super(name, phoneNumber);
	}

	@Override
    public String toString() {
        return String.format(TO_STRING_FORMAT, LEGACY_PACKAGE_NAME_PHONE, getNumber());
    }
}
