package projection;

/**
 * The MediaStore file columns MediaLoadTask reads.
 */
public final class FileProjection {
    /**
     * Cursor column indexes follow this order, e.g. "_id" is 0 and "mime_type" is 5.
     */
    public static final String[] PROJECTION = {"_id", "title", "_data", "_size", "date_modified", "mime_type"};
}
