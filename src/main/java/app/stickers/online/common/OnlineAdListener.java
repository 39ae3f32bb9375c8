package app.stickers.online.common;

import com.brivatix.wastickerapp.onlinestickers.OnlineStickersListActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/** When the interstitial between pages closes: loads another and reads the page. */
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
