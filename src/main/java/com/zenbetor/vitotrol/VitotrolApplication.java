/*
 * Runs process-wide startup when Android creates the application. It stores the application
 * context for static access, then sets the log level and the SQLite data source. Next it applies
 * build-specific preference and analytics setup, makes one further call when the stored usageData
 * flag allows, and finally starts the background service.
 */
package com.zenbetor.vitotrol;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenbetor.vitotrol.database.BuildPreferences;
import com.zenbetor.vitotrol.database.SqliteDataSource;
import com.zenbetor.vitotrol.database.VitotrolDatabaseHelper;
import com.zenbetor.vitotrol.service.VitotrolServiceImpl;
import com.zenbetor.vitotrol.utils.AppLog;
import com.zenbetor.vitotrol.utils.tracking.Analytics;
import com.zenbetor.vitotrol.utils.tracking.appsee.AppseeTracker;

public class VitotrolApplication extends Application {
	
	private static Context appContext;
    
    @Override
    public void onCreate() {
    	
    	super.onCreate();
    	
    	// Stored before anything else so code reached from later steps can use getAppContext; it
    	// stays null until onCreate runs.
    	appContext = getApplicationContext();
    	
    	AppLog.setLevel(AppConstants.logLevel);
    	SqliteDataSource.create(new VitotrolDatabaseHelper(this));

		if (BuildFlags.isFixedShowcase()) {
			SharedPreferences sharedPrefs = getSharedPreferences("VitotrolPrefs", Context.MODE_PRIVATE);
			sharedPrefs.edit().clear().apply();
		}
    	
    	if(BuildFlags.isNonProductionBuild()) {
			BuildPreferences.initDefaults(this);
			BuildPreferences.logPreferences(this);
		}

		if (BuildFlags.isProductionBuild()) {
			Analytics.setTracker(new AppseeTracker());
		}

		SharedPreferences preferences = getSharedPreferences("VitotrolGlobalPrefs", Context.MODE_PRIVATE);
    	// The usageData flag defaults to true, so the call below runs unless the flag was stored
    	// as false.
    	if (preferences.getBoolean("usageData", true))
			a.a.a.a.e.a(this, new com.a.a.a_2());
    	
    	startService(VitotrolServiceImpl.createIntent(this));
    }

	public static Context getAppContext() {
		return appContext;
	}
}
