/*
 * Holds the concrete strengths, from which the design compressive strength is derived: 0.6 · 25 =
 * 15 N/mm² by default.
 */
package nl.renvara.concrete;

/** Concrete grade B25 (NEN 6720), strengths in N/mm². */
public class Concrete {
	double characteristicStrength=25; // f'ck
	double designTensileStrength=1.15; // fb

	/** f'b = 0.72·f'ck / 1.2 */
	double designStrength(){
		return 0.6*characteristicStrength;
	}
}
