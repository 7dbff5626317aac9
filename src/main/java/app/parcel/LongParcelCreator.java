package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;

public final class LongParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int flags = 0;
        long timestamp = -1;
        String namespace = null;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            char c = (char) field;
            if (c == '\u0001') {
                namespace = ParcelReader.readString(parcel, field);
            } else if (c == '\u0002') {
                flags = ParcelReader.readInt(parcel, field);
            } else if (c != '\u0003') {
                ParcelReader.skipUnknownField(parcel, field);
            } else {
                timestamp = ParcelReader.readLong(parcel, field);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new LongParcel(flags, timestamp, namespace);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LongParcel[size];
    }
}
