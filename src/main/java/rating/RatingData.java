package rating;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What the rating dialog shows; colours are colour resource ids.
 */
public final class RatingData implements Serializable {

    /**
     * A text to show, set once while the dialog is being described.
     */
    public static final class Text implements Serializable {
        public String text;

        public final void setText(String text) {
            this.text = text;
        }
    }

    public final Text positiveButtonText = new Text();
    public final Text title = new Text();
    public final Text description = new Text();
    public final Text hint = new Text();
    /**
     * The number of stars preset on the rating bar.
     */
    public int defaultRating;
    public boolean commentInputEnabled;
    /**
     * Each value shown is resolved with ContextCompat.getColor, so it must be a real colour
     * resource id by then.
     */
    public int starColor, noteDescriptionTextColor, titleTextColor, descriptionTextColor, hintTextColor, commentBackgroundColor;
    /**
     * Boxed so null can mean unset. The dialog treats null as false.
     */
    public Boolean canceledOnTouchOutside, cancelable;

    /**
     * Other code creates instances only through the marker constructor.
     */
    private RatingData() {
    }

    /**
     * Kotlin's access to the private constructor from its builder.
     */
    public RatingData(DefaultConstructorMarker marker) {
        this();
    }
}
