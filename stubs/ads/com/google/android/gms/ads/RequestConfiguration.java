// Stand-in for Google Mobile Ads' com.google.android.gms.ads.RequestConfiguration (no ad is ever served by the
// stand-in, so test device ids change nothing and are not kept).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
