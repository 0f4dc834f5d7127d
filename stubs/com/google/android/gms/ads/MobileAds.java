// Stand-in for the ads SDK's initializer (ad services are not rebuilt): answers at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, c.c.b.a.a.v.c_2 listener) {
        listener.a(new c.c.b.a.a.v.b_2());
    }
}
