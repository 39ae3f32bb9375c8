/*
 * Shows the stickers of one pack passed in the intent, downloads them into the app's files
 * directory, and offers to add the pack to WhatsApp. On open, whether the first sticker's local
 * file exists decides the mode: if it does, the grid shows the local files; otherwise it shows the
 * remote image URLs of the matching pack from the list screen, along with the download button.
 * DownloadStickersTask writes the stickers under stickers_asset/<identifier>, and
 * WhatsAppCheckTask, run on each resume, decides which of the add button, the already-added text
 * and the download button are visible. The downloaded flag connects the results of the two tasks.
 */
package com.brivatix.wastickerapp.onlinestickers.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.wastickerapp.R;
import com.brivatix.wastickerapp.onlinestickers.OnlineStickersListActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.stickers.online.common.Sticker;
import app.stickers.online.common.StickerPack;
import app.stickers.online.common.Utils;
import app.stickers.online.common.adapter.StickerGridAdapter;
import app.stickers.online.common.details.DetailsAdListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class StickerDetailsActivity extends AppCompatActivity {

    public static final String TAG = StickerDetailsActivity.class.getSimpleName();
    public StickerPack stickerPack;
    public View addToWhatsAppButton;
    public View downloadButton;
    public TextView alreadyAddedText;
    public AdView bannerAd;
    /**
     * True once the pack's files are on disk; WhatsAppCheckTask reads it to choose between showing
     * the add button and the download button.
     */
    public boolean downloaded;
    public Context context;
    public List<Sticker> stickers;
    /**
     * Static and reset in each onCreate to files/stickers_asset/<identifier>/ with a trailing
     * slash, so sticker file names are appended to it directly.
     */
    public static String stickerDir;
    public ArrayList<String> stickerPaths;
    public StickerGridAdapter stickerAdapter;
    public RecyclerView recyclerView;

    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // Back shows a loaded interstitial instead of finishing; finish is called here only when
        // no ad is ready.
        if (interstitialAd !=null && interstitialAd.isLoaded())
            interstitialAd.show();
        else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_details);
        context = this;
        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(new AdRequest.Builder().build());

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new DetailsAdListener(StickerDetailsActivity.this));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The pack arrives as a Parcelable under the "stickerpack" key; the code below needs it
        // present and holding at least one sticker.
        stickerPack = getIntent().getParcelableExtra("stickerpack");
        addToWhatsAppButton =  findViewById(R.id.add_to_whatsapp_button);
        downloadButton =  findViewById(R.id.download_whatsapp_stickers);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setTitle(stickerPack.name);
        ((WindowDecorActionBar) getSupportActionBar()).mDecorToolbar.setSubtitle(stickerPack.subtitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        alreadyAddedText = findViewById(R.id.already_added_text);
        recyclerView = findViewById(R.id.recyclerView);

        stickers = stickerPack.stickers;
        stickerPaths = new ArrayList<>();

        stickerDir = getFilesDir() + "/stickers_asset/" + stickerPack.identifier + "/";


        // Only the first sticker's file is checked; its existence stands for the whole pack being
        // downloaded.
        File downloadedSticker = new File(stickerDir + stickers.get(0).imageFileName);
        Log.d(TAG, "onCreate: "+stickerDir + stickers.get(0).imageFileName);
        if (!downloadedSticker.exists()) {

            // Looks up the pack with the same identifier in the list screen's static stickerPacks
            // and takes its stickers from there, so the grid shows remote image URLs; if no pack
            // matches, no adapter is set and the grid stays empty.
            for (int i = 0; i < OnlineStickersListActivity.stickerPacks.size(); i++) {
                if (OnlineStickersListActivity.stickerPacks.get(i).identifier.equals("" + stickerPack.identifier)) {

                    stickers = OnlineStickersListActivity.stickerPacks.get(i).stickers;
                    stickerPaths = new ArrayList<>();
                    for (Sticker s : stickers) {
                        stickerPaths.add(s.imageUrl);
                    }

                // The network check and adapter setup run inside the identifier match, once for
                // each matching pack.
                if (Utils.isNetworkAvailable(context)) {
                    stickerAdapter = new StickerGridAdapter(stickerPaths, StickerDetailsActivity.this);
                    recyclerView.setLayoutManager(new GridLayoutManager(StickerDetailsActivity.this, 4));
                    recyclerView.setAdapter(stickerAdapter);
                } else {
                    Toast.makeText(context, "Check your Internet Connection!", Toast.LENGTH_SHORT).show();
                }

                }
            }

            downloaded = false;
            downloadButton.setVisibility(View.VISIBLE);

        } else {

            // Local mode: grid paths point at the files under stickerDir, shown in four columns as
            // in remote mode.
            for (Sticker s : stickers) {
                stickerPaths.add(stickerDir + s.imageFileName);

            }

            stickerAdapter = new StickerGridAdapter(stickerPaths, StickerDetailsActivity.this);
            recyclerView.setLayoutManager(new GridLayoutManager(StickerDetailsActivity.this, 4));
            recyclerView.setAdapter(stickerAdapter);

            downloaded = true;
            downloadButton.setVisibility(View.INVISIBLE);
        }

        addToWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Asks WhatsApp to enable the pack through its sticker intent, passing the pack
                // id, the content provider authority that serves the files and the display name;
                // request code 200 tags the result.
                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                intent.putExtra("sticker_pack_id", stickerPack.identifier);
                intent.putExtra("sticker_pack_authority", "com.brivatix.wastickerapp.onlinestickers.provider.StickerContentProvider");
                intent.putExtra("sticker_pack_name", stickerPack.name);

                try {
                    startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(StickerDetailsActivity.this, "error", Toast.LENGTH_LONG).show();
                }
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string array passed to execute is never read by doInBackground.
                if (Utils.isNetworkAvailable(StickerDetailsActivity.this.context))
                    new DownloadStickersTask().execute(new String[]{""});
                else
                    Toast.makeText(context, "Check your Internet Connection!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            if (interstitialAd !=null && interstitialAd.isLoaded())
                interstitialAd.show();
            else
                finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks WhatsApp status on every resume, so returning from the enable request
        // refreshes the buttons.
        new WhatsAppCheckTask(this).execute(this.stickerPack);
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and appends a separator so
     * a sibling such as stickers_asset2 does not pass as inside stickers_asset. For pack folder
     * /files/stickers_asset/p, the name "../x.webp" resolves to /files/stickers_asset/x.webp,
     * which lacks the prefix "/files/stickers_asset/p/", so the result is false.
     */
    private static boolean isWithinDirectory(File directory, File file) throws IOException {
        String directoryPath = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(directoryPath);
    }

    /**
     * Downloads the current pack's stickers one by one on a background thread while a
     * non-cancelable dialog shows progress; a failure on one sticker deletes that file, records
     * the error and moves on to the next sticker.
     */
    public class DownloadStickersTask extends AsyncTask {
        public ProgressDialog progressDialog;
        /**
         * Holds the most recent per-sticker failure; onPostExecute treats any non-null value as a
         * failed download.
         */
        public Exception error;

        @Override
        public Object doInBackground(Object[] params) {

            int count;

            try {

                for (int i = 0; i < stickers.size(); i++) {

                    // Rebuilt on each pass from the pack identifier; it equals stickerDir without
                    // the trailing slash.
                    String stickersDirPath = context.getFilesDir() + "/stickers_asset/"+stickerPack.identifier;

                    Sticker stickerObject = stickers.get(i);

                    File path = new File(stickersDirPath);
                    // Files are saved under a .webp name, so "smile.png" becomes "smile.webp".
                    String fileName = stickerObject.imageFileName.replace(".png", ".webp");
                    File stickerImageFile = new File(path, fileName);

                    File stickersBase = new File(context.getFilesDir(), "stickers_asset");
                    // Skips any sticker whose resolved file lies outside stickers_asset or outside
                    // this pack's folder, so a name containing ".." cannot place a file elsewhere.
                    if (!isWithinDirectory(stickersBase, stickerImageFile) || !isWithinDirectory(path, stickerImageFile)) {
                        continue;
                    }
                    path.mkdirs();

                    if (stickerImageFile.exists())
                        stickerImageFile.delete();

                    // Every "/s320" in the image URL is replaced with "/s512" before the download.
                    String downloadUrl = stickerObject.imageUrl.replace("/s320", "/s512");

                    // The first progress value for each sticker is its 1-based position, e.g. 3
                    // for the third sticker.
                    publishProgress(new Integer[]{i + 1});
                    try {

                        URL url = new URL(downloadUrl);
                        URLConnection connection = url.openConnection();
                        connection.connect();
                        // getting file length
                        int lengthOfFile = connection.getContentLength();

                        // input stream to read file - with 8k buffer
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);

                        System.out.println("Data::" + downloadUrl);

                        // Output stream to write file
                        OutputStream output = new FileOutputStream(stickerImageFile);


                        // PNG sources are decoded into a bitmap and re-encoded as WebP at quality
                        // 99, which matches the .webp file name; other sources are copied byte for
                        // byte.
                        if (downloadUrl.endsWith(".png")) {

                            Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                            bitmap.compress(Bitmap.CompressFormat.WEBP, 99, output);


                        } else {
                            byte data[] = new byte[1024];

                            long total = 0;

                            // During a raw copy the progress value becomes a percentage of the
                            // reported length: 512 of 2048 bytes gives 512*100/2048 = 25. Because
                            // total is a long, total*100 cannot overflow for large files.
                            while ((count = input.read(data)) != -1) {
                                total += count;
                                // publishing the progress....
                                // After this onProgressUpdate will be called
                                publishProgress(new Integer[]{(int) ((total * 100) / lengthOfFile)});

                                // writing data to file
                                output.write(data, 0, count);
                            }
                        }
                        output.flush();

                        // closing streams
                        output.close();
                        input.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                        error = e;
                        // Deleting the partial file keeps a half-written sticker from being taken
                        // as downloaded.
                        stickerImageFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = e;
                        stickerImageFile.delete();
                    }

                }


            } catch (Exception e) {
                // Failures caught here are only logged and do not set error, so onPostExecute then
                // reports success.
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }


        @Override
        public void onPostExecute(Object result) {
            // The first sticker's file marks the pack as downloaded.
            this.progressDialog.dismiss();
            if (error != null) {
                // On any failure the first sticker's file is removed, so the next onCreate treats
                // the pack as not downloaded; downloaded is left unchanged.
                new File(stickerDir + stickers.get(0).imageFileName).delete();
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, "Pack Downloaded Successfully!", Toast.LENGTH_SHORT).show();
            // Success sets downloaded, so the next WhatsAppCheckTask shows the add button; the
            // grid keeps the paths it already had.
            downloaded = true;
            downloadButton.setVisibility(View.GONE);
            addToWhatsAppButton.setVisibility(View.VISIBLE);

        }

        @Override
        public void onProgressUpdate(Object[] params) {

            // publishProgress was given an Integer[], so the cast holds; the value is either a
            // sticker number or a percentage, both under the same label.
            this.progressDialog.setMessage("Downloading Stickers " + ((Integer[]) params)[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground starts; the other callbacks need this
            // dialog to be set.
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setMessage("Downloding sticker pack");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

    }

    /**
     * Checks off the UI thread whether the pack is enabled in both WhatsApp and WhatsApp Business,
     * then sets which of the three views are visible.
     */
    public class WhatsAppCheckTask extends AsyncTask<StickerPack, Void, Boolean> {
        /**
         * Weak reference to the activity; doInBackground returns false and onPostExecute does
         * nothing once it has been cleared.
         */
        public final WeakReference<StickerDetailsActivity> activityRef;

        public WhatsAppCheckTask(StickerDetailsActivity stickerDetailsActivity) {
            this.activityRef = new WeakReference<>(stickerDetailsActivity);
        }

        @Override
        public Boolean doInBackground(StickerPack... packs) {
            StickerPack stickerPack = packs[0];
            StickerDetailsActivity stickerDetailsActivity = this.activityRef.get();
            if (stickerDetailsActivity == null) {
                return false;
            }
            try {
                PackageManager packageManager = stickerDetailsActivity.getPackageManager();
                // Counts as added only when both apps report the pack whitelisted; if neither app
                // is installed, or any check throws, the result is false.
                if (Utils.isPackageInstalled("com.whatsapp", packageManager) || Utils.isPackageInstalled("com.whatsapp.w4b", packageManager)) {
                    boolean addedToWhatsApp = Utils.isWhitelisted(stickerDetailsActivity, stickerPack.identifier, "com.whatsapp");
                    boolean addedToBusiness = Utils.isWhitelisted(stickerDetailsActivity, stickerPack.identifier, "com.whatsapp.w4b");
                    if (addedToWhatsApp && addedToBusiness) {
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
            } catch (Exception e) {
                return Boolean.FALSE;
            }
            return Boolean.FALSE;
        }

        @Override
        public void onPostExecute(Boolean added) {
            StickerDetailsActivity stickerDetailsActivity = this.activityRef.get();
            if (stickerDetailsActivity != null) {
                // Added: hide the add button and show the already-added text. Not added and not
                // downloaded: show only the download button. Not added but downloaded: show the
                // add button. Except in the not-downloaded case, the download button ends up
                // INVISIBLE and keeps its space in the layout.
                if (added) {
                    addToWhatsAppButton.setVisibility(View.GONE);
                    alreadyAddedText.setVisibility(View.VISIBLE);
                } else {
                    if (!downloaded) {
                        addToWhatsAppButton.setVisibility(View.GONE);
                        alreadyAddedText.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    addToWhatsAppButton.setVisibility(View.VISIBLE);
                    alreadyAddedText.setVisibility(View.GONE);
                }
                downloadButton.setVisibility(View.INVISIBLE);
            }
        }
    }
}
