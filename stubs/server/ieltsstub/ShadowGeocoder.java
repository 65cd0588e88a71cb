/*
 * Stand-in for the device's geocoding service (Geocoder, which the Robolectric host lacks; there
 * each lookup blocks and fails). Registered for the app's Robolectric runs in
 * src/test/resources/robolectric.properties: it knows the addresses of the branch offices in
 * stubs/data/tools.json.
 */
package ieltsstub;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Implements(Geocoder.class)
public class ShadowGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> country : StubServer.seed("tools").getAsJsonObject("branches").entrySet()) {
            for (JsonElement element : country.getValue().getAsJsonArray()) {
                JsonObject branch = element.getAsJsonObject();
                if (found.size() < maxResults && branch.get("address").getAsString().equals(name)) {
                    Address address = new Address(Locale.getDefault());
                    address.setLatitude(branch.get("latitude").getAsDouble());
                    address.setLongitude(branch.get("longitude").getAsDouble());
                    found.add(address);
                }
            }
        }
        return found;
    }
}
