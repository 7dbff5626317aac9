/*
 * Rebuilds Folder objects by handing the Parcel to Folder's reading constructor, and sizes Folder
 * arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class FolderCreator implements Parcelable.Creator<Folder> {

    @Override
    public final Folder createFromParcel(Parcel source) {
        return new Folder(source);
    }

    @Override
    public final Folder[] newArray(int size) {
        return new Folder[size];
    }
}
