/*
 * Copies the double-typed fields of any object to and from a SharedPreferences file named after
 * the object's class, with reflection. Keys are field names with any "save_" text removed, and
 * values are stored as floats, so some precision is lost.
 */
package nl.renvara.concrete;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

public class PrefsHelper {
	// Stores and restores the double fields of an object in SharedPreferences using reflection
	
	static BeamSection beam;
	static boolean paidVersion=false;
	static UnitSettings units = new UnitSettings();	
	
	public static void restoreFields(Context context, Object object) {
		
		try{
			SharedPreferences preferences = context.getSharedPreferences(object.getClass().getName(), Context.MODE_PRIVATE);
			
			for (Field field : object.getClass().getDeclaredFields()) {
				if (field.getType().getName().toLowerCase().contains("double")) {
					try {
						// -1 means "not stored", so a saved value of exactly -1 is never restored.
						float value = preferences.getFloat(field.getName().replace("save_", ""), -1);
						if (value!=-1)	field.set(object, value);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}
				} 
			}
		
		}
		catch (Exception e){
			
		}
	}

	public static void saveFields(Context context, Object object) {
	try{
		SharedPreferences preferences = context.getSharedPreferences(object.getClass().getName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
				for (Field field : object.getClass().getDeclaredFields()) {
					
					if (field.getType().getName().toLowerCase().contains("double")) {
						
						try {
							
							// Both double and java.lang.Double fields pass the name check above,
							// but getDouble reads primitive values only.
							float value = (float) field.getDouble(object);
							editor.putFloat(field.getName().replace("save_", ""), value);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
					}
				}
			// commit writes synchronously, so the values are on disk before this returns.
			editor.commit();
	}
	catch (Exception e){
	}	
	}
	

}
