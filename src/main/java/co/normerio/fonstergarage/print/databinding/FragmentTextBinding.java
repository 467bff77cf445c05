/*
 * Builds the fragment_text view tree and binds two Buttons and a TextInputEditText under a
 * LinearLayout root. inflate creates the tree and calls bind. bind finds add, cancel and printer
 * by id in that order, then either builds the binding or throws a NullPointerException naming the
 * first missing id.
 */
package co.normerio.fonstergarage.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.normerio.fonstergarage.print.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding sets no click listeners on add or cancel; pressing them does nothing until caller
   * code registers listeners.
   */
  @NonNull
  public final Button add;

  @NonNull
  public final Button cancel;

  /**
   * This uses the same R.id.printer as the item row binding, where that id is a RadioButton. Each
   * bind searches only its own root, so the different types do not conflict.
   */
  @NonNull
  public final TextInputEditText printer;

  private FragmentTextBinding(@NonNull LinearLayout rootView, @NonNull Button add,
      @NonNull Button cancel, @NonNull TextInputEditText printer) {
    this.rootView = rootView;
    this.add = add;
    this.cancel = cancel;
    this.printer = printer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without being attached to. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // If add and printer are both missing, add is reported, because it is checked first.
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.printer;
      TextInputEditText printer = ViewBindings.findChildViewById(rootView, id);
      if (printer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a differently
      // typed root fails here with a ClassCastException.
      return new FragmentTextBinding((LinearLayout) rootView, add, cancel, printer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
