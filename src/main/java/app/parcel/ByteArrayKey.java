/*
 * Base for keys over byte arrays. The hash is fixed from the 25 constructor bytes, while equality
 * compares the array that subclasses return from getBytes with the bytes unwrapped from another
 * KeyData. getWrapper wraps getBytes in a new ObjectWrapper on each call.
 */
package app.parcel;

import keys.KeyBase;
import keys.KeyData;

import wrap.ObjectWrapper;

import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class ByteArrayKey extends KeyBase {
    public final int hash;

    // Only 25-byte prefixes are accepted as key material.
    public ByteArrayKey(byte[] bytes) {
        boolean flag;
        // Any other length, including zero, throws IllegalArgumentException before the hash is
        // set, and a null array throws NullPointerException on length.
        if (bytes.length == 25) {
            flag = true;
        } else {
            flag = false;
        }
        if (!flag) {
            throw new IllegalArgumentException();
        } else {
            hash = Arrays.hashCode(bytes);
            return;
        }
    }

    /**
     * Every Java platform must support ISO-8859-1, so the catch is treated as unreachable and
     * rethrown as AssertionError.
     */
    public static byte[] toBytesLatin1(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final int getHash() {
        return hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof KeyData)) {
            try {
                KeyData keydata = (KeyData) obj;
                // The cheap hash check runs first. A RemoteException while reading the other key
                // counts as not equal.
                if (keydata.getHash() != hash) {
                    return false;
                }
                ObjectWrapper wrapper = keydata.getWrapper();
                if (wrapper == null) {
                    return false;
                }
                byte[] other = (byte[]) ObjectWrapper.unwrap(wrapper);
                return Arrays.equals(getBytes(), other);
            } catch (RemoteException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    public abstract byte[] getBytes();

    @Override
    public final ObjectWrapper getWrapper() {
        return new ObjectWrapper<>(getBytes());
    }
}
