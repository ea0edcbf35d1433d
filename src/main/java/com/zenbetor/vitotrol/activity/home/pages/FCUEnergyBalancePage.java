/*
 * Shows an energy balance of current production, own usage and grid exchange on a pager page. The
 * constructor inflates the layout into the page, binds the annotated fields, and only then sets
 * typefaces, because the fields are null until ButterKnife.bind has run. update reads three ranged
 * values from a ZoneView and, for each, fills in the number or hides its section. It can be called
 * repeatedly; every branch sets visibility explicitly, so a section hidden by one update reappears
 * when a later one carries its data.
 */
package com.zenbetor.vitotrol.activity.home.pages;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.controller.data.RangedValue;
import com.zenbetor.vitotrol.modules.model.ZoneView;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;

public class FCUEnergyBalancePage extends PagerPage {

    /**
     * Each annotated field is filled by the generated binder from the view with the matching id
     * inside energy_balance_page.
     */
    @Bind(R.id.grid_delivery_label)
    TextView gridDeliveryLabelTextView;
    @Bind(R.id.grid_delivery_value)
    TextView gridDeliveryValueTextView;
    @Bind(R.id.grid_delivery_consumption_image)
    ImageView gridConsumptionImageView;
    @Bind(R.id.grid_delivery_watt)
    TextView gridDeliveryWattTextView;
    @Bind(R.id.own_usage_home_value)
    TextView ownUsageValueTextView;
    @Bind(R.id.own_usage_watt)
    TextView ownUsageWattTextView;
    @Bind(R.id.own_usage_label)
    TextView ownUsageLabelTextView;
    @Bind(R.id.current_production_label)
    TextView currentProductionLabelTextView;
    @Bind(R.id.current_production_home_value)
    TextView currentProductionValueTextView;
    @Bind(R.id.current_production_watt)
    TextView currentProductionWattTextView;
    @Bind(R.id.current_production_container)
    View currentProductionContainer;
    @Bind(R.id.own_usage_container)
    View ownUsageContainer;

    public FCUEnergyBalancePage(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to the page, which is
        // where the binder then searches for the ids.
        inflater.inflate(R.layout.energy_balance_page, this);
        ButterKnife.bind(this, this);
        applyTypeface();
    }

    private void applyTypeface() {
        // Value texts get the bold style of the same typeface, while unit and label texts keep the
        // regular style.
        Typeface typeface = UiHelper.getArialTypeface(getContext());

        currentProductionValueTextView.setTypeface(typeface, Typeface.BOLD);
        ownUsageValueTextView.setTypeface(typeface, Typeface.BOLD);
        gridDeliveryValueTextView.setTypeface(typeface, Typeface.BOLD);

        currentProductionWattTextView.setTypeface(typeface);
        ownUsageWattTextView.setTypeface(typeface);
        gridDeliveryWattTextView.setTypeface(typeface);

        gridDeliveryLabelTextView.setTypeface(typeface);
        currentProductionLabelTextView.setTypeface(typeface);
        ownUsageLabelTextView.setTypeface(typeface);
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.Energy_balance);
    }

    /**
     * A missing value hides its section with GONE. A section is made visible again on a later
     * update that carries its data.
     */
    public void update(ZoneView view) {
        // Production is read from thresholdLimit and own usage from lowerLimit; each drives its
        // own container below.
        RangedValue currentProduction = view.thresholdLimit();
        RangedValue usage = view.lowerLimit();

        if (currentProduction != null) {
            currentProductionContainer.setVisibility(VISIBLE);
            currentProductionValueTextView.setText(UiHelper.formatFloat(currentProduction.getValue()));
        } else {
            currentProductionContainer.setVisibility(GONE);
        }

        if (usage != null) {
            ownUsageContainer.setVisibility(VISIBLE);
            ownUsageValueTextView.setText(UiHelper.formatFloat(usage.getValue()));
        } else {
            ownUsageContainer.setVisibility(GONE);
        }

        // Grid exchange has no shared container, so its label, value, icon and unit views are
        // shown or hidden one by one.
        if (view.upperLimit() != null) {
            float gridDelivery = view.upperLimit().getValue();
            gridDeliveryLabelTextView.setVisibility(VISIBLE);
            gridDeliveryValueTextView.setVisibility(VISIBLE);
            gridConsumptionImageView.setVisibility(VISIBLE);
            gridDeliveryWattTextView.setVisibility(VISIBLE);
            // The sign picks the direction. For -1.5 the label reads Delivery_to_grid, the value
            // shows 1.5 via Math.abs and the delivery icon is used; 0 and positive values are
            // treated as consumption from the grid and shown unchanged.
            if (gridDelivery < 0) {
                gridDeliveryLabelTextView.setText(R.string.Delivery_to_grid);
                gridDeliveryValueTextView.setText(UiHelper.formatFloat(Math.abs(gridDelivery)));
                gridConsumptionImageView.setImageResource(R.drawable.icon_index_delivery_to_ex);
            } else {
                gridDeliveryLabelTextView.setText(R.string.Consumption_from_grid);
                gridDeliveryValueTextView.setText(UiHelper.formatFloat(gridDelivery));
                gridConsumptionImageView.setImageResource(R.drawable.icon_index_purchase_from_ex);
            }
        } else {
            // All four grid views are hidden with GONE, matching how the other two sections
            // collapse when their value is missing.
            gridDeliveryLabelTextView.setVisibility(GONE);
            gridDeliveryValueTextView.setVisibility(GONE);
            gridConsumptionImageView.setVisibility(GONE);
            gridDeliveryWattTextView.setVisibility(GONE);
        }
    }
}
