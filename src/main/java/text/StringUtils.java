package text;

/**
 * String helpers.
 */
public final class StringUtils {
    /**
     * Joins the parts in order: "%", "abc", "%" gives "%abc%".
     */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        // A null part appends "null". No parts give an empty string.
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
