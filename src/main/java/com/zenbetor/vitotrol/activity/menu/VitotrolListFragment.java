package com.zenbetor.vitotrol.activity.menu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.activity.menu.information.BessInformationPopulator;
import com.zenbetor.vitotrol.activity.menu.information.InformationType;
import com.zenbetor.vitotrol.controller.data.ValueDescriptor;
import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;
import com.zenbetor.vitotrol.modules.device.ChargeDevice;
import com.zenbetor.vitotrol.modules.device.ModuleHub;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListAdapter;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base for list screens with a spinner. Subclasses supply the spinner entries, each a map with
 * "name", "type" and "circuit", and react to the chosen entry.
 */
public abstract class VitotrolListFragment extends AbstractBoundFragment {

    protected List<ListItem<ListItemType>> listItems = new ArrayList<ListItem<ListItemType>>();
    protected List<Map<String, Object>> spinnerItems = null;
    /**
     * Only read in this class and starts empty, so unless a subclass fills it, any non-empty hub
     * list counts as a circuit change.
     */
    protected List<ValueDescriptor> circuits = new LinkedList<ValueDescriptor>();
    protected ListAdapter adapter;
    protected String selectedName = null;
    protected InformationType selectedType = null;
    protected ValueDescriptor selectedCircuit = null;
    protected ModuleHub deviceController;
    protected ChargeDevice vitochargeDevice;

    @Bind(R.id.spinner)
    protected Spinner spinner;
    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @Override
    protected void initView() {
        // The Vitotrol path builds the spinner. The Vitocharge path fills the list directly and
        // leaves deviceController null, which makes onStart skip the circuit check. Other device
        // types show nothing.
        switch (service.getDeviceType()) {
            case DEVICE_TYPE_VITOTROL:
                deviceController = service.getHeatingDevice();
                setupSpinner();
                break;
            case DEVICE_TYPE_VITOCHARGE:
                vitochargeDevice = service.getVitoChargeDevice();
                BessInformationPopulator.addBessItems(vitochargeDevice, getActivity(), listItems);
                // Relies on onContentViewCreated having created the adapter before initView runs.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Used as the screen title in onContentViewCreated.
     */
    public abstract int getHeaderTitleResId();

    public abstract List<Map<String, Object>> getSpinnerItems();

    /**
     * Called for every spinner selection with that entry's type and circuit.
     */
    protected abstract void onCircuitSelected(InformationType information, ValueDescriptor circuit);

    @Override
    protected void onContentViewCreated(View view, Bundle savedInstanceState) {
        setContentLayout(R.layout.spinner_recycler_view_fragment, R.raw.html_help_menu_information);
        setTitle(getHeaderTitleResId(), false);

        ButterKnife.bind(this, view);

        RecyclerView.LayoutManager listLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(listLayoutManager);
        adapter = new ListAdapter(listItems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);


        recyclerView.setAdapter(adapter);
        // Hidden until setupSpinner finds at least one entry, so it stays hidden for Vitocharge
        // and for an empty list.
        spinner.setVisibility(View.GONE);

        // Only the name is restored here. setupSpinner later looks it up among the entries to pick
        // the row.
        if (savedInstanceState != null && savedInstanceState.containsKey("selectedItem")) {
            selectedName = savedInstanceState.getString("selectedItem");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the service is unbound nothing happens. A changed circuit list forces a full
        // spinner rebuild; otherwise the data is just refreshed.
        if (isServiceBound()) {
            if (deviceController != null && hasCircuitChanged()) {
                spinnerItems = null;
                setupSpinner();
            } else {
                refreshIfConnected();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the entry name, not its index, so the selection is found again even if positions
        // shift.
        if (getSpinnerItems().size() > 0) {
            outState.putString("selectedItem", (String) getSpinnerItems().get(spinner.getSelectedItemPosition()).get("name"));
        }
    }

    @Override
    protected void reloadContent() {
        spinnerItems = null;
        setupSpinner();
    }

    /**
     * With no entries the method does nothing: no adapter, no listener, and the spinner stays
     * hidden.
     */
    private void setupSpinner() {
        final Typeface typeface = UiHelper.getArialTypeface(getActivity());

        List<Map<String, Object>> items = getSpinnerItems();
        if (items.size() > 0) {
            // Spinner adapter that applies the app typeface to its rows

            SimpleAdapter adapter = new SimpleAdapter(this.getActivity(), items, android.R.layout.simple_spinner_item,
                    new String[]{"name"},
                    new int[]{android.R.id.text1}) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView text = (TextView) view;
                    text.setTypeface(typeface);
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView text = (TextView) view;
                    text.setTypeface(typeface);
                    return view;
                }
            };
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            // Apply the adapter to the spinner
            spinner.setAdapter(adapter);

            if (this.selectedName != null) {
                boolean found = false;
                // Stops at the first entry with a matching name. If no entry matches, the spinner
                // keeps its default row, and selectedType and selectedCircuit keep their earlier
                // values.
                for (int i = 0, cntI = getSpinnerItems().size(); i < cntI && !found; i++) {
                    Map<String, Object> item = getSpinnerItems().get(i);
                    if (selectedName.equals(item.get("name"))) {
                        selectedType = (InformationType) item.get("type");
                        selectedCircuit = (ValueDescriptor) item.get("circuit");
                        spinner.setSelection(i);
                        found = true;
                    }
                }
            }


            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                /**
                 * <p>Callback method to be invoked when an item in this view has been
                 * selected. This callback is invoked only when the newly selected
                 * position is different from the previously selected position or if
                 * there was no selected item.</p>
                 * <p>
                 * Impelmenters can call getItemAtPosition(position) if they need to access the
                 * data associated with the selected item.
                 *
                 * @param parent   The AdapterView where the selection happened
                 * @param view     The view within the AdapterView that was clicked
                 * @param position The position of the view in the adapter
                 * @param id       The row id of the item that is selected
                 */
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Positions index getSpinnerItems(), so it must return the entries in the
                    // order the adapter shows them.
                    Map<String, Object> data = getSpinnerItems().get(position);
                    selectedName = (String) data.get("name");
                    selectedType = (InformationType) data.get("type");
                    selectedCircuit = (ValueDescriptor) data.get("circuit");

                    onCircuitSelected(selectedType, selectedCircuit);
                }

                /**
                 * Callback method to be invoked when the selection disappears from this
                 * view. The selection can disappear for instance when touch is activated
                 * or when the adapter becomes empty.
                 *
                 * @param parent The AdapterView that now contains no selected item.
                 */
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * List.equals compares element by element in order, so a reordered list also counts as
     * changed.
     */
    private boolean hasCircuitChanged() {
        List<ValueDescriptor> acircuits = deviceController.listItems(true);
        return (!circuits.equals(acircuits));
    }
}
