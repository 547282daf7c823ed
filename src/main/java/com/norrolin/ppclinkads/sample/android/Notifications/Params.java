/*
 * Declares an empty public class that has no fields or methods.
 */
package com.norrolin.ppclinkads.sample.android.Notifications;

public class Params {

}
