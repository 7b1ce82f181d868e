/*
 * Dialog click handler that may clear saved login credentials and then closes the home page. It
 * reads two flags from the default shared preferences. Depending on them, it overwrites the stored
 * username and password, or only the password, with an encrypted empty string in the app's private
 * preferences file. It writes to the same two keys LoginFragment uses, so a later
 * restoreCredentials there reads the overwritten values.
 */
package co.uk.calnolin.engageapp.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.configurators.AppSettings;
import co.uk.calnolin.engageapp.core.data.AesCipher;

/**
 * Dialog action that clears stored credentials as the preferences say. It then closes the home
 * page.
 */
class ClearCredentialsListener implements DialogInterface.OnClickListener {
	final ActivityHomePage homePage;
	ClearCredentialsListener (ActivityHomePage activity) {
		homePage = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences( homePage.getApplicationContext() );
		// check whether the stored credentials should be cleared
		
		Boolean shouldUsernameAndPasswordBeCleared = sharedPrefs.getBoolean("removepasswordusername", false);
		// Clearing both takes priority: when this flag is set, the password-only flag is never
		// read.
		if(shouldUsernameAndPasswordBeCleared) {
			AppSettings settings = AppRegistry.getInstance().getSettings();
			SharedPreferences keyValues = homePage.getSharedPreferences(settings.getPrefsName(), Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = keyValues.edit();
			prefEditor.putString("sdfsd", AesCipher.encrypt("", settings.getSecretKey() ) );
			prefEditor.putString("sfdfs", AesCipher.encrypt("", settings.getSecretKey() ) );
			// commit writes synchronously, so the overwritten values are stored before the
			// activity is finished.
			prefEditor.commit();
			
		}
		else {
			Boolean shouldPasswordBeCleared = sharedPrefs.getBoolean("removejustpassword", false);
			if(shouldPasswordBeCleared) {
				AppSettings settings = AppRegistry.getInstance().getSettings();
				SharedPreferences keyValues = homePage.getSharedPreferences(settings.getPrefsName(), Context.MODE_PRIVATE);
				SharedPreferences.Editor prefEditor = keyValues.edit();
				prefEditor.putString("sfdfs", AesCipher.encrypt("", settings.getSecretKey() ) );
				prefEditor.commit();
			}
		}
		
		
		// Runs after whichever branch was taken, including when neither flag is set, so this
		// button always closes the home page.
		homePage.finish();
		
	}
}
