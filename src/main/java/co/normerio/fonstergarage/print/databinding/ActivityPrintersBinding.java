/*
 * Builds the activity_printers view tree and binds a floating actions menu, two floating action
 * buttons, a ListView and the ConstraintLayout root into typed final fields. inflate creates the
 * tree and hands it to bind. bind looks up each child by id in field order and either constructs
 * the binding or throws a NullPointerException naming the first id it could not find. Each field
 * is set once in the private constructor and never changes.
 */
package co.normerio.fonstergarage.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.normerio.fonstergarage.print.R;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public final class ActivityPrintersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The menu and both buttons come from the com.getbase floatingactionbutton library, not from the
   * Material FloatingActionButton used in the main activity binding, so Material-only methods are
   * not available on them.
   */
  @NonNull
  public final FloatingActionsMenu addPrinter;

  /**
   * This holds no separate child view: bind stores the cast root here, so container and getRoot()
   * are the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FloatingActionButton fromBarcode;

  @NonNull
  public final FloatingActionButton fromText;

  /**
   * A plain ListView: the binding attaches no adapter, so rows appear only after the caller sets
   * one.
   */
  @NonNull
  public final ListView printers;

  private ActivityPrintersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionsMenu addPrinter, @NonNull ConstraintLayout container,
      @NonNull FloatingActionButton fromBarcode, @NonNull FloatingActionButton fromText,
      @NonNull ListView printers) {
    this.rootView = rootView;
    this.addPrinter = addPrinter;
    this.container = container;
    this.fromBarcode = fromBarcode;
    this.fromText = fromText;
    this.printers = printers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps layout parameters from a
    // non-null parent. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_printers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The menu is checked first. If both addPrinter and printers are missing, the exception
      // names addPrinter.
      id = R.id.addPrinter;
      FloatingActionsMenu addPrinter = ViewBindings.findChildViewById(rootView, id);
      if (addPrinter == null) {
        break missingId;
      }

      // The cast happens after the first lookup, so a non-ConstraintLayout root with a missing
      // addPrinter still reports the missing view instead of a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fromBarcode;
      FloatingActionButton fromBarcode = ViewBindings.findChildViewById(rootView, id);
      if (fromBarcode == null) {
        break missingId;
      }

      id = R.id.fromText;
      FloatingActionButton fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.printers;
      ListView printers = ViewBindings.findChildViewById(rootView, id);
      if (printers == null) {
        break missingId;
      }

      return new ActivityPrintersBinding((ConstraintLayout) rootView, addPrinter, container,
          fromBarcode, fromText, printers);
    }
    // getResourceName returns the full package:type/entry form of the id, which makes the message
    // show exactly which layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
