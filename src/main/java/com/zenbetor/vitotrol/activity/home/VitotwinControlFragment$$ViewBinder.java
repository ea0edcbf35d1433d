/*
 * Binds the fragment's thirteen view fields from a layout and clears them again. bind looks up
 * each required id in source through the Finder, casts the view to the field's type and stores it
 * on the target. The two buttons also get click listeners that forward to target.onClick. unbind
 * runs when the fragment calls ButterKnife.unbind in onDestroyView.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

public class VitotwinControlFragment$$ViewBinder<T extends VitotwinControlFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error. The found view is kept in view so that the
        // listener can be set on it below.
        View view = (View) finder.findRequiredView(source, R.id.powerDemandButton, "field 'demandButton' and method 'onClick'");
        // castView throws when the view is not an ImageButton, again putting the description in
        // its message.
        target.demandButton = (ImageButton) finder.castView(view, R.id.powerDemandButton, "field 'demandButton'");
        view.setOnClickListener(new VitotwinControlFragment$$ViewBinder$1(this, target));
        // Each remaining line is one lookup and cast. Field names need not match ids:
        // bufferTempTopTextView, for example, goes into bufferTempTextViewTop.
        target.stirlingBurnerStateTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stirlingBurnerStateTextView, "field 'stirlingBurnerStateTextView'"), R.id.stirlingBurnerStateTextView, "field 'stirlingBurnerStateTextView'");
        target.stirlingBurnerLabelTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stirlingBurnerLabelTextView, "field 'stirlingBurnerLabelTextView'"), R.id.stirlingBurnerLabelTextView, "field 'stirlingBurnerLabelTextView'");
        target.auxBurnerStateTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.auxBurnerStateTextView, "field 'auxBurnerStateTextView'"), R.id.auxBurnerStateTextView, "field 'auxBurnerStateTextView'");
        target.auxBurnerLabelTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.auxBurnerLabelTextView, "field 'auxBurnerLabelTextView'"), R.id.auxBurnerLabelTextView, "field 'auxBurnerLabelTextView'");
        target.bufferTempTextViewTop = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bufferTempTopTextView, "field 'bufferTempTextViewTop'"), R.id.bufferTempTopTextView, "field 'bufferTempTextViewTop'");
        target.bufferTempTextViewBottom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bufferTempBottomTextView, "field 'bufferTempTextViewBottom'"), R.id.bufferTempBottomTextView, "field 'bufferTempTextViewBottom'");
        target.powerDemandText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.powerDemandTextView, "field 'powerDemandText'"), R.id.powerDemandTextView, "field 'powerDemandText'");
        // view is reassigned to the flip button; the demand button's listener is already set.
        view = (View) finder.findRequiredView(source, R.id.flipHeatingButton, "field 'flipViewImageButton' and method 'onClick'");
        target.flipViewImageButton = (ImageButton) finder.castView(view, R.id.flipHeatingButton, "field 'flipViewImageButton'");
        view.setOnClickListener(new VitotwinControlFragment$$ViewBinder$2(this, target));
        target.bufferTempLabelTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bufferTempLabelTextView, "field 'bufferTempLabelTextView'"), R.id.bufferTempLabelTextView, "field 'bufferTempLabelTextView'");
        // The stirlingBurnerPowerIndicator view goes into powerDemandTextView, which updateViews
        // fills with the wattage, and not into powerDemandText.
        target.powerDemandTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stirlingBurnerPowerIndicator, "field 'powerDemandTextView'"), R.id.stirlingBurnerPowerIndicator, "field 'powerDemandTextView'");
        target.stirlingHorizontalArrowsImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.stirlingBurnerArrowsImageView, "field 'stirlingHorizontalArrowsImage'"), R.id.stirlingBurnerArrowsImageView, "field 'stirlingHorizontalArrowsImage'");
        target.auxBurnerArrowsImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.auxBurnerArrowsImageView, "field 'auxBurnerArrowsImage'"), R.id.auxBurnerArrowsImageView, "field 'auxBurnerArrowsImage'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the thirteen fields that bind set, dropping the fragment's references to
        // its views. The click listeners set in bind stay on the views.
        target.demandButton = null;
        target.stirlingBurnerStateTextView = null;
        target.stirlingBurnerLabelTextView = null;
        target.auxBurnerStateTextView = null;
        target.auxBurnerLabelTextView = null;
        target.bufferTempTextViewTop = null;
        target.bufferTempTextViewBottom = null;
        target.powerDemandText = null;
        target.flipViewImageButton = null;
        target.bufferTempLabelTextView = null;
        target.powerDemandTextView = null;
        target.stirlingHorizontalArrowsImage = null;
        target.auxBurnerArrowsImage = null;
    }
}
