// Stand-in for the Google Maps Android API (not served here): the gesture settings the app asks
// for; there are no gestures to switch.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
