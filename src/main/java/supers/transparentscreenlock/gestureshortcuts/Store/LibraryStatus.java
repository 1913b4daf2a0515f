/*
 * Outcome of gesture-library and storage operations. Each failure carries the string resource id
 * of its error message, while SUCCESS carries 0, which names no resource.
 */
package supers.transparentscreenlock.gestureshortcuts.Store;

import supers.transparentscreenlock.gestureshortcuts.R;

public enum LibraryStatus {
    SUCCESS,
    STORAGE_BAD (R.string.error_external_storage_bad),
    STORAGE_READ_ONLY(R.string.error_external_storage_read_only),
    ERROR_GESTURE_LIBRARY_NOT_LOADED(R.string.error_gesture_library_not_loaded),
    ERROR_GESTURE_LIBRARY_NOT_SAVED(R.string.error_gesture_library_not_saved);

    private int errorMessageRes;

    /**
     * Used only by SUCCESS, which has no message.
     */
    LibraryStatus() {
        this(0);
    }

    LibraryStatus(int errorMessageRes) {
        this.errorMessageRes = errorMessageRes;
    }

    public int getErrorMessageRes() {
        return errorMessageRes;
    }


}
