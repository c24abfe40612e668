// Stand-in for the ad service's banner view (the ad service is not rebuilt here): a grey box of
// the banner's size that shows once an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    /** a banner is as large as its AdSize, not as the room it is offered */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Ignores the request and fetches nothing; it only paints the box grey.
     */
    public void loadAd(AdRequest request) {
        paused = false;
        setBackgroundColor(Color.LTGRAY);
    }

    /** pauses the banner */
    public void pause() {
        paused = true;
    }
}
