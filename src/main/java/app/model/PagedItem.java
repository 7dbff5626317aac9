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
        // Casts without an instanceof check, so comparing with a non-PagedItem throws; url is
        // matched ignoring case.
        final PagedItem other = (PagedItem) obj;
        // hashCode still hashes url as-is, so items differing only in url case can be equal yet
        // hash differently.
        return id == other.id && getTitle().equalsIgnoreCase(other.getTitle()) && url.equalsIgnoreCase(other.url);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // Writes the base fields in Item's order, then the three paging ints; PagedItemCreator
        // must read the same sequence.
        dest.writeString(getTitle());
        dest.writeString(url);
        dest.writeLong(timestamp);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeLong(modified);
        dest.writeByte(starred ? (byte) 1 : (byte) 0);
        dest.writeInt(page);
        dest.writeInt(pageCount);
        dest.writeInt(progress);
    }

    public static final Creator<PagedItem> CREATOR = new PagedItemCreator();

    public static final class ByTitleDesc implements Comparator<PagedItem> {

        @Override
        public final int compare(PagedItem o1, PagedItem o2) {
            // getTitle turns null titles into "", so untitled items sort as the empty string.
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
