/*
 * An Item that also tracks a page, a page count and progress, with comparators that order by
 * title. Its parcel layout is Item's eight fields followed by the three ints, which
 * PagedItemCreator reads back. Two items are equal when they have the same id, titles that match
 * ignoring case, and the same url.
 */
package app.model;

import android.os.Parcel;

import java.util.Comparator;

public final class PagedItem extends Item {

    public int page, pageCount, progress;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any other type is not equal; url is matched as-is, as Item.hashCode hashes it.
        if (!(obj instanceof PagedItem)) return false;
        final PagedItem other = (PagedItem) obj;
        return id == other.id && getTitle().equalsIgnoreCase(other.getTitle()) && url.equals(other.url);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // getTitle writes an empty string in place of a null title, so a rebuilt item gets ""
        // rather than null.
        dest.writeString(getTitle());
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeLong(modified);
        dest.writeByte(starred ? (byte) 1 : (byte) 0);
        dest.writeInt(page);
        dest.writeInt(pageCount);
        dest.writeInt(progress);
    }

    public static final Creator<PagedItem> CREATOR = new PagedItemCreator();

    /**
     * getTitle compares case-sensitively, so in ByTitleAsc "Zed" sorts before "apple", and here
     * after it.
     */
    public static final class ByTitleDesc implements Comparator<PagedItem> {

        @Override
        public final int compare(PagedItem o1, PagedItem o2) {
            return o2.getTitle().compareTo(o1.getTitle());
        }
    }

    public static final class ByTitleAsc implements Comparator<PagedItem> {

        @Override
        public final int compare(PagedItem o1, PagedItem o2) {
            return o1.getTitle().compareTo(o2.getTitle());
        }
    }
}
