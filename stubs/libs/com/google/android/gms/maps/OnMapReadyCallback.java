// Stand-in for the Google Maps Android API (not served here): a plain map that records markers and
// camera moves; it draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
