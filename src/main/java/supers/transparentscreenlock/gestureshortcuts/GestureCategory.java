/*
 * Fixed groups that sort shortcuts: apps, contact actions and web sites.
 */
package supers.transparentscreenlock.gestureshortcuts;

/**
 * The groups that the screens sort shortcuts into (GestureName.isCategory).
 */
public enum GestureCategory {
	APPS,
	CONTACTS,
	SITES
}
