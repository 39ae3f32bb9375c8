package com.brivatix.wastickerapp.onlinestickers.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.brivatix.wastickerapp.onlinestickers.OnlineStickersListActivity;

import app.stickers.online.common.Sticker;
import app.stickers.online.common.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/** Hands WhatsApp the list's packs as its contract asks: metadata, stickers and their files. */
public class StickerContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.brivatix.wastickerapp.onlinestickers.provider.StickerContentProvider";

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Returns the first pack whose identifier equals the second path segment, but only if the path
     * has exactly size segments: metadata/5103 with size 2 finds pack 5103, while metadata/5103/x
     * finds nothing.
     */
    private static StickerPack find(List<String> path, int size) {
        for (StickerPack pack : OnlineStickersListActivity.stickerPacks) {
            if (path.size() == size && pack.identifier.equals(path.get(1))) return pack;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StickerPack pack = find(uri.getPathSegments(), 2);
        // With no pack the kind is empty, so the final else returns null before pack is used.
        String kind = pack == null ? "" : uri.getPathSegments().get(0);
        MatrixCursor cursor;
        if (kind.equals("metadata")) {
            cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
                    "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
                    "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                    "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                    "animated_sticker_pack"});
            // The first sticker's file name doubles as the tray icon, so a pack must have a
            // sticker; the version is fixed at "1" and both flags at 0.
            cursor.addRow(new Object[]{pack.identifier, pack.name, pack.subtitle, pack.stickers.get(0).imageFileName,
                    "", "", "", "", "", "", "1", 0, 0});
        } else if (kind.equals("stickers")) {
            cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            for (Sticker sticker : pack.stickers) cursor.addRow(new Object[]{sticker.imageFileName, ""});
        } else {
            return null;
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        StickerPack pack = find(uri.getPathSegments(), 3);
        // A file opens only when the last segment names one of this pack's stickers; other names
        // under stickers_asset/<id> are refused.
        for (int i = 0; pack != null && uri.getPathSegments().get(0).equals("stickers_asset") && i < pack.stickers.size(); i++) {
            if (pack.stickers.get(i).imageFileName.equals(uri.getLastPathSegment())) {
                // The whole URI path is resolved under getFilesDir(), e.g.
                // /stickers_asset/5103/blue.webp becomes files/stickers_asset/5103/blue.webp.
                return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
