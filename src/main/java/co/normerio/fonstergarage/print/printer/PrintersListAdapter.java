/*
 * Renders each address as a checkable row whose check state mirrors the stored default printer,
 * and forwards delete taps to the ListView's item-click handler. Rows are reused: the inflated
 * binding is kept as the view's tag and fetched back on later calls.
 */
package co.normerio.fonstergarage.print.printer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import co.normerio.fonstergarage.print.R;
import co.normerio.fonstergarage.print.databinding.ItemPrinterBinding;
import co.normerio.fonstergarage.print.printer.enums.Printers;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class PrintersListAdapter extends ArrayAdapter<String> {

    public PrintersListAdapter(@NonNull Context context, @NonNull List<String> objects) {
        // Copies the list, so clear and addAll in update never touch the caller's list.
        super(context, R.layout.item_printer, Lists.newArrayList(objects));
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = getView(convertView, parent);
        ItemPrinterBinding binding = (ItemPrinterBinding) view.getTag();
        String printer = getItem(position);
        binding.printer.setText(getContext().getString(R.string.printer) + ": " + printer);
        // Clears the listener before setting the state, so a reused row does not save the default
        // for the printer it showed before.
        binding.printer.setOnCheckedChangeListener(null);
        binding.printer.setChecked(printer.equalsIgnoreCase(Printers.defaultPrinter.toString()));
        binding.printer.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Only a row being checked writes the default. notifyDataSetChanged redraws the rows,
            // so the previous default becomes unchecked.
            if (!isChecked) {
                return;
            }
            Printers.defaultPrinter.saveValue(getContext(), printer);
            notifyDataSetChanged();
        });
        // Assumes the parent is a ListView and passes the delete button as the clicked view, with
        // row id 0.
        binding.delete.setOnClickListener(deleteButton -> ((ListView) parent).performItemClick(deleteButton, position, 0));
        return view;
    }

    private View getView(View convertView, ViewGroup parent) {
        if (convertView != null) {
            return convertView;
        }
        ItemPrinterBinding binding = ItemPrinterBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        View view = binding.getRoot();
        view.setTag(binding);
        return view;
    }

    /**
     * Replaces the contents; null or empty data leaves the adapter empty.
     */
    public void update(List<String> data) {
        clear();
        if (!CollectionUtils.isEmpty(data)) addAll(data);
    }

}
