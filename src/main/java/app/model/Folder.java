/*
 * A parcelable, observable folder holding pages and items, identified by key, with comparators for
 * sorting folders. Equality and hashing use key alone. writeToParcel and the Parcel constructor
 * share one fixed field order. That order leaves out items, so a folder rebuilt from a Parcel
 * starts with an empty items list.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.Comparator;

public final class Folder<T> extends BaseObservable implements Parcelable {

    public String label, name, key, path;
    public long firstPageSize = 0, totalSize = 0;
    public int sortOrder = 0;
    public final ArrayList<T> items = new ArrayList<>();
    public ArrayList<PagedItem> pages = new ArrayList<>();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Folder)) return false;
        Folder other = (Folder) obj;
        return key.equals(other.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(name);
        dest.writeString(key);
        dest.writeString(path);
        dest.writeLong(firstPageSize);
        dest.writeLong(totalSize);
        dest.writeInt(sortOrder);
        dest.writeTypedList(pages);
    }

    public Folder() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: label, name, key, path, the two sizes,
     * sortOrder, then pages.
     */
    public Folder(Parcel in) {
        label = in.readString();
        name = in.readString();
        key = in.readString();
        path = in.readString();
        firstPageSize = in.readLong();
        totalSize = in.readLong();
        sortOrder = in.readInt();
        pages = in.createTypedArrayList(PagedItem.CREATOR);
    }

    public static final Creator<Folder> CREATOR = new FolderCreator();

    /**
     * Sorts newest first by the modified time of each folder's first page, so every folder
     * compared needs at least one page.
     */
    public static final class ByFirstDateDesc implements Comparator<Folder> {

        @Override
        public final int compare(Folder o1, Folder o2) {
            return Long.compare(((PagedItem) o2.pages.get(0)).modified, ((PagedItem) o1.pages.get(0)).modified);
        }
    }

    /**
     * Sorts oldest first by the same first-page modified time.
     */
    public static final class ByFirstDateAsc implements Comparator<Folder> {

        @Override
        public final int compare(Folder o1, Folder o2) {
            return Long.compare(((PagedItem) o1.pages.get(0)).modified, ((PagedItem) o2.pages.get(0)).modified);
        }
    }

    /**
     * Uses case-sensitive String order, so "Zed" sorts before "apple"; name must be non-null.
     */
    public static final class ByNameAsc implements Comparator<Folder> {

        @Override
        public final int compare(Folder o1, Folder o2) {
            return o1.name.compareTo(o2.name);
        }
    }

    /**
     * Reverses ByNameAsc, with the same case-sensitive order.
     */
    public static final class ByNameDesc implements Comparator<Folder> {

        @Override
        public final int compare(Folder o1, Folder o2) {
            return o2.name.compareTo(o1.name);
        }
    }
}
