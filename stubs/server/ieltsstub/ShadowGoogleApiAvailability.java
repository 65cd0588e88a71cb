/*
 * Stand-in for Google Play services on the device (not to be had under Robolectric, where
 * GoogleApiAvailability reports them missing). Registered for the app's Robolectric runs in
 * src/test/resources/robolectric.properties: it reports Play services present, as on a phone that
 * has them, so that the app's own chain (account, token, request) runs.
 */
package ieltsstub;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
