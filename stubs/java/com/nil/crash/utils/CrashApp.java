package com.nil.crash.utils;

import android.app.Application;

/**
 * Stand-in for the crash-report SDK's base Application: a plain Application that reports nothing.
 */
public class CrashApp extends Application {
}
