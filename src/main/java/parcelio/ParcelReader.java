package parcelio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the field-header layout: an object header, then fields whose int header holds the id in its
 * low 16 bits and the size in its high 16 bits, or 0xFFFF there with the size in the next int.
 */
public final class ParcelReader {

    public static int readSize(Parcel parcel, int header) {
        // The size follows in its own int when the high 16 bits are all ones. Otherwise those bits
        // are the size, e.g. 0x00080003 gives 8.
        if ((header & 0xFFFF0000) != 0xFFFF0000) {
            // The mask undoes the sign extension of >>. For 0x80000003 the shift yields
            // 0xFFFF8000, and the mask leaves 0x8000.
            return (header >> 16) & 0xFFFF;
        }
        return parcel.readInt();
    }

    // Returns the data position where the object ends.
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // The object body starts after the header int and any extended size int.
        int start = parcel.dataPosition();
        int end = start + size;
        // A negative size can only come from an extended size int.
        if (size < 0 || end > parcel.dataSize()) {
            throw new IllegalStateException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void finishHeader(Parcel parcel, int end) {
        // Taking either fewer or more bytes than the header announced throws.
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel parcel, int field) {
        int size = readSize(parcel, field);
        // Skips the payload by its size without interpreting it.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int field) {
        // The size is read only to step past an extended size int. The value itself has a fixed
        // width.
        readSize(parcel, field);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int field) {
        readSize(parcel, field);
        return parcel.readLong();
    }

    // A zero size stands for null.
    public static String readString(Parcel parcel, int field) {
        int size = readSize(parcel, field);
        int position = parcel.dataPosition();
        // A zero size is read as null, with no payload to consume.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Moves to the end given by the size, not to where readString stopped, so trailing padding
        // is skipped.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int field, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, field);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        // As in readString, the field ends at the declared size whatever createFromParcel
        // consumed.
        parcel.setDataPosition(position + size);
        return value;
    }
}
