/*
 * Holds the app's default SharedPreferences and the Editor.apply method, found by reflection.
 */
package app.filters;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbenex.freepaint.BaseApp;

import java.lang.reflect.Method;

public final class PrefsEditor {
	public SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(BaseApp.instance);
	public SharedPreferences.Editor editor;
	public final Method applyMethod;

	public PrefsEditor() {
		Method m = null;
		try {
			// Leaves applyMethod null when Editor has no public apply method.
			m = SharedPreferences.Editor.class.getMethod("apply");
		} catch (NoSuchMethodException e) {
			// apply() not available
		}
		applyMethod = m;
	}
}
