/*
 * Declares a nested class holding one string constant that names the app's cloud-to-device message
 * permission.
 */
package com.norrolin.englishdistionary;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.norrolin.android.englisharabicdictionary.permission.C2D_MESSAGE";
	}
}
