/*
 * Rebuilds an Item by reading fields in the same order Item.writeToParcel wrote them. Reordering
 * either side shifts every later field.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemCreator implements Parcelable.Creator<Item> {

    @Override
    public final Item createFromParcel(Parcel source) {
        final Item instance = new Item();
        instance.id = source.readLong();
        instance.title = source.readString();
        instance.url = source.readString();
        instance.size = source.readLong();
        instance.author = source.readString();
        instance.description = source.readString();
        instance.modified = source.readLong();
        // Any nonzero byte reads as true, matching the 1 or 0 that was written.
        instance.starred = source.readByte() != 0;
        return instance;
    }

    @Override
    public final Item[] newArray(int size) {
        return new Item[size];
    }
}
