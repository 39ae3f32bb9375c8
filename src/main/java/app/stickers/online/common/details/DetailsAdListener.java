package app.stickers.online.common.details;

import com.brivatix.wastickerapp.onlinestickers.activity.StickerDetailsActivity;
import com.google.android.gms.ads.AdListener;

/** When the interstitial shown on back or up closes, the pack screen closes. */
public class DetailsAdListener extends AdListener {
    public final StickerDetailsActivity activity;

    public DetailsAdListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
