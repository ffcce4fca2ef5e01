/*
 * Builds the start screen around one shared BeamSection. onCreate replaces PrefsHelper.beam,
 * restores the beam and its concrete and steel from the preferences, and then gives that same
 * object to a DesignView, whose own fields are restored after it. The edit screens change this
 * object in place, so onResume only has to redraw. The options menu has one item, which asks the
 * view to save a screenshot.
 */
package nl.renvara.concrete;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/** The start: shows the beam, restored from the preferences, in a DesignView. */
public class ADesign extends Activity {
	static final int SAVE_SCREENSHOT=1;
	DesignView designView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PrefsHelper.beam=new BeamSection();
		PrefsHelper.restoreFields(this, PrefsHelper.beam);
		PrefsHelper.restoreFields(this, PrefsHelper.beam.concrete);
		PrefsHelper.restoreFields(this, PrefsHelper.beam.steel);
		designView=new DesignView(this);
		designView.beam=PrefsHelper.beam;
		PrefsHelper.restoreFields(this, designView);
		setContentView(designView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		designView.invalidate(); // an edit screen may have changed the beam
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, SAVE_SCREENSHOT, Menu.NONE, R.string.save_screenshot);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()==SAVE_SCREENSHOT){
			designView.saveScreenshot();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
