// Stand-in for the ad service's AdRequest (the ad service is not rebuilt here): a request that
// names the devices that get test ads only.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * DEVICE_ID_EMULATOR here differs from the library's own emulator id.
 */
public final class AdRequest {
    /** id of the emulator as a test device */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<String>();

        /** adds a test device */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        /** builds the request */
        public AdRequest build() {
            return new AdRequest(new ArrayList<String>(testDevices));
        }
    }
}
