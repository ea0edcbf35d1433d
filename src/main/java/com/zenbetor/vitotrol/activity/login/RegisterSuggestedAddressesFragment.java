/*
 * Shows a list of suggested addresses, one radio-button row each, and lets the user pick one for
 * the installation step of the registration wizard. The fragment holds the list and the selected
 * index. The nested adapter reads both through its fragment reference on every bind, and the row
 * holders write a new index back when a radio button is clicked. On continue, the chosen address
 * is copied into the installation data, put into the state bundle, sent with sendState and then
 * validated. The list survives recreation as a copy in the saved state, which is read back only
 * when no list was given.
 */
package com.zenbetor.vitotrol.activity.login;

import android.location.Address;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.modules.registration.InstallationData;
import com.zenbetor.vitotrol.plus.app.R;

import java.util.ArrayList;
import java.util.List;

public class RegisterSuggestedAddressesFragment extends RegisterWizardFragment {

    @Bind(R.id.suggested_addr_rv) RecyclerView suggestedAddresses;
    @Bind(R.id.suggested_addr_continue_btn) Button continueBtn;

    /**
     * Set through newInstance and restored from the saved state, not read from the arguments
     * bundle. The adapter reads it for every row and for the item count.
     */
    List<Address> addresses;
    /**
     * Key under which saveState stores a copy of the list and onContentViewCreated reads it back.
     */
    private static final String KEY_SUGGESTED_ADDRESSES = "suggestedAddresses";
    /**
     * Index into addresses of the chosen row. It starts at 0, so the first suggestion is
     * preselected and continue works without any click. The row holders update it, not the
     * adapter's own selectedPosition.
     */
    int selectedIndex = 0;

    /**
     * The list is not placed in args; it lives only in the field until saveState copies it into
     * the saved state.
     */
    public static RegisterSuggestedAddressesFragment newInstance(Bundle args, List<Address> addresses) {
        RegisterSuggestedAddressesFragment frag = new RegisterSuggestedAddressesFragment();
        frag.setArguments(args);
        frag.setAddresses(addresses);

        return frag;
    }

    private void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    @Override
    protected void onContentViewCreated(View v, Bundle savedInstanceState) {
        setFooterlessContentLayout(R.layout.suggested_addresses_fragment);
        setHasOptionsMenu(false);

        ButterKnife.bind(this, v);

        // A list set by newInstance wins. The saved copy is read only when the field is still
        // empty and the fragment is being recreated from saved state.
        if (addresses == null && savedInstanceState != null) {
            addresses = savedInstanceState.getParcelableArrayList(KEY_SUGGESTED_ADDRESSES);
        }

        // The adapter is created only after addresses is restored, because getItemCount and
        // onBindViewHolder read fragment.addresses directly.
        suggestedAddresses.setAdapter(new SuggestedAddressesAdapter(this));
        suggestedAddresses.setLayoutManager(new LinearLayoutManager(getActivity()));

        continueBtn.setOnClickListener(this::onContinueClicked);

        applyStyle(v);
    }

