/*
 * Subclasses pass only a layout and the ids of its EditTexts. Each id's resource entry name is
 * looked up through reflection and links the EditText to a double field of PrefsHelper.beam.
 * onCreate uses that link to fill the fields and onClick uses it to write them back. Only the beam
 * object itself is saved, not its concrete or steel.
 */
package nl.renvara.concrete;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.math.BigDecimal;

/**
 * An edit screen for some fields of PrefsHelper.beam. Each field of the layout has the id of the
 * BeamSection field that it edits. OK takes every field that holds a number, saves the beam and
 * closes the screen.
 */
public abstract class AEdit extends Activity implements View.OnClickListener {
	private final int layout;
	private final int[] fieldIds;

	AEdit(int layout, int... fieldIds) {
		this.layout=layout;
		this.fieldIds=fieldIds;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		try{
			for (int id : fieldIds){
				double value=beamField(id).getDouble(PrefsHelper.beam);
				((EditText) findViewById(id)).setText(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
			}
		}
		catch (ReflectiveOperationException e){
			throw new IllegalStateException(e);
		}
		// The listener is attached after setContentView, because findViewById needs the inflated
		// layout.
		findViewById(R.id.ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try{
			for (int id : fieldIds){
				try{
					double value=Double.parseDouble(((EditText) findViewById(id)).getText().toString());
					beamField(id).setDouble(PrefsHelper.beam, value);
				}
				catch (NumberFormatException e){
					// an empty field or one without a number keeps its value
				}
			}
		}
		catch (ReflectiveOperationException e){
			throw new IllegalStateException(e);
		}
		// Every parsable field has already been written to the shared object, so the drawn view
		// and the saved preferences agree.
		PrefsHelper.saveFields(this, PrefsHelper.beam);
		finish();
	}

	/**
	 * R.id.concreteCover gives the entry name "concreteCover". A name with no matching field
	 * throws NoSuchFieldException, which the callers rethrow as IllegalStateException, and the
	 * field must be a double for setDouble to accept the value.
	 */
	private Field beamField(int id) throws NoSuchFieldException {
		return BeamSection.class.getDeclaredField(getResources().getResourceEntryName(id));
	}
}
