/*
 * Lazily created single store that keeps one Android GestureLibrary, backed by a file under
 * external storage, and maps between its string keys and GestureName objects. loadEntries and
 * recognizeGesture work on whatever is in memory, so loadLibrary has to run first; hasGesture
 * reloads the file by itself. Writes first check that external storage is mounted writable. They
 * then change the in-memory library and save the whole file, returning a LibraryStatus whose
 * resource id the caller can show as a message.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GestureStore {

	/**
	 * Created on the first getInstance call and then reused.
	 */
	private static GestureStore instance;

	private GestureLibrary library;

	private GestureStore() {
		File gestureDir = new File(Environment.getExternalStorageDirectory(),
				"/Android/data/com.gestureshortcuts/files");
		
		// Directories are created only when storage is mounted writable; otherwise the library
		// still points at the same path.
		if (!gestureDir.exists() && checkStorageState() == LibraryStatus.SUCCESS) {
			gestureDir.mkdirs();
		}
		File gestureFile = new File(gestureDir, "gestures");
		// fromFile only binds the path; nothing is read until loadLibrary runs.
		library = GestureLibraries.fromFile(gestureFile);
	}

	private GestureName parseGestureName(String gestureName) {
		System.out.println("name is ="+gestureName);
		return GestureName.parseName(gestureName);
	}
	
	public static GestureStore getInstance() {
		if (instance == null) {
			instance = new GestureStore();
		}
		return instance;
	}
	private LibraryStatus saveLibrary() {
		return library.save() ?
				LibraryStatus.SUCCESS : LibraryStatus.ERROR_GESTURE_LIBRARY_NOT_SAVED;
		
	}
	private LibraryStatus checkStorageState() {
		// Any state other than mounted or mounted read-only counts as STORAGE_BAD.
		LibraryStatus status = LibraryStatus.STORAGE_BAD;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			status = LibraryStatus.SUCCESS;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			status = LibraryStatus.STORAGE_READ_ONLY;
		}
		return status;
	}
	
	public List<GestureEntry> loadEntries(Context context) {
		List<GestureEntry> gestureEntries = new ArrayList<GestureEntry>();
		// Each key is a serialized GestureName. Only the first gesture stored under a key is used,
		// and keys with no gestures are skipped. A key that parseName rejects throws
		// IllegalArgumentException out of this method.
		Set<String> gestureNames = library.getGestureEntries();
		if (gestureNames != null) {
			for (String gestureName : gestureNames) {
				ArrayList<Gesture> gestures = library.getGestures(gestureName);
				if (gestures.size() > 0) {
					gestureEntries.add(
							new GestureEntry(
									parseGestureName(gestureName),
									gestures.get(0)
							)
					);
				}
			}
		}
		return gestureEntries;
	}
	
	public GestureName recognizeGesture(Context context, Gesture gesture, float scoreCutoff) {
		System.out.println("111");
		// Predictions come sorted best first, so only the top one is tested. Its score must
		// strictly exceed scoreCutoff; null means no match.
		List<Prediction> predictions = library.recognize(gesture);
		if (predictions.size() > 0) {
			Prediction prediction = predictions.get(0);
			if (prediction.score > scoreCutoff){
				System.out.println("222");
				return parseGestureName(prediction.name);}
		}
		return null;
	}
	
	public LibraryStatus loadLibrary() {
		return library.load() ?
				LibraryStatus.SUCCESS : LibraryStatus.ERROR_GESTURE_LIBRARY_NOT_LOADED;
	}
	
	/**
	 * The entry is removed and the file saved only when storage is writable. Otherwise the storage
	 * status is returned and nothing changes.
	 */
	public LibraryStatus deleteGesture(Context context, GestureName gestureName) {
		LibraryStatus status = checkStorageState();
		if (status == LibraryStatus.SUCCESS) {
			library.removeEntry(gestureName.toString());
			status = saveLibrary();
		}
		return status;
	}

	public LibraryStatus replaceGesture(Context context, GestureName gestureName, Gesture gesture) {
		LibraryStatus status = checkStorageState();
		System.out.println(LibraryStatus.SUCCESS);
		System.out.println(checkStorageState());
		if (status == LibraryStatus.SUCCESS) {
			String gestureNameStr = gestureName.toString();
			System.out.println(gestureNameStr);
			// Removing the entry first leaves the key holding just the new gesture, instead of a
			// second gesture under the same key.
			library.removeEntry(gestureNameStr);
			library.addGesture(gestureNameStr, gesture);
			status = saveLibrary();
				}
		else System.out.println("okay ama ave che");
		return status;
	}
	
	public boolean hasGesture(GestureName gestureName) {
		// Reloads the file on every call; a failed load reports false rather than an error status.
		return loadLibrary() == LibraryStatus.SUCCESS
				? library.getGestureEntries().contains(gestureName.toString()) : false;
	}

}
