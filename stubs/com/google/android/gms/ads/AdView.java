// Stand-in for the ads SDK's banner view (ad services are not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
