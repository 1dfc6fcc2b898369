// Stand-in for Google Mobile Ads' AdView: a plain View that layouts can hold; it keeps the last request and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network here: the request is only kept. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
