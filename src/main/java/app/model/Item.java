/*
 * A parcelable record for a titled entry, identified by url for equality and hashing. Its parcel
 * layout is eight fields in a fixed order. ItemCreator reads that layout back, and both subclasses
 * write it as their prefix.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {

    public long id, size, modified;
    public boolean starred;
    public String title, url, author, description, label;

    /**
     * Replaces a null title with the empty string and stores it, so the returned value and later
     * reads are non-null.
     */
    public final String getTitle() {
        if (title == null) {
            title = "";
        }
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Item)) return false;
        Item other = (Item) obj;
        return url.equals(other.url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeLong(modified);
        dest.writeByte(starred ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Item> CREATOR = new ItemCreator();
}
