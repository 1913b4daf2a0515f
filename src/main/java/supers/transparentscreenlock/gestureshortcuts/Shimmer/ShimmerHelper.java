/*
 * Holds a text view's shimmer state and feeds it to the view's Paint as a horizontal gradient
 * shader. The owning view must call onSizeChanged once it has a width: that builds the gradient
 * and, the first time only, hands the view to the setup callback so an animator can drive
 * setGradientX. The view must also call onDraw before drawing its text. The colour setters rebuild
 * the gradient only after that first size change. Every state change invalidates the view, so the
 * next draw picks it up.
 */
package supers.transparentscreenlock.gestureshortcuts.Shimmer;

import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import supers.transparentscreenlock.gestureshortcuts.R;

/**
 * Draws a view's text with a moving reflection: a gradient from the primary
 * colour to the reflection colour and back, shifted by gradientX.
 */
public class ShimmerHelper {

	/**
	 * Used when the attribute set gives no reflectionColor: opaque white.
	 */
	private static final int DEFAULT_REFLECTION_COLOR = 0xFFFFFFFF;

	private View view;
	private Paint paint;
	private float gradientX;
	private LinearGradient linearGradient;
	/**
	 * Reused on every draw instead of allocating a new matrix each frame.
	 */
	private Matrix linearGradientMatrix = new Matrix();
	private int primaryColor;
	private int reflectionColor;
	private boolean isShimmering;
	/**
	 * False until the first onSizeChanged, so setters called earlier store the colour but leave
	 * the gradient to be built once the width is known.
	 */
	private boolean isSetUp;
	private AnimationSetupCallback callback;

	public ShimmerHelper(View view, Paint paint, AttributeSet attributeSet) {
		this.view = view;
		this.paint = paint;
		TypedArray a = view.getContext().obtainStyledAttributes(attributeSet, R.styleable.ShimmerView);
		reflectionColor = a.getColor(R.styleable.ShimmerView_reflectionColor, DEFAULT_REFLECTION_COLOR);
		a.recycle();
	}

	public float getGradientX() {
		return gradientX;
	}

	public void setGradientX(float gradientX) {
		this.gradientX = gradientX;
		view.invalidate();
	}

	public int getPrimaryColor() {
		return primaryColor;
	}

	public void setPrimaryColor(int primaryColor) {
		this.primaryColor = primaryColor;
		if (isSetUp) {
			resetLinearGradient();
		}
	}

	public int getReflectionColor() {
		return reflectionColor;
	}

	public void setReflectionColor(int reflectionColor) {
		this.reflectionColor = reflectionColor;
		if (isSetUp) {
			resetLinearGradient();
		}
	}

	public void setShimmering(boolean isShimmering) {
		this.isShimmering = isShimmering;
		view.invalidate();
	}

	public void setAnimationSetupCallback(AnimationSetupCallback callback) {
		this.callback = callback;
	}

	public void onSizeChanged() {
		resetLinearGradient();
		// The callback runs only on the first size change; later relayouts just rebuild the
		// gradient for the new width.
		if (!isSetUp) {
			isSetUp = true;
			if (callback != null) {
				callback.onSetup(view);
			}
		}
	}

	/**
	 * Called before the view draws its text: sets the paint's shader.
	 */
	public void onDraw() {
		// The gradient is null before the first size change, so the text draws plainly until then.
		if (isShimmering && linearGradient != null) {
			// The reflection sits at half the width and moves with gradientX; CLAMP fills the rest
			// with the primary colour. For example, at width 200, gradientX -200 puts it at -100,
			// off the left edge, and 200 puts it at 300, off the right.
			linearGradientMatrix.setTranslate(gradientX, 0);
			linearGradient.setLocalMatrix(linearGradientMatrix);
			paint.setShader(linearGradient);
		} else {
			paint.setShader(null);
		}
	}

	private void resetLinearGradient() {
		// Spans exactly the view's current width, which is why a size change must rebuild it.
		linearGradient = new LinearGradient(0, 0, view.getWidth(), 0,
				new int[] {primaryColor, reflectionColor, primaryColor},
				new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP);
		view.invalidate();
	}
}
