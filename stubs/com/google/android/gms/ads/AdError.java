// Stand-in for the ads SDK's ad error (ad services are not rebuilt).
package com.google.android.gms.ads;

public class AdError {
}
