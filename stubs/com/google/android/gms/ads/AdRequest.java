// Stand-in for the ads SDK's ad request (ad services are not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
