/*
 * Reads an RSS document from the given URL on a background thread, builds sticker packs from it
 * and reports them to the listener on the main thread. Each item tag starts a new pack, and guid,
 * title, author and description fill in the latest one, with every img src in a description
 * becoming a sticker. Any exception fails the whole page: doInBackground returns null and
 * onPostExecute hands the stored exception to onFeedFailed.
 */
package app.stickers.online.common.feed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Xml;

import com.brivatix.wastickerapp.onlinestickers.OnlineStickersListActivity;

import org.xmlpull.v1.XmlPullParser;

import app.stickers.online.common.Sticker;
import app.stickers.online.common.StickerPack;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads a page of the blog's RSS feed: a pack per post, its images the stickers. */
public class FeedLoadTask extends AsyncTask<Void, Void, ArrayList<StickerPack>> {
    /**
     * Captures the double-quoted src of an img tag; src must follow whitespace, so single-quoted
     * sources are not matched.
     */
    private static final Pattern IMAGE = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]+)\"");

    public interface FeedLoadListener {
        void onFeedLoaded(ArrayList<StickerPack> packs);

        void onFeedFailed(Exception error);
    }

    private final FeedLoadListener listener;
    private final String url;
    private Exception error;

    public FeedLoadTask(Context context, FeedLoadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public ArrayList<StickerPack> doInBackground(Void... unused) {
        ArrayList<StickerPack> packs = new ArrayList<>();
        // A throwaway pack takes tags met before the first item, such as the channel's own title,
        // so they never reach the list.
        StickerPack pack = new StickerPack();
        try (InputStream in = new URL(url).openStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String tag = event == XmlPullParser.START_TAG ? parser.getName() : "";
                if (tag.equals("item")) {
                    packs.add(pack = new StickerPack());
                } else if (tag.equals("guid")) {
                    // tag:blogger.com,1999:blog-<blog id>.post-<post id>
                    pack.identifier = parser.nextText().replaceFirst(".*post-", "");
                } else if (tag.equals("title")) {
                    pack.name = parser.nextText();
                } else if (tag.equals("author")) {
                    pack.subtitle = parser.nextText();
                } else if (tag.equals("description")) {
                    Matcher image = IMAGE.matcher(parser.nextText());
                    while (image.find()) {
                        String address = image.group(1);
                        // Each match appends a sticker whose file name is lastPathSegment of the
                        // address with every .png turned into .webp, e.g. blue.png gives
                        // blue.webp.
                        pack.stickers.add(new Sticker(address, OnlineStickersListActivity.lastPathSegment(address).replace(".png", ".webp")));
                    }
                }
            }
        } catch (Exception e) {
            error = e;
            return null;
        }
        // A post without images is no pack: the pack screen needs a sticker.
        packs.removeIf(post -> post.stickers.isEmpty());
        return packs;
    }

    @Override
    public void onPostExecute(ArrayList<StickerPack> packs) {
        if (packs != null) listener.onFeedLoaded(packs);
        else listener.onFeedFailed(error);
    }
}
