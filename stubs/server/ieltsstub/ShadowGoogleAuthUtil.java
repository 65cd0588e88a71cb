/*
 * Stand-in for Google Play services' token service (GoogleAuthUtil.getToken, which binds to Play
 * services and Google's account servers; neither can be had here). Registered for the app's
 * Robolectric runs in src/test/resources/robolectric.properties. An account's OAuth token is
 * "standin-token:<account name>"; the YouTube part of the server replacement takes the bearer
 * token as the account.
 */
package ieltsstub;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleAuthUtil.class)
public class ShadowGoogleAuthUtil {

    @Implementation
    protected static String getToken(Context context, String accountName, String scope) {
        if (TextUtils.isEmpty(accountName)) {
            throw new IllegalArgumentException("Account name cannot be empty!");
        }
        return "standin-token:" + accountName;
    }
}
