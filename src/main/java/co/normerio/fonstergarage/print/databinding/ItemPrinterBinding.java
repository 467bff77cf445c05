/*
 * Builds the item_printer view tree, a LinearLayout holding an ImageButton and a RadioButton, and
 * wraps one such view in each binding. Either inflate overload creates the tree and passes it to
 * bind. bind finds delete and then printer by id and throws a NullPointerException naming the
 * first one missing. Each binding covers one view tree, so code that creates several such views
 * needs one binding for each.
 */
package co.normerio.fonstergarage.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.normerio.fonstergarage.print.R;

public final class ItemPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton delete;

  /**
   * The same R.id.printer names a TextInputEditText in the text binding. Here the view under that
   * id is a RadioButton, and code that uses this field must treat it as one.
   */
  @NonNull
  public final RadioButton printer;

  private ItemPrinterBinding(@NonNull LinearLayout rootView, @NonNull ImageButton delete,
      @NonNull RadioButton printer) {
    this.rootView = rootView;
    this.delete = delete;
    this.printer = printer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent such as a list with attach set to false gives the view that parent's layout
    // parameters without adding it. Only attachToParent true adds it, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // delete is checked before printer, so it is the id reported when both are missing.
      id = R.id.delete;
      ImageButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.printer;
      RadioButton printer = ViewBindings.findChildViewById(rootView, id);
      if (printer == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type throws a
      // ClassCastException only once both children were found.
      return new ItemPrinterBinding((LinearLayout) rootView, delete, printer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
