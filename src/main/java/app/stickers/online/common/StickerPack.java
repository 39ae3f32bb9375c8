/*
 * Holds a pack built from one feed post (its identifier, name, subtitle and stickers) and makes it
 * Parcelable so a pack can be passed to the details screen as an Intent extra. Fields are written
 * and read in one order, so a change to one side must be matched on the other.
 */
package app.stickers.online.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One post of the blog: a pack of stickers. */
public class StickerPack implements Parcelable {
    public String identifier;
    public String name;
    public String subtitle;
    public List<Sticker> stickers = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(subtitle);
        dest.writeTypedList(stickers);
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            StickerPack pack = new StickerPack();
            pack.identifier = in.readString();
            pack.name = in.readString();
            pack.subtitle = in.readString();
            // The parceled list replaces the empty list the field initializer made.
            pack.stickers = in.createTypedArrayList(Sticker.CREATOR);
            return pack;
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
