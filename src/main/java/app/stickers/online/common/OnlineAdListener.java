package app.stickers.online.common;

import com.brivatix.wastickerapp.onlinestickers.OnlineStickersListActivity;

import e.e.b.a.a.b;
import e.e.b.a.a.c_2;

/** When the interstitial shown between pages closes: asks for the next one and reads the page moved to. */
public class OnlineAdListener extends b {
    public final OnlineStickersListActivity activity;

    public OnlineAdListener(OnlineStickersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.b(new c_2.a().a());
        activity.loadFeed();
    }
}
