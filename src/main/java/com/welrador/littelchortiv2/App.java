/*
 * Enum singleton holding the running LittelChortiApplication, set from its onCreate and read
 * through getApp.
 */
package com.welrador.littelchortiv2;

public enum App {

	INSTANCE;
	 private LittelChortiApplication application;

	    public LittelChortiApplication getApp() {
	        return application;
	    }

	    public void setApp(LittelChortiApplication app) {
	        application = app;
	    }
}
