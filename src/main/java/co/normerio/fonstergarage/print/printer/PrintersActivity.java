/*
 * Lists the saved printer MAC addresses and lets the user add one by scanning or typing, pick the
 * default, or remove one after confirming. printersData is the working list. Each change writes it
 * back to Printers.printers as a set and hands it to the adapter through update. The adapter keeps
 * its own copy, so the two must be synced after every change.
 */
package co.normerio.fonstergarage.print.printer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.databinding.ActivityPrintersBinding;
import co.normerio.fonstergarage.print.printer.enums.Printers;
import co.normerio.fonstergarage.print.utils.AlertUtil;
import co.normerio.fonstergarage.print.utils.ToastUtil;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

public class PrintersActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ActivityPrintersBinding binding;
    private PrintersListAdapter adapter;
    private List<String> printersData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Copies the stored set into a mutable list so that remove and get by position work on it.
        printersData = Lists.newArrayList(Printers.printers.toSet());
        adapter = new PrintersListAdapter(this, printersData);
        binding.printers.setAdapter(adapter);
        binding.printers.setOnItemClickListener(this);
        binding.fromBarcode.setOnClickListener(view -> {
            new BarcodeScannerDialog(this, this::addPrinter).show();
            // Closes the add menu once a dialog is open.
            binding.addPrinter.collapse();
        });
        binding.fromText.setOnClickListener(view -> {
            new TextDialog(this, this::addPrinter).show();
            binding.addPrinter.collapse();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored set every time the activity comes to the front.
        printersData = Lists.newArrayList(Printers.printers.toSet());
        if (adapter != null) {
            adapter.update(printersData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Upper-cases the address and makes it the default. It then merges it through a set, so an
     * address already stored in upper case is not added twice, e.g. "aa:…" typed again after
     * "AA:…". The list order follows the hash set afterwards.
     */
    private void addPrinter(String mac) {
        mac = mac.toUpperCase();
        Printers.defaultPrinter.saveValue(this, mac);
        Set<String> macs = Sets.newHashSet(printersData);
        macs.add(mac);
        printersData = Lists.newArrayList(macs);
        Printers.printers.saveValue(this, macs);
        if (adapter != null) {
            adapter.update(printersData);
        }
        ToastUtil.showLong(this, R.string.printer_add_success);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // The adapter forwards delete taps with the delete button itself as view, so its id
        // selects the removal branch.
        int id = view.getId();
        if (id == R.id.delete) {
            removePrinter(printersData.get(position));
        } else if (id == R.id.printer) {
            Printers.defaultPrinter.saveValue(this, printersData.get(position));
        }
    }

    /**
     * Runs only after the user confirms.
     */
    private void removePrinter(String mac) {
        AlertUtil.showQuestionAlert(this, getString(R.string.printer_remove_question, mac), () -> {
            printersData.remove(mac);
            Printers.printers.saveValue(this, Sets.newHashSet(printersData));
            // The comparison ignores case, matching entries stored in upper case.
            if (mac.equalsIgnoreCase(Printers.defaultPrinter.toString())) {
                // The default falls back to the first remaining entry, or null once the list is
                // empty.
                Printers.defaultPrinter.saveValue(this, CollectionUtils.isEmpty(printersData) ? null : printersData.get(0));
            }
            if (adapter != null) {
                adapter.update(printersData);
            }
        });
    }

}
