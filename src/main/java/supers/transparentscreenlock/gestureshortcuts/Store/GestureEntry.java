/*
 * Pairs a GestureName with its recorded Gesture and orders entries by the upper-cased serialized
 * key of the name, so sorting ignores case.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import android.gesture.Gesture;
import android.graphics.Bitmap;

public class GestureEntry implements Comparable{

	private GestureName name;
	private Gesture gesture;
	
	public GestureEntry(GestureName name, Gesture gesture) {
		this.name = name;
		this.gesture = gesture;
	}
	
	public int compareByName(GestureEntry another) {
		// A null argument sorts this entry first by returning -1.
		return another == null ? -1 :
			name.toUpperCaseString().compareTo(another.name.toUpperCaseString());
	}
	
	/**
	 * This method is a pass-through to the toBitmap method of the Gesture class.
	 */
	public Bitmap toBitmap(int width, int height, int inset, int color) {
		return gesture.toBitmap(width, height, inset, color);
	}
	
	public GestureName getName() {
		return name;
	}
	
	public long getGestureId() {
		// Returns 0 when no gesture is held.
		return gesture != null
				? gesture.getID() : 0;
	}
	
	@Override
	public int compareTo(Object another) {
		// Throws ClassCastException when the argument is not a GestureEntry.
		return compareByName((GestureEntry)another);
	}
}
