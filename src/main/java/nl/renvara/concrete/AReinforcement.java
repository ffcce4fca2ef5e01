/*
 * Edits barCount, barDiameter and stirrupDiameter of the shared beam through AEdit.
 */
package nl.renvara.concrete;

/** Edits the beam's reinforcement. */
public class AReinforcement extends AEdit {
	public AReinforcement() {
		super(R.layout.a_reinforcement, R.id.barCount, R.id.barDiameter, R.id.stirrupDiameter);
	}
}
