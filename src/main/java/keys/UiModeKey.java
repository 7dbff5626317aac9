package keys;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide cache key of the night mode bits and the app's version key, so resources load afresh when
 * either changes.
 */
public final class UiModeKey implements Key {
    public final int nightMode;
    public final Key versionKey;

    public UiModeKey(int nightMode, Key versionKey) {
        this.nightMode = nightMode;
        this.versionKey = versionKey;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null.
        if (!(obj instanceof UiModeKey)) return false;
        UiModeKey other = (UiModeKey) obj;
        return nightMode == other.nightMode && versionKey.equals(other.versionKey);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal keys hash alike.
        return 31 * versionKey.hashCode() + nightMode;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Version first, then the night mode as four big-endian bytes, e.g. 32 becomes 00 00 00
        // 20. Changing the order changes every disk key.
        versionKey.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }
}
