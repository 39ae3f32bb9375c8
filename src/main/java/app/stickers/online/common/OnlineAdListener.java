package app.stickers.online.common;

import com.brivatix.wastickerapp.onlinestickers.OnlineStickersListActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/** When the interstitial shown between pages closes: asks for the next one and reads the page moved to. */
public class OnlineAdListener extends AdListener {
    public final OnlineStickersListActivity activity;

    public OnlineAdListener(OnlineStickersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        activity.loadFeed();
    }
}
