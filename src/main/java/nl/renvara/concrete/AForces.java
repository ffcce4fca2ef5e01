/*
 * Edits moment, shear and axialForce of the shared beam through AEdit.
 */
package nl.renvara.concrete;

/** Edits the beam's forces. */
public class AForces extends AEdit {
	public AForces() {
		super(R.layout.a_forces, R.id.moment, R.id.shear, R.id.axialForce);
	}
}
