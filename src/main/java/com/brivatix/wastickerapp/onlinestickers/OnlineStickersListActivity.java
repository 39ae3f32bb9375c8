/*
 * Shows one page of sticker packs read from a blog RSS feed and lets the user page forwards and
 * backwards. Each load shows a non-cancelable progress dialog and starts a FeedLoadTask, which
 * reports back through onFeedLoaded or onFeedFailed; both dismiss that dialog. Results go into the
 * static stickerPacks list, which the adapter wraps and which the details screen also reads to
 * find a pack by identifier. When an interstitial ad is loaded, a page change shows the ad instead
 * of calling loadFeed here.
 */
package com.brivatix.wastickerapp.onlinestickers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.wastickerapp.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.orhanobut.hawk.Hawk;

import app.stickers.online.common.OnlineAdListener;
import app.stickers.online.common.Sticker;
import app.stickers.online.common.StickerPack;
import app.stickers.online.common.Utils;
import app.stickers.online.common.adapter.StickerPackAdapter;
import app.stickers.online.common.feed.FeedLoadTask;

import java.util.ArrayList;
import java.util.List;

public class OnlineStickersListActivity extends AppCompatActivity implements FeedLoadTask.FeedLoadListener {
    public static final String TAG = OnlineStickersListActivity.class.getSimpleName();
    public static String stickersDir;

    public Context context;
    /**
     * Shared across screens; onCreate replaces it with a fresh list, and onFeedLoaded refills that
     * same list in place so the adapter created in onCreate sees the new packs.
     */
    public static ArrayList<StickerPack> stickerPacks = new ArrayList();
    public List<Sticker> stickers;
    public StickerPackAdapter packAdapter;
    public RecyclerView recyclerView;
    public List<String> imagePaths, pendingPaths;
    public String pageUrl;

    public ProgressDialog progressDialog;

    public TextView pageNumberText;
    public View prevFrame, nextFrame;

    /**
     * startIndex is the 1-based position of a page's first post; with pageSize 7 the pages start
     * at 1, 8, 15 while pageNumber counts 1, 2, 3.
     */
    public int startIndex = 1;
    public int pageSize = 7;
    public int pageNumber = 1;

    /**
     * Built once when the activity object is constructed, so it always holds the first page's URL;
     * later pages use the URL built in loadFeed.
     */
    public String feedUrl = "https://www.blogger.com/feeds/YOUR_BLOG_ID/posts/default?alt=rss&start-index=" + startIndex + "&max-results=" + pageSize;


    public InterstitialAd interstitialAd;
    public AdView bannerAd;


    public static String lastPathSegment(String url) {
        return url.replaceFirst(".*/([^/?]+).*", "$1");
    }

    public void loadnext(View view) {

        pageNumber = pageNumber + 1;
        startIndex = startIndex + pageSize;

        if (startIndex > 1) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading List...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                loadFeed();
            }

        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void loadprev(View view) {

        pageNumber = pageNumber - 1;
        // Stepping back from the first page gives 1 - 7 = -6, which fails the check below, so both
        // counters reset to 1 and nothing loads; from startIndex 8 it drops to 1 and page 1 loads.
        startIndex = startIndex - pageSize;

        if (startIndex > 0) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading List...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            if (interstitialAd != null && interstitialAd.isLoaded())
                interstitialAd.show();
            else
                loadFeed();

        } else {
            startIndex = 1;
            pageNumber = 1;
            Toast.makeText(this, "This is First page", Toast.LENGTH_SHORT).show();

        }
    }

    public final void loadFeed() {
        // Builds the feed URL from the current startIndex and pageSize, so the counters must be
        // updated before this runs.
        new FeedLoadTask(this, this, "https://www.blogger.com/feeds/YOUR_BLOG_ID/posts/default?alt=rss&start-index=" + startIndex + "&max-results=" + pageSize).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hawk.init(this).build();
        // The same stickers_asset folder under the app's files directory is where the details
        // screen stores each downloaded pack.
        stickersDir = getFilesDir() + "/stickers_asset";
        stickerPacks = new ArrayList<>();
        stickers = new ArrayList<>();
        this.imagePaths = new ArrayList();
        this.pendingPaths = new ArrayList();
        imagePaths.add("");
        packAdapter = new StickerPackAdapter(this, stickerPacks);
        setContentView(R.layout.activity_main);

        context = this;

        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(new AdRequest.Builder().build());

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Set up the interstitial ad.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        interstitialAd.setAdListener(new OnlineAdListener(OnlineStickersListActivity.this));

        interstitialAd.loadAd(new AdRequest.Builder().build());


        pageNumberText = findViewById(R.id.tvpageno);

        recyclerView = findViewById(R.id.recyclerView);
        prevFrame = findViewById(R.id.frameprev);
        nextFrame = findViewById(R.id.framenext);


        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));

        // With no network the first load is skipped and no dialog is shown, so neither feed
        // callback runs for it.
        if (Utils.isNetworkAvailable(context)) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new FeedLoadTask(this, this, feedUrl).execute();
        } else {
            Toast.makeText(context, "Check your Internet Connection!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFeedLoaded(ArrayList<StickerPack> packs) {
        // Dismisses the dialog created by whichever call started this load; each call creates a
        // new dialog and stores it in progressDialog.
        progressDialog.dismiss();
        stickerPacks.clear();
        stickerPacks.addAll(packs);
        recyclerView.setAdapter(packAdapter);
        // Only a successful load updates the page label.
        pageNumberText.setText("" + pageNumber);
    }

    @Override
    public void onFeedFailed(Exception error) {
        progressDialog.dismiss();
        Toast.makeText(context, "Could not load the list", Toast.LENGTH_SHORT).show();
    }

}
