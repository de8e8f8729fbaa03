package com.example.neerajsharma.yaantra.Services;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/**
 * The postal address of the device's last known location, for the address forms' "use my
 * location" boxes.
 */
public class AddressResolver {
    private final Context context;

    public AddressResolver(Context context) {
        this.context = context;
    }

    /**
     * The address at the last known location, or null when there is no location, no permission
     * or no address for it.
     */
    public Address getAddress() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (location == null || l.getTime() > location.getTime())) location = l;
            }
            if (location == null) return null;
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (SecurityException | IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
