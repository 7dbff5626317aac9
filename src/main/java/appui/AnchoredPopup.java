package appui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.picker.FolderListAdapter;

public final class AnchoredPopup {

    public RecyclerView recyclerView;
    public PopupWindow popupWindow;
    public FolderListAdapter adapter;
    public View contentView;

    public final void togglePopup(RelativeLayout anchor) {

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Measures without constraints so the content view has a measured size before the
            // offset and popup size are computed.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The x offset lines up the popup's right edge with the anchor's right edge, e.g.
            // widths 300 and 120 give an offset of 180.
            popupWindow.showAsDropDown(anchor, anchor.getMeasuredWidth() - contentView.getMeasuredWidth(), 0);
            popupWindow.update(anchor, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }
}
