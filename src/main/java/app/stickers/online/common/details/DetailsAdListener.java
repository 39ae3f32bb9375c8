package app.stickers.online.common.details;

import com.brivatix.wastickerapp.onlinestickers.activity.StickerDetailsActivity;

import e.e.b.a.a.b;

/** When the interstitial shown on back or up closes, the pack screen closes. */
public class DetailsAdListener extends b {
    public final StickerDetailsActivity activity;

    public DetailsAdListener(StickerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
