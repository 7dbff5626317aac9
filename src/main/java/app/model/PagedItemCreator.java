/*
 * Rebuilds a PagedItem from a Parcel. It reads the eight Item fields in Item's order, then page,
 * pageCount and progress, mirroring PagedItem.writeToParcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagedItemCreator implements Parcelable.Creator<PagedItem> {

    @Override
    public final PagedItem createFromParcel(Parcel source) {
        final PagedItem instance = new PagedItem();
        instance.id = source.readLong();
        instance.title = source.readString();
        instance.url = source.readString();
        instance.size = source.readLong();
        instance.author = source.readString();
        instance.description = source.readString();
        instance.modified = source.readLong();
        instance.starred = source.readByte() != 0;
        // These three ints follow the shared prefix, so they must stay last in both the writer and
        // the reader.
        instance.page = source.readInt();
        instance.pageCount = source.readInt();
        instance.progress = source.readInt();
        return instance;
    }

    @Override
    public final PagedItem[] newArray(int size) {
        return new PagedItem[size];
    }
}
