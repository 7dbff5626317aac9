package appui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.picker.FolderListAdapter;

public final class AnchoredPopup {

    public RecyclerView recyclerView;
    public PopupWindow popupWindow;
    public FolderListAdapter layoutHelper;
    public View anchorView;

    public final void togglePopup(RelativeLayout plcImage) {

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Measures without constraints so the anchor view has a measured size before the
            // offset and popup size are computed.
            anchorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The x offset lines up the popup's right edge with plcImage's right edge, e.g. widths
            // 300 and 120 give an offset of 180.
            popupWindow.showAsDropDown(plcImage, plcImage.getMeasuredWidth() - anchorView.getMeasuredWidth(), 0);
            popupWindow.update(plcImage, anchorView.getMeasuredWidth(), anchorView.getMeasuredHeight());
        }
    }
}
