/*
 * An Item with an extra note string. It is parcelled as Item's eight fields followed by note,
 * which TextItemCreator reads back in that order.
 */
package app.model;

import android.os.Parcel;

public final class TextItem extends Item {

    public String note;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // getTitle turns a null title into an empty string before it is written.
        dest.writeString(getTitle());
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeLong(modified);
        dest.writeByte(starred ? (byte) 1 : (byte) 0);
        dest.writeString(note);
    }

    public static final Creator<TextItem> CREATOR = new TextItemCreator();
}
