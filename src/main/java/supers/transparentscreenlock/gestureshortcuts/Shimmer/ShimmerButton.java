/*
 * Button that hands its text paint and XML attributes to a ShimmerHelper, then forwards every
 * shimmer setting, each draw and each size change to that helper. The helper's primary color is
 * kept in step with the button's current text color, both at construction and whenever either
 * setTextColor overload runs.
 */
package supers.transparentscreenlock.gestureshortcuts.Shimmer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

public class ShimmerButton extends Button {

	private ShimmerHelper helper;

	public ShimmerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		helper = new ShimmerHelper(this, getPaint(), attrs);
		helper.setPrimaryColor(getCurrentTextColor());
	}

	public ShimmerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		helper = new ShimmerHelper(this, getPaint(), attrs);
		helper.setPrimaryColor(getCurrentTextColor());
	}
	
	public float getGradientX() {
		return helper.getGradientX();
	}
	
	public int getPrimaryColor() {
		return helper.getPrimaryColor();
	}
	
	public int getReflectionColor() {
		return helper.getReflectionColor();
	}

	/**
	 * The helper is told about the frame first, then the normal button drawing runs with the same
	 * paint the helper was given. The null check guards any call that arrives before a constructor
	 * has assigned helper.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if(helper != null) {
			helper.onDraw();
		}
		super.onDraw(canvas);
	}

	/**
	 * The size change reaches the helper only after the superclass has recorded the new
	 * dimensions.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if(helper != null) {
			helper.onSizeChanged();
		}
	}
	
	/**
	 * These setters skip the null check, so they can only be called after a constructor has
	 * assigned helper.
	 */
	public void setAnimationSetupCallback(AnimationSetupCallback animationSetupCallback) {
		helper.setAnimationSetupCallback(animationSetupCallback);
	}
	
	public void setGradientX(float gradientX) {
		helper.setGradientX(gradientX);
	}
	
	public void setPrimaryColor(int primaryColor) {
		helper.setPrimaryColor(primaryColor);
	}
	
	public void setReflectionColor(int reflectionColor) {
		helper.setReflectionColor(reflectionColor);
	}

	public void setShimmering(boolean isShimmering) {
		helper.setShimmering(isShimmering);
	}

	/**
	 * The TextView constructor can call this before helper is assigned, which is why the null
	 * check is needed. Afterwards the helper takes getCurrentTextColor, which for a ColorStateList
	 * is the color for the current drawable state.
	 */
	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		if (helper != null) {
			helper.setPrimaryColor(getCurrentTextColor());
		}
	}

	@Override
	public void setTextColor(ColorStateList colors) {
		super.setTextColor(colors);
		if(helper != null) {
			helper.setPrimaryColor(getCurrentTextColor());
		}
	}
}