    @Override
    protected void saveState(Bundle outState) {
        if (addresses != null) {
            // Copied into an ArrayList because putParcelableArrayList takes an ArrayList and the
            // field is only typed as List.
            outState.putParcelableArrayList(KEY_SUGGESTED_ADDRESSES, new ArrayList<>(addresses));
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

    }

    @Override
    protected void setupUi() {

    }

    void onContinueClicked(View v) {
        // Reads the fragment's selectedIndex, so without a click the first suggestion at index 0
        // is used.
        Address selectedAddr = addresses.get(selectedIndex);

        // Work is done only while the fragment is attached, so a click after detach changes
        // nothing.
        if (selectedAddr != null && isAdded()) {
            fillInstallationData(selectedAddr);
            validateAndNotify();
        }
    }

    @Override
    public RegisterWizardStep getStep() {
        return RegisterWizardStep.INSTALLATION;
    }

    @Override
    protected int getValidationErrorResId() {
        return 0;
    }

    private void fillInstallationData(@NonNull Address selectedAddress) {
        // Only these six address fields are overwritten on the object from getInstallationData;
        // any other values it holds are kept.
        InstallationData installationData = getInstallationData();

        installationData.setCountry(selectedAddress.getCountryName());
        installationData.setCountryCode(selectedAddress.getCountryCode());
        // For android.location.Address, subThoroughfare holds the house number and thoroughfare
        // holds the street name.
        installationData.setHouseNumber(selectedAddress.getSubThoroughfare());
        installationData.setPostcode(selectedAddress.getPostalCode());
        installationData.setStreet(selectedAddress.getThoroughfare());
        installationData.setTown(selectedAddress.getLocality());

        saveInstallationData(installationData);
    }

    private void saveInstallationData(InstallationData data) {
        // Stored under the same "InstallationData" key that RegistrationActivity uses in
        // createStateBundle and restoreData.
        getStateBundle().putParcelable("InstallationData", data);
        sendState();
    }

    static class SuggestedAddressesAdapter extends RecyclerView.Adapter<SuggestedAddressesAdapter.ViewHolder> {

        final RegisterSuggestedAddressesFragment fragment;

        /**
         * Scratch value that holds the previously selected index during a click, so that row can
         * be rebound with its radio button unchecked.
         */
        int selectedPosition = -1;

        SuggestedAddressesAdapter(RegisterSuggestedAddressesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.suggested_addresses_item, parent, false);

            return  new ViewHolder(this, v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Address addr = fragment.addresses.get(position);

            holder.addressLine1.setText(formatStreetLine(addr));
            holder.addressLine2.setText(formatCountryLine(addr));

            // The checked state is set from the fragment's index on every bind, so a recycled row
            // does not keep an old check.
            holder.radioButton.setChecked(position == fragment.selectedIndex);

            // Only the last row shows the entered-address title. Every other row hides it with
            // GONE so a recycled view does not carry it over.
            if (position == fragment.addresses.size() - 1) {
                holder.enteredAddrTitle.setText(R.string.GeoValidation_currentEnteredAddress);
                holder.enteredAddrTitle.setVisibility(View.VISIBLE);
            } else {
                holder.enteredAddrTitle.setVisibility(View.GONE);
            }
        }

        /**
         * Joins the non-empty parts as "street number, zip, locality". For example, "Main St",
         * "5", "12345" and "Town" give "Main St 5, 12345, Town". A null or empty part is skipped
         * together with its own separator.
         */
        private String formatStreetLine(Address addr) {
            StringBuilder lineData = new StringBuilder();

            String street = addr.getThoroughfare();
            if (street != null && !street.isEmpty()) {
                lineData.append(street);
                lineData.append(" ");
            }

            String houseNo = addr.getSubThoroughfare();
            if (houseNo != null && !houseNo.isEmpty()) {
                lineData.append(houseNo);
                lineData.append(", ");
            }

            String zip = addr.getPostalCode();
            if (zip != null && !zip.isEmpty()) {
                lineData.append(zip);
                lineData.append(", ");
            }

            String locality = addr.getLocality();
            if (locality != null && !locality.isEmpty()) {
                lineData.append(locality);
            }

            return lineData.toString();
        }

        /**
         * Returns country name
         * @return Name of the country, or an empty string if the address has no country code
         */
        private String formatCountryLine(Address addr) {
            StringBuilder lineData = new StringBuilder();

            String countryCode = addr.getCountryCode();
            if (countryCode != null && !countryCode.isEmpty()) {
                // The code is looked up with the fragment's findCountry and shown as that entry's
                // localized name, not as the Address's own country name.
                lineData.append(fragment.getString(fragment.findCountry(countryCode).getNameResId()));
            }

            return lineData.toString();
        }

        @Override
        public int getItemCount() {
            return fragment.addresses.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            final SuggestedAddressesAdapter adapter;

            @Bind(R.id.entered_address_title) TextView enteredAddrTitle;
            @Bind(R.id.suggested_addr) TextView addressLine1;
            @Bind(R.id.suggested_addr_2ndline) TextView addressLine2;
            @Bind(R.id.suggested_addr_radiobutton) RadioButton radioButton;

            public ViewHolder(SuggestedAddressesAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;

                ButterKnife.bind(this, itemView);

                radioButton.setOnClickListener(this::onAddressSelected);
            }

            void onAddressSelected(View v) {
                // Keeps the old index before it is overwritten, so the row that was checked can be
                // notified and rebound unchecked.
                adapter.selectedPosition = adapter.fragment.selectedIndex;

                // getAdapterPosition gives the row's current position in the adapter, which may
                // differ from the position it was bound at.
                adapter.fragment.selectedIndex = getAdapterPosition();
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
        }

    }

    @Override
    public int getTitleResId() {
        return R.string.register_suggested_address_screen;
    }
}
