package keys;

import com.bumptech.glide.load.Key;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One Glide cache key per package name, made from the app's version code.
 */
public final class AppVersionKeys {
    /**
     * A concurrent map, so several threads can read and fill it without locking.
     */
    public static final ConcurrentHashMap<String, Key> byPackage = new ConcurrentHashMap<>();
}
