/*
 * Robolectric tests that drive the app end to end against the local BlogServer. They cover the
 * list loading and paging through the interstitial, the details screen downloading and converting
 * stickers, the provider serving them, and the add and status flows with WhatsApp. Helpers open
 * activities from real intents and call settle after each step, because feed reads and downloads
 * run as AsyncTasks whose results arrive through the main looper.
 */
package com.brivatix.wastickerapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatix.wastickerapp.onlinestickers.OnlineStickersListActivity;
import com.brivatix.wastickerapp.onlinestickers.activity.StickerDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.stickers.online.common.OnlineAdListener;
import app.stickers.online.common.Sticker;
import app.stickers.online.common.feed.FeedLoadTask;
import blog.BlogServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Root URI of the app's provider, the same authority as StickerContentProvider.AUTHORITY;
     * tests append a kind and an identifier.
     */
    static final String PROVIDER = "content://com.brivatix.wastickerapp.onlinestickers.provider.StickerContentProvider/";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Where downloads of pack 5103 are expected: the directory that the provider's
     * stickers_asset/5103 paths resolve to.
     */
    final File folder = new File(app.getFilesDir(), "stickers_asset/5103");
    Intent opened;

    @Before
    public void startBlog() throws Exception {
        // start returns at once after its first call, because the port property stays set, so all
        // tests in the JVM share one server.
        BlogServer.start();
    }

    /** Starts the manifest's launcher. */
    OnlineStickersListActivity openList() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so the test follows whatever the manifest
        // launches; setup drives the activity through resume.
        Activity list = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle();
        return (OnlineStickersListActivity) list;
    }

    /** Waits for the app's AsyncTasks and what they post back. */
    static void settle() throws Exception {
        // An empty task on the serial executor, which AsyncTask.execute uses by default, finishes
        // only after every task queued before it; idling the main looper then delivers their
        // onPostExecute. A load that takes over 20 seconds fails with a TimeoutException.
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ViewGroup rows(View recyclerView) {
        return (ViewGroup) ((ViewGroup) recyclerView).getChildAt(0);
    }

    static String row(OnlineStickersListActivity list, int row) {
        View item = rows(list.recyclerView).getChildAt(row);
        return ((TextView) item.findViewById(R.id.pack_name)).getText() + " - " + ((TextView) item.findViewById(R.id.pack_subtitle)).getText();
    }

    /** Taps "Good Morning" (four stickers) and opens what that starts. */
    StickerDetailsActivity openPack() throws Exception {
        OnlineStickersListActivity list = openList();
        ((ViewGroup) rows(list.recyclerView).getChildAt(2)).getChildAt(0).performClick();
        // The start is only recorded, so the details activity is built from that intent and
        // receives the parceled pack.
        opened = shadowOf(list).getNextStartedActivity();
        StickerDetailsActivity pack = Robolectric.buildActivity(StickerDetailsActivity.class, opened).setup().get();
        settle();
        return pack;
    }

    /** The README's start. */
    @Test
    public void startShowsTheFirstPageOfPacks() throws Exception {
        OnlineStickersListActivity list = openList();
        ImageView sticker = (ImageView) ((ViewGroup) rows(list.recyclerView).findViewById(R.id.stickers)).getChildAt(2);
        // Previews load asynchronously, so the loop idles the main looper every 10 ms, at most
        // 1000 times (about ten seconds), until the first row's third preview has a drawable.
        for (int i = 0; i < 1000 && sticker.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(sticker.getDrawable());
        assertEquals(7, rows(list.recyclerView).getChildCount());
        for (int i = 0; i < 7; i++) {
            System.out.println(row(list, i) + " - " + OnlineStickersListActivity.stickerPacks.get(i).stickers.stream()
                    .map(s -> OnlineStickersListActivity.lastPathSegment(s.imageUrl)).toList());
        }
        assertEquals("Love & Hearts - Dana Cruz", row(list, 3));
        assertEquals("1", list.pageNumberText.getText().toString());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void offlineShowsOnlyTheToast() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openList();
        assertEquals("Check your Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pagesMoveThroughTheInterstitialStopAtTheFirstAndToastAFailedRead() throws Exception {
        OnlineStickersListActivity list = openList();
        // An array lets the anonymous subclass count closes; super.onAdClosed still loads the next
        // ad and the page.
        int[] closed = {0};
        list.interstitialAd.setAdListener(new OnlineAdListener(list) {
            @Override
            public void onAdClosed() {
                closed[0]++;
                super.onAdClosed();
            }
        });
        // Next shows the interstitial, whose close loads page 2; settle waits for that read.
        list.nextFrame.performClick();
        settle();
        assertEquals(2, rows(list.recyclerView).getChildCount()); // post 10 has no images
        assertEquals("Football Fever - Ivo Marin", row(list, 1));
        assertEquals("2", list.pageNumberText.getText().toString());
        list.prevFrame.performClick();
        settle();
        assertEquals("Happy Faces - Ana Silva", row(list, 0));
        list.prevFrame.performClick();
        // Previous on page 1 only toasts, so closed stays at 2: one close for next and one for the
        // move back.
        assertEquals("This is First page", ShadowToast.getTextOfLatestToast());
        assertEquals(2, closed[0]);
        // Page 1 with start index 1 gives 1 × 1 = 1.
        assertEquals(1, list.pageNumber * list.startIndex);
        // The server answers this path with 404, so openStream throws and the list, acting as
        // listener, must show the failure toast.
        new FeedLoadTask(list, list, "https://www.blogger.com/missing").execute();
        settle();
        assertEquals("Could not load the list", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedPackShowsItsTitleAndGrid() throws Exception {
        StickerDetailsActivity pack = openPack();
        assertEquals("Good Morning - Chen Li", pack.getActionBar().getTitle() + " - " + pack.getActionBar().getSubtitle());
        // All four of Good Morning's stickers sit in the first grid row, so the grid spans at
        // least four.
        assertEquals(4, ((ViewGroup) rows(pack.recyclerView).getChildAt(0)).getChildCount());
        assertTrue(pack.stickerPaths.get(3).endsWith("/img/s320/blue.png"));
        assertEquals(View.VISIBLE, pack.downloadButton.getVisibility());
        assertEquals(View.GONE, pack.addToWhatsAppButton.getVisibility());
    }

    @Test
    public void downloadSavesWebpFilesThatWhatsAppReadsThroughTheProvider() throws Exception {
        StickerDetailsActivity pack = openPack();
        // Index 4 has a file name that climbs out of the pack folder, and index 5 points at
        // damaged instead of orange. With both, the download must fail, write no damaged.webp and
        // leave a fresh activity for this pack not downloaded.
        pack.stickers.add(new Sticker(pack.stickers.get(0).imageUrl, "../escaped.webp"));
        pack.stickers.add(new Sticker(pack.stickers.get(0).imageUrl.replace("orange", "damaged"), "damaged.webp"));
        pack.downloadButton.performClick();
        settle();
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "damaged.webp").exists());
        assertFalse(Robolectric.buildActivity(StickerDetailsActivity.class, opened).setup().get().downloaded);
        // Removing only index 5 keeps the escaping name, so this download must succeed without
        // writing escaped.webp beside the pack folder.
        pack.stickers.remove(5);
        pack.downloadButton.performClick();
        settle();
        assertEquals("Pack Downloaded Successfully!", ShadowToast.getTextOfLatestToast());
        pack.onResume(); // back from WhatsApp
        settle();
        assertEquals(View.VISIBLE, pack.addToWhatsAppButton.getVisibility());
        byte[] blue = Files.readAllBytes(new File(folder, "blue.webp").toPath());
        // A WebP file starts with RIFF and has WEBP at bytes 8 to 11, so the PNG was converted,
        // not copied.
        assertEquals("RIFF WEBP", new String(blue, 0, 4) + " " + new String(blue, 8, 4));
        assertFalse(new File(folder.getParent(), "escaped.webp").exists());
        assertTrue(Robolectric.buildActivity(StickerDetailsActivity.class, opened).setup().get().downloaded);

        // These queries go through the resolver to StickerContentProvider: metadata column 1 is
        // sticker_pack_name, and stickers row 3 is the fourth sticker.
        var metadata = app.getContentResolver().query(Uri.parse(PROVIDER + "metadata/5103"), null, null, null, null);
        metadata.moveToFirst();
        assertEquals("Good Morning", metadata.getString(1));
        var stickers = app.getContentResolver().query(Uri.parse(PROVIDER + "stickers/5103"), null, null, null, null);
        stickers.moveToPosition(3);
        assertEquals("blue.webp", stickers.getString(0));
        assertArrayEquals(blue, app.getContentResolver().openInputStream(Uri.parse(PROVIDER + "stickers_asset/5103/blue.webp")).readAllBytes());
        // No loaded pack has identifier 9999, so the query returns null.
        assertNull(app.getContentResolver().query(Uri.parse(PROVIDER + "metadata/9999"), null, null, null, null));
    }

    @Test
    public void addSendsThePackToWhatsAppOrToastsAnError() throws Exception {
        StickerDetailsActivity pack = openPack();
        shadowOf(pack).getNextStartedActivityForResult(); // the list's tap that opened the pack
        pack.addToWhatsAppButton.performClick();
        var sent = shadowOf(pack).getNextStartedActivityForResult();
        // The add click starts WhatsApp's ENABLE_STICKER_PACK action for result with code 200,
        // passing the pack id, the name and the provider authority as extras.
        assertEquals(200, sent.requestCode);
        Intent intent = sent.intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.getAction());
        assertEquals("5103 Good Morning " + PROVIDER, intent.getStringExtra("sticker_pack_id") + " " + intent.getStringExtra("sticker_pack_name")
                + " content://" + intent.getStringExtra("sticker_pack_authority") + "/");
        shadowOf(app).checkActivities(true); // no WhatsApp takes the action
        pack.addToWhatsAppButton.performClick();
        // With activity checks on and nothing taking the action, the start throws and the app
        // shows the toast "error".
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusOnResumeAsksTheInstalledWhatsApp() throws Exception {
        // Installs com.whatsapp and has its whitelist provider answer result 1 for the exact URI
        // Utils.isWhitelisted builds, so on resume the pack reads as already added.
        PackageInfo info = new PackageInfo(); // WhatsApp, the pack added
        info.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(info);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList("result"));
        cursor.setResults(new Object[][]{{1}});
        shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://com.whatsapp.provider.sticker_whitelist_check/"
                + "is_whitelisted?authority=" + Uri.parse(PROVIDER).getAuthority() + "&identifier=5103"), cursor);
        StickerDetailsActivity pack = openPack();
        assertEquals(View.VISIBLE, pack.alreadyAddedText.getVisibility());
        assertEquals(View.GONE, pack.addToWhatsAppButton.getVisibility());
    }

    @Test
    public void backAndUpCloseThePackThroughTheInterstitial() throws Exception {
        for (boolean up : new boolean[]{false, true}) {
            StickerDetailsActivity pack = openPack();
            if (up) shadowOf(pack).clickMenuItem(android.R.id.home);
            else pack.onBackPressed();
            assertFalse(pack.interstitialAd.isLoaded()); // shown and closed
            assertTrue(pack.isFinishing());
        }
    }
}
