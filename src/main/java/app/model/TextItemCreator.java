/*
 * Rebuilds a TextItem from a Parcel by reading the shared Item fields and then note, matching
 * TextItem.writeToParcel field for field.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextItemCreator implements Parcelable.Creator<TextItem> {

    @Override
    public final TextItem createFromParcel(Parcel source) {
        final TextItem instance = new TextItem();
        instance.id = source.readLong();
        instance.title = source.readString();
        instance.url = source.readString();
        instance.size = source.readLong();
        instance.author = source.readString();
        instance.description = source.readString();
        instance.modified = source.readLong();
        instance.starred = source.readByte() != 0;
        // note is read last because it was written last; reading it earlier would misalign every
        // field after it.
        instance.note = source.readString();
        return instance;
    }

    @Override
    public final TextItem[] newArray(int size) {
        return new TextItem[size];
    }
}
