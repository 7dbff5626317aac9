package com.ixvavik.solutions.pdftoimageconverter;

import android.app.Application;

/**
 * The application; screens and helpers reach the app context through {@link #instance}.
 */
public class AppBase extends Application {

    public static AppBase instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this runs, so read it only after the application is created.
        instance = this;
    }
}
