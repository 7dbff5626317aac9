/*
 * Builds the rating dialog from a RatingData passed in the arguments under "data": texts and
 * colours come from it, the comment box shows only when enabled, and Submit closes the dialog
 * before calling the activity's onRateClick when the activity implements ClickHandler. Both cancel
 * flags count as off when left null.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixvavik.solutions.pdftoimageconverter.R;

import handlers.ClickHandler;

/**
 * Asks for a rating with the RatingData found under "data" in its arguments; Submit closes it and
 * hands on to the activity's onRateClick.
 */
public final class RatingDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold a RatingData under "data"; with none this is null and the first
        // field read below throws.
        final RatingData data = (RatingData) requireArguments().getSerializable("data");
        final Context context = requireContext();
        View view = View.inflate(context, R.layout.dialog_rating, null);

        TextView title = view.findViewById(R.id.ratingTitle);
        title.setText(data.title.text);
        // The colour fields hold resource ids, so each is resolved against the context here rather
        // than used as a colour value.
        title.setTextColor(ContextCompat.getColor(context, data.titleTextColor));
        TextView description = view.findViewById(R.id.ratingDescription);
        description.setText(data.description.text);
        description.setTextColor(ContextCompat.getColor(context, data.descriptionTextColor));

        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        ratingBar.setRating(data.defaultRating);
        ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, data.starColor)));

        EditText comment = view.findViewById(R.id.ratingComment);
        // When comment input is off, the box keeps the visibility the layout gives it and no hint
        // or colours are set.
        if (data.commentInputEnabled) {
            comment.setVisibility(View.VISIBLE);
            comment.setHint(data.hint.text);
            comment.setHintTextColor(ContextCompat.getColor(context, data.hintTextColor));
            comment.setBackgroundColor(ContextCompat.getColor(context, data.commentBackgroundColor));
        }

        Button submit = view.findViewById(R.id.ratingSubmit);
        submit.setText(data.positiveButtonText.text);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() instanceof ClickHandler) {
                    ((ClickHandler) getActivity()).onRateClick();
                }
            }
        });

        // Set on the fragment, not the dialog, since DialogFragment applies its own cancelable
        // flag to the dialog it shows; Boolean.TRUE.equals turns a null into false.
        setCancelable(Boolean.TRUE.equals(data.cancelable));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setCanceledOnTouchOutside(Boolean.TRUE.equals(data.canceledOnTouchOutside));
        return dialog;
    }
}
