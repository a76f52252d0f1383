// Stand-in for Google Play services (the served one accepts only Google-signed packages): services
// are there when the package com.google.android.gms is installed.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return ConnectionResult.SERVICE_MISSING;
		}
	}

	public static String getErrorString(int errorCode) {
		switch (errorCode) {
		case ConnectionResult.SUCCESS: return "SUCCESS";
		case ConnectionResult.SERVICE_MISSING: return "SERVICE_MISSING";
		default: return "UNKNOWN_ERROR_CODE";
		}
	}
}
