/*
 * Checks the default beam's derived figures against values worked out by hand.
 */
package nl.renvara.concrete;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BeamSectionTest {
	@Test
	public void defaultBeamFigures() {
		BeamSection beam = new BeamSection();
		assertEquals(46, beam.depthToBarCentre(), 1e-9);
		assertEquals(454, beam.effectiveDepth(), 1e-9);
		// The inner width of 208 mm is split into three gaps between four bars.
		assertEquals(208 / 3.0, beam.barSpacing(), 1e-9);
		// The tolerance of 0.005 matches the two decimals the expected figures are given to.
		assertEquals(69.40, beam.neutralAxisDepth(), 0.005);
		assertEquals(538.46, beam.requiredSteelArea(), 0.005);
		assertEquals(804.25, beam.providedSteelArea(), 0.005);
		assertEquals(3, beam.requiredBarCount());
	}
}
