/*
 * Drives the start screen under Robolectric on a 360×640 dp screen. start() creates ADesign,
 * draw() records every text the DesignView paints together with its colour, and touch and tap feed
 * it synthetic events. The tests check the drawn figures and warning colours, the scroll limits,
 * that values come back after a fresh start, and the screenshot menu item.
 */
package nl.renvara.concrete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DesignScreenTest {

	static ADesign start() {
		ADesign activity = Robolectric.buildActivity(ADesign.class).setup().get();
		// Runs anything still queued on the main looper before a test uses the activity.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Draws the view and returns each text drawn, with the colour it was drawn in. */
	static Map<String, Integer> draw(DesignView view) {
		Map<String, Integer> texts = new LinkedHashMap<>();
		// The Canvas has no bitmap, and only the drawText(String, float, float, Paint) overload is
		// recorded. A repeated text keeps its last colour, and the LinkedHashMap keeps the drawing
		// order.
		view.draw(new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.put(text, paint.getColor());
			}
		});
		return texts;
	}

	static Integer colorOf(Map<String, Integer> texts, String start) {
		for (Map.Entry<String, Integer> text : texts.entrySet()) {
			// Matching is by prefix, because some texts carry a suffix such as "Too large!!". The
			// first match in drawing order wins.
			if (text.getKey().startsWith(start)) return text.getValue();
		}
		throw new AssertionError("no text " + start + " in " + texts.keySet());
	}

	static void touch(DesignView view, int action, double x, double y) {
		// Down time, event time and meta state are all 0; only the action and the position matter
		// here.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (float) x, (float) y, 0));
	}

	static void tap(DesignView view, double x, double y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void startShowsTheBeam() {
		ADesign activity = start();
		assertSame(activity.designView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertSame(PrefsHelper.beam, activity.designView.beam);
		Map<String, Integer> texts = draw(activity.designView);
		// For the default beam, xu = 69.40 as in BeamSectionTest, and u.c. = 538.46 / 804.25 =
		// 0.67.
		for (String text : new String[] {"300.00x500.00mm²", "300.00mm", "xu=69.40mm", "Astirrups;min=0.21mm²/mm",
				"τd=0.73N/mm²", "τ1=0.46N/mm²", "Md=100.00kNm", "Vd=100.00kN",
				"As;min/As = 538.46mm² / 804.25mm²=> u.c.=0.67", "ConcreteDesign Free"}) {
			assertTrue(text + " in " + texts.keySet(), texts.containsKey(text));
		}
		assertEquals(Color.WHITE, (int) colorOf(texts, "xu="));
		assertEquals(Color.DKGRAY, (int) colorOf(texts, "As;min/As"));
	}

	@Test
	public void checksFollowTheInput() {
		DesignView view = start().designView;
		// With M = 300 kNm, xu = (454 - √67449.3) / 0.78 = 249.09 mm. That needs about 1933 mm² of
		// steel, far more than the 402 mm² of two 16 mm bars.
		view.beam.moment = 300;
		view.beam.shear = 200;
		view.beam.barCount = 2;
		Map<String, Integer> texts = draw(view);
		assertEquals(Color.RED, (int) colorOf(texts, "xu=249.09mm Too large!!"));
		assertTrue(texts.keySet().toString(), texts.containsKey("130.10mm"));
		assertEquals(Color.RED, (int) colorOf(texts, "As;min/As"));
	}

	@Test
	public void dragScrollsAndTapDoesNot() {
		DesignView view = start().designView;
		draw(view);
		tap(view, 100, 300);
		// A tap on its own leaves the top margin at its starting value of 30.
		assertEquals(30, view.topMargin, 0);
		touch(view, MotionEvent.ACTION_DOWN, 100, 300);
		touch(view, MotionEvent.ACTION_MOVE, 100, 250);
		// Dragging 50 px up moves the margin from 30 to -20. A far drag up clamps it at
		// -1.5·drawHeight, and a far drag down clamps it back at 30.
		assertEquals(-20, view.topMargin, 0);
		touch(view, MotionEvent.ACTION_MOVE, 100, -5000);
		assertEquals(-1.5 * view.drawHeight, view.topMargin, 0);
		touch(view, MotionEvent.ACTION_MOVE, 100, 5000);
		assertEquals(30, view.topMargin, 0);
	}

	@Test
	public void valuesSurviveARestart() {
		DesignView view = start().designView;
		draw(view);
		view.beam.width = 250;
		view.beam.concrete.characteristicStrength = 30;
		touch(view, MotionEvent.ACTION_DOWN, 100, 300);
		touch(view, MotionEvent.ACTION_MOVE, 100, 250);
		touch(view, MotionEvent.ACTION_UP, 100, 250);

		// onCreate builds a fresh BeamSection, so the values 250 and 30 and the scroll position
		// can only come back through the stored preferences. The test never writes those
		// preferences itself.
		DesignView restarted = start().designView;
		assertEquals(250, restarted.beam.width, 0);
		assertEquals(30, restarted.beam.concrete.characteristicStrength, 0);
		assertEquals(-20, restarted.topMargin, 0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void menuSavesAScreenshot() {
		ADesign activity = start();
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, ADesign.SAVE_SCREENSHOT, 0);
		File file = new File(Environment.getExternalStorageDirectory(), "RenvaRa/ConcreteDesign/screenshot.png");
		Bitmap screenshot = BitmapFactory.decodeFile(file.getPath());
		assertNotNull(screenshot);
		assertEquals(activity.designView.getWidth(), screenshot.getWidth());
		assertEquals(Color.WHITE, screenshot.getPixel(screenshot.getWidth() - 1, 1));
	}
}
