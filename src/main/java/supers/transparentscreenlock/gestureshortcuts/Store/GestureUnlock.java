/*
 * Unlock gesture name with a fixed type and fixed data, so keys differ only by name.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

public class GestureUnlock extends GestureName {

	public static final String PACKAGE_NAME = "com.gestureshortcuts.unlock";


	public GestureUnlock(String name) {
		super(name, PACKAGE_NAME, "LockKey");
	}
}
