/*
 * Holds a sticker's image address and the file name it is saved under, and makes it Parcelable so
 * packs can travel in Intent extras; the parcel carries the two strings in field order.
 */
package app.stickers.online.common;

import android.os.Parcel;
import android.os.Parcelable;

/** A sticker: its image's address and the file name it is saved under. */
public class Sticker implements Parcelable {
    public String imageUrl;
    public String imageFileName;

    public Sticker(String imageUrl, String imageFileName) {
        this.imageUrl = imageUrl;
        this.imageFileName = imageFileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(imageFileName);
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            // Arguments evaluate left to right, so the first read fills imageUrl, matching the
            // order writeToParcel uses.
            return new Sticker(in.readString(), in.readString());
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
