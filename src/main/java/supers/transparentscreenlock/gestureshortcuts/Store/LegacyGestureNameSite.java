/*
 * Site shortcut read from the older key layout. It writes its key back in that layout: legacy
 * marker, URL, and the literal text null.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

public class LegacyGestureNameSite extends GestureNameSite {

	private static final String TO_STRING_FORMAT = "%s-%s-null";

	protected LegacyGestureNameSite(String name, String url) {
		super(name, url);
	}

	@Override
	public String toString() {
		return String.format(TO_STRING_FORMAT, LEGACY_PACKAGE_NAME_SITE,
				getUrl());
	}
}
