package app.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelio.ParcelReader;

public final class IntentParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        PendingIntent pendingIntent = null;
        String namespace = null;
        int flags = 0;
        int requestCode = 0;
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            char c = (char) field;
            if (c == '\u0001') {
                requestCode = ParcelReader.readInt(parcel, field);
            } else if (c == '\u0002') {
                flags = ParcelReader.readInt(parcel, field);
            } else if (c == '\u0003') {
                pendingIntent = ParcelReader.readParcelable(parcel, field, PendingIntent.CREATOR);
            } else if (c != '\u0004') {
                ParcelReader.skipUnknownField(parcel, field);
            } else {
                namespace = ParcelReader.readString(parcel, field);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new IntentParcel(requestCode, flags, pendingIntent, namespace);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentParcel[size];
    }
}
