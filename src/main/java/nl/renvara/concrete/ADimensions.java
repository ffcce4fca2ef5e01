/*
 * Edits width, height and concreteCover of the shared beam through AEdit.
 */
package nl.renvara.concrete;

/** Edits the beam's dimensions. */
public class ADimensions extends AEdit {
	public ADimensions() {
		super(R.layout.a_dimensions, R.id.width, R.id.height, R.id.concreteCover);
	}
}
