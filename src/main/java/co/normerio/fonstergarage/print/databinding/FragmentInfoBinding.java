/*
 * Builds the fragment_info view tree and binds three TextInputEditText fields and a NumberPicker
 * under a ScrollView root. Either inflate overload creates the tree and passes it to bind. bind
 * resolves address, flat, floor and projectName in that order and throws a NullPointerException
 * naming the first id it cannot find. Each field is final, non-null and assigned only by the
 * private constructor.
 */
package co.normerio.fonstergarage.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.normerio.fonstergarage.print.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputEditText flat;

  /**
   * This NumberPicker's bounds and value are left untouched by the binding, so callers must set
   * them before relying on its value.
   */
  @NonNull
  public final NumberPicker floor;

  @NonNull
  public final TextInputEditText projectName;

  /**
   * The three TextInputEditText parameters share a type, so their argument order in bind is the
   * only thing that keeps address, flat and projectName apart.
   */
  private FragmentInfoBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText address,
      @NonNull TextInputEditText flat, @NonNull NumberPicker floor,
      @NonNull TextInputEditText projectName) {
    this.rootView = rootView;
    this.address = address;
    this.flat = flat;
    this.floor = floor;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent with attach set to false so that it supplies layout parameters;
    // attaching happens only when the flag is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The children are checked in field order. If address and projectName are both missing, the
      // exception names address.
      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.flat;
      TextInputEditText flat = ViewBindings.findChildViewById(rootView, id);
      if (flat == null) {
        break missingId;
      }

      id = R.id.floor;
      NumberPicker floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextInputEditText projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a root of the wrong type is reported only when every
      // child was found.
      return new FragmentInfoBinding((ScrollView) rootView, address, flat, floor, projectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
