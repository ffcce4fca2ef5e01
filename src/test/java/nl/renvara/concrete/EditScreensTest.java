/*
 * Checks the three edit screens and how the start screen opens them. edit() starts ADesign, opens
 * an edit screen, types into its fields and presses OK, and saved() reads back what reached the
 * preferences. Each tap on the drawn section must start the matching screen.
 */
package nl.renvara.concrete;

import static nl.renvara.concrete.DesignScreenTest.draw;
import static nl.renvara.concrete.DesignScreenTest.start;
import static nl.renvara.concrete.DesignScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditScreensTest {

	/** Opens the screen over the design screen, types each text into the field with its id and presses OK. */
	static void edit(Class<? extends AEdit> screen, Object... idsAndTexts) {
		// ADesign.onCreate sets PrefsHelper.beam, which the edit screen reads in its own onCreate.
		start();
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		// idsAndTexts alternates an Integer id with its String text, so it must have an even
		// length.
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
		activity.findViewById(R.id.ok).performClick();
		assertTrue(activity.isFinishing());
	}

	static float saved(String field) {
		// The preferences are named after BeamSection, and each field is read as a float under its
		// own name. The default of -1 makes a missing key fail the comparison.
		return RuntimeEnvironment.getApplication().getSharedPreferences(BeamSection.class.getName(), Context.MODE_PRIVATE)
				.getFloat(field, -1);
	}

	@Test
	public void tapsOpenTheEditScreens() {
		ADesign activity = start();
		DesignView view = activity.designView;
		draw(view);
		// Taps at the depth of the top bars' centres, measured below the top margin.
		tap(view, 100, view.topMargin + view.beam.depthToBarCentre() * view.scale);
		// getNextStartedActivity hands back each started intent once, in order, so every tap is
		// checked on its own.
		assertEquals(AReinforcement.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A tap at three quarters of the width, level with the middle of the drawing, must open
		// the forces screen.
		tap(view, view.getWidth() * 0.75, view.sectionY + view.drawHeight / 2.0);
		assertEquals(AForces.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tap(view, 100, view.topMargin + view.drawHeight / 2.0);
		assertEquals(ADimensions.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void dimensionsScreen() {
		edit(ADimensions.class, R.id.width, "250", R.id.height, "600", R.id.concreteCover, "25");
		assertEquals(250, PrefsHelper.beam.width, 0);
		assertEquals(600, PrefsHelper.beam.height, 0);
		assertEquals(25, PrefsHelper.beam.concreteCover, 0);
		assertEquals(600, saved("height"), 0);
	}

	@Test
	public void reinforcementScreen() {
		edit(AReinforcement.class, R.id.barCount, "2", R.id.barDiameter, "12", R.id.stirrupDiameter, "10");
		assertEquals(2, PrefsHelper.beam.barCount, 0);
		assertEquals(12, PrefsHelper.beam.barDiameter, 0);
		assertEquals(10, PrefsHelper.beam.stirrupDiameter, 0);
		assertEquals(2, saved("barCount"), 0);
	}

	@Test
	public void forcesScreen() {
		edit(AForces.class, R.id.moment, "150", R.id.shear, "180", R.id.axialForce, "50");
		assertEquals(150, PrefsHelper.beam.moment, 0);
		assertEquals(180, PrefsHelper.beam.shear, 0);
		assertEquals(50, PrefsHelper.beam.axialForce, 0);
		assertEquals(50, saved("axialForce"), 0);
	}

	@Test
	public void emptyFieldKeepsItsValue() {
		// concreteCover is not typed in, so it keeps the text filled in from the beam. The empty
		// width fails parsing and keeps 300, which the reopened screen shows without a decimal
		// part.
		edit(ADimensions.class, R.id.width, "", R.id.height, "600");
		assertEquals(300, PrefsHelper.beam.width, 0);
		assertEquals(600, PrefsHelper.beam.height, 0);
		Activity reopened = Robolectric.buildActivity(ADimensions.class).setup().get();
		assertEquals("300", ((EditText) reopened.findViewById(R.id.width)).getText().toString());
		assertEquals("600", ((EditText) reopened.findViewById(R.id.height)).getText().toString());
	}
}
