package projection;

/**
 * The MediaStore image columns MediaLoadTask reads.
 */
public final class ImageProjection {
    /**
     * Cursor column indexes follow this order, e.g. "_id" is 0 and "height" is 7.
     */
    public static final String[] PROJECTION = {"_id", "title", "_data", "_size", "date_modified", "bucket_display_name", "width", "height"};
}
