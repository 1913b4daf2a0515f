/*
 * Single-method callback that receives the view being prepared for animation.
 */
package supers.transparentscreenlock.gestureshortcuts.Shimmer;

import android.view.View;

public interface AnimationSetupCallback {

	public void onSetup(View target);
	
}
