/*
 * Builds the fragment_barcode_scan view tree and wraps its ConstraintLayout root together with a
 * single CodeScannerView found by id. Either inflate overload creates the tree and passes it to
 * bind. If bind cannot find the scanner view, it throws a NullPointerException naming the id;
 * otherwise it returns the binding.
 */
package co.normerio.fonstergarage.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.normerio.fonstergarage.print.R;

import com.budiyev.android.codescanner.CodeScannerView;

public final class FragmentBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the scanner view from the com.budiyev codescanner library. The binding only keeps the
   * reference; it does not start or configure any scanning.
   */
  @NonNull
  public final CodeScannerView barcodeScanner;

  private FragmentBarcodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CodeScannerView barcodeScanner) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; the view is attached only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.barcodeScanner;
      CodeScannerView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      // The root is cast only after the scanner is found, so a root of the wrong type surfaces as
      // a ClassCastException at this point.
      return new FragmentBarcodeScanBinding((ConstraintLayout) rootView, barcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
