/*
 * Shows the main screen: it inflates the bound layout, links the navigation host to the action bar
 * and the navigation view, and initialises PrintData and Printers both on create and on every
 * resume. The print button is hidden or shown by setInfo, setFrame and setWindow, which also set
 * isFrame. A click on the button reads that flag and opens a PrintingDialog, or sends the user to
 * the printer list when no default printer is set. As a default-printer listener, the activity
 * updates the title of the first top-menu item. On resume it asks once for the runtime permissions
 * that match the SDK level.
 */
package co.normerio.fonstergarage.print;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import co.normerio.fonstergarage.print.databinding.ActivityMainBinding;
import co.normerio.fonstergarage.print.printer.PrinterController;
import co.normerio.fonstergarage.print.printer.PrintersActivity;
import co.normerio.fonstergarage.print.printer.PrintingDialog;
import co.normerio.fonstergarage.print.printer.enums.PrintData;
import co.normerio.fonstergarage.print.printer.enums.Printers;
import co.normerio.fonstergarage.print.printer.interfaces.DefaultPrinterChanged;
import co.normerio.fonstergarage.print.utils.ToastUtil;

import com.google.common.base.Strings;

/**
 * Main Activity of the app
 */


public class MainActivity extends AppCompatActivity implements DefaultPrinterChanged {
    private ActivityMainBinding binding;
    /**
     * Checked on M and above; on S and above this list is also the first part of the combined
     * list.
     */
    private final String[] requiredPermissionsApiM = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN};

    /**
     * Used only on S and above, appended after the M list.
     */
    private final String[] requiredPermissionsApiS = new String[]{
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Stays null below M, but allPermissionsGranted returns true there before reading it, so no
     * request is made with null.
     */
    private String[] requiredPermissions;
    /**
     * True only after setFrame; passed to PrintingDialog on each click.
     */
    private boolean isFrame = false;
    /**
     * Null until onCreateOptionsMenu runs, so onDefaultPrinterChanged has to check for null.
     */
    private MenuItem defaultPrinter;
    /**
     * Never reset in this class, so the permission request happens at most once per activity
     * instance.
     */
    private boolean permissionsRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        PrintData.init(this);
        Printers.init(this);

        // Stays hidden until setFrame or setWindow shows it.
        binding.printButton.hide();

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        // These three ids are top-level destinations, so the action bar shows no Up arrow on them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_info, R.id.navigation_frame, R.id.navigation_window)
                .build();

        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);

        binding.printButton.setOnClickListener(v -> {
            // An empty string form means no default printer: open the printer list, show a toast
            // and return without a dialog.
            if (Strings.isNullOrEmpty(Printers.defaultPrinter.toString())) {
                startActivity(new Intent(v.getContext(), PrintersActivity.class));
                ToastUtil.showLong(v.getContext(), R.string.no_default_printer);
                return;
            }

            // The flag comes from whichever of setInfo, setFrame or setWindow ran last.
            new PrintingDialog(v.getContext(), isFrame).show();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no focused view there is no window token to hide the keyboard from.
        if (this.getCurrentFocus() == null) {
            return super.dispatchTouchEvent(ev);
        }

        // Hides Keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        // The event is still dispatched, so touched views get it after the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        PrintData.init(this);
        // Added on every resume and removed only in onDestroy.
        Printers.addDefaultPrinterChangedListener(this);
        Printers.init(this);
        super.onResume();

        checkPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Printers.removeDefaultPrinterChangedListener(this);

        // Runs after the listener is removed.
        PrinterController.destroy();
    }

    public void setInfo() {
        binding.printButton.hide();
        isFrame = false;
    }

    public void setFrame() {
        binding.printButton.show();
        isFrame = true;
    }

    public void setWindow() {
        binding.printButton.show();
        isFrame = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_menu, menu);

        // The first item of top_menu holds the printer title, and the call below sets its starting
        // text.
        this.defaultPrinter = menu.getItem(0);
        onDefaultPrinterChanged();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including items it does not handle.
        if (item.getItemId() == R.id.changePrinter)
            startActivity(new Intent(this, PrintersActivity.class));
        return true;
    }

    @Override
    public void onDefaultPrinterChanged() {
        if (defaultPrinter == null)
            return;

        // Otherwise the title is the printer string, then ": ", then the printer's string form.
        if (Strings.isNullOrEmpty(Printers.defaultPrinter.toString()))
            defaultPrinter.setTitle(R.string.printer_none);
        else
            defaultPrinter.setTitle(getString(R.string.printer) + ": " + Printers.defaultPrinter);
    }

    private void checkPermissions(){
        setRequiredPermissions();
        // Once a request has been made, the check is skipped even when permissions are still
        // denied.
        if (allPermissionsGranted() || permissionsRequested) return;

        // Asked once per activity, all listed permissions together: closing the system dialog
        // resumes the activity, which would otherwise ask again at once.
        permissionsRequested = true;
        ActivityCompat.requestPermissions(
                this, requiredPermissions, 1);
    }

    private boolean allPermissionsGranted() {
        // Below M, permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        // Returns false at the first permission that is not granted.
        for (String permission : requiredPermissions) {
            System.out.println(permission);
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    private void setRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Example on S: 3 + 3 gives 6 slots, with the M entries at 0–2 and the S entries at
            // 3–5.
            requiredPermissions = new String[requiredPermissionsApiM.length + requiredPermissionsApiS.length];

            System.arraycopy(requiredPermissionsApiM, 0, requiredPermissions, 0, requiredPermissionsApiM.length);
            System.arraycopy(requiredPermissionsApiS, 0, requiredPermissions, requiredPermissionsApiM.length, requiredPermissionsApiS.length);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requiredPermissions = requiredPermissionsApiM;
    }

}
