/*
 * Checks that ShimmerButton runs its setup callback once, draws with a shader translated by
 * gradientX while shimmering, and drops the shader when shimmering stops.
 */
package supers.transparentscreenlock.gestureshortcuts.Shimmer;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import supers.transparentscreenlock.gestureshortcuts.R;

@RunWith(RobolectricTestRunner.class)
public class ShimmerButtonTest {

	/**
	 * Reads the x translation from the shader's local matrix, which the helper's onDraw sets to
	 * gradientX.
	 */
	private static float shaderX(ShimmerButton button) {
		Shader shader = button.getPaint().getShader();
		assertNotNull(shader);
		Matrix matrix = new Matrix();
		shader.getLocalMatrix(matrix);
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MTRANS_X];
	}

	@Test
	public void shimmersTheTextWithTheReflectionAtGradientX() {
		ShimmerButton button = new ShimmerButton(RuntimeEnvironment.getApplication(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.reflectionColor, "#FFFF0000").build());
		button.setText("Unlock");
		assertEquals(0xFFFF0000, button.getReflectionColor());
		List<View> setUp = new ArrayList<View>();
		button.setAnimationSetupCallback(setUp::add);
		// Two layouts at different widths rebuild the gradient twice but must call the setup
		// callback only once.
		button.layout(0, 0, 200, 50);
		button.layout(0, 0, 300, 50);
		assertEquals(List.of(button), setUp);

		Canvas canvas = new Canvas(Bitmap.createBitmap(300, 50, Bitmap.Config.ARGB_8888));
		button.setShimmering(true);
		button.setGradientX(40);
		button.draw(canvas);
		assertEquals(40, shaderX(button), 0);
		button.setGradientX(90);
		button.draw(canvas);
		assertEquals(90, shaderX(button), 0);

		// With shimmer off, the next draw clears the paint's shader.
		button.setShimmering(false);
		button.draw(canvas);
		assertNull(button.getPaint().getShader());
	}
}
