/* Stand-in for HoloEverywhere's Activity, which can't start under Robolectric here: the platform Activity. */
package org.holoeverywhere.app;

public class Activity extends android.app.Activity {
}
