/*
 * Holds the context and the list shared by the picker adapters; the list passed in becomes
 * allItems.
 */
package ui.picker;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<VH> {
  public final ArrayList<T> allItems;
  public final Context context;
  /**
   * Left null by the constructor.
   */
  public ArrayList<T> items;

  public BaseListAdapter(final Context context, final ArrayList<T> items) {
    this.context = context;
    this.allItems = items;
  }
}
