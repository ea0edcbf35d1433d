/*
 * Fills the twenty-three view fields of VitodensEnergyCockpit from its inflated layout and clears
 * them again. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it in the target. unbind sets every field back to null. bind has to run
 * after the layout is inflated and before the cockpit reads these fields, and after unbind each of
 * them reads as null.
 */
package com.zenbetor.vitotrol.activity.home.pages.vitodens;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zenbetor.vitotrol.plus.app.R;

/**
 * Binds the cockpit's annotated fields by view id, in the style of the other binders: the
 * annotation processor does not run in this build, so ButterKnife.bind finds this class by name.
 */
public class VitodensEnergyCockpit$$ViewBinder<T extends com.zenbetor.vitotrol.activity.home.pages.vitodens.VitodensEnergyCockpit> implements ViewBinder<T> {
  /**
   * The Finder decides how source is searched, for example as a view or as an activity, and target
   * is the object whose fields are written. The lookups run top to bottom, so if one id is
   * missing, the exception stops the method and the fields after it keep their previous values.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout. castView fails if the found view does not match the field's type.
    target.arrowBoilerToBuffer = finder.castView((View) finder.findRequiredView(source, R.id.arrowBoilerToBuffer, "field 'arrowBoilerToBuffer'"), R.id.arrowBoilerToBuffer, "field 'arrowBoilerToBuffer'");
    // castView infers its return type from the field being assigned, so no explicit cast appears.
    // The field's type alone decides which class the view under each id must have.
    target.arrowSolarToBuffer = finder.castView((View) finder.findRequiredView(source, R.id.arrowSolarToBuffer, "field 'arrowSolarToBuffer'"), R.id.arrowSolarToBuffer, "field 'arrowSolarToBuffer'");
    target.arrowSolarToBuiltInBuffer = finder.castView((View) finder.findRequiredView(source, R.id.arrowSolarToBuiltInBuffer, "field 'arrowSolarToBuiltInBuffer'"), R.id.arrowSolarToBuiltInBuffer, "field 'arrowSolarToBuiltInBuffer'");
    // Each id has the same name as the field it fills and as the text in the quoted description,
    // which appears only in the failure message.
    target.boiler = finder.castView((View) finder.findRequiredView(source, R.id.boiler, "field 'boiler'"), R.id.boiler, "field 'boiler'");
    target.boilerImageView = finder.castView((View) finder.findRequiredView(source, R.id.boilerImageView, "field 'boilerImageView'"), R.id.boilerImageView, "field 'boilerImageView'");
    target.buffer = finder.castView((View) finder.findRequiredView(source, R.id.buffer, "field 'buffer'"), R.id.buffer, "field 'buffer'");
    target.bufferDetails = finder.castView((View) finder.findRequiredView(source, R.id.bufferDetails, "field 'bufferDetails'"), R.id.bufferDetails, "field 'bufferDetails'");
    target.bufferDetailsLabel = finder.castView((View) finder.findRequiredView(source, R.id.bufferDetailsLabel, "field 'bufferDetailsLabel'"), R.id.bufferDetailsLabel, "field 'bufferDetailsLabel'");
    target.bufferDetailsTextView = finder.castView((View) finder.findRequiredView(source, R.id.bufferDetailsTextView, "field 'bufferDetailsTextView'"), R.id.bufferDetailsTextView, "field 'bufferDetailsTextView'");
    target.bufferGradientView = finder.castView((View) finder.findRequiredView(source, R.id.bufferGradientView, "field 'bufferGradientView'"), R.id.bufferGradientView, "field 'bufferGradientView'");
    target.builtInBoilerImageView = finder.castView((View) finder.findRequiredView(source, R.id.builtInBoilerImageView, "field 'builtInBoilerImageView'"), R.id.builtInBoilerImageView, "field 'builtInBoilerImageView'");
    target.builtInBufferImageView = finder.castView((View) finder.findRequiredView(source, R.id.builtInBufferImageView, "field 'builtInBufferImageView'"), R.id.builtInBufferImageView, "field 'builtInBufferImageView'");
    target.electricEnergy = finder.castView((View) finder.findRequiredView(source, R.id.electricEnergy, "field 'electricEnergy'"), R.id.electricEnergy, "field 'electricEnergy'");
    target.electricEnergyForBuiltInBuffer = finder.castView((View) finder.findRequiredView(source, R.id.electricEnergyForBuiltInBuffer, "field 'electricEnergyForBuiltInBuffer'"), R.id.electricEnergyForBuiltInBuffer, "field 'electricEnergyForBuiltInBuffer'");
    target.energyCockpit = finder.castView((View) finder.findRequiredView(source, R.id.energyCockpit, "field 'energyCockpit'"), R.id.energyCockpit, "field 'energyCockpit'");
    target.flipHeatingButton = finder.castView((View) finder.findRequiredView(source, R.id.flipHeatingButton, "field 'flipHeatingButton'"), R.id.flipHeatingButton, "field 'flipHeatingButton'");
    target.gradientBuffer = finder.castView((View) finder.findRequiredView(source, R.id.gradientBuffer, "field 'gradientBuffer'"), R.id.gradientBuffer, "field 'gradientBuffer'");
    target.opaqueBuffer = finder.castView((View) finder.findRequiredView(source, R.id.opaqueBuffer, "field 'opaqueBuffer'"), R.id.opaqueBuffer, "field 'opaqueBuffer'");
    target.solar = finder.castView((View) finder.findRequiredView(source, R.id.solar, "field 'solar'"), R.id.solar, "field 'solar'");
    target.solarDetails = finder.castView((View) finder.findRequiredView(source, R.id.solarDetails, "field 'solarDetails'"), R.id.solarDetails, "field 'solarDetails'");
    target.solarDetailsLabel = finder.castView((View) finder.findRequiredView(source, R.id.solarDetailsLabel, "field 'solarDetailsLabel'"), R.id.solarDetailsLabel, "field 'solarDetailsLabel'");
    target.solarDetailsTextView = finder.castView((View) finder.findRequiredView(source, R.id.solarDetailsTextView, "field 'solarDetailsTextView'"), R.id.solarDetailsTextView, "field 'solarDetailsTextView'");
    // This is the last required lookup, so once it succeeds every field listed above holds a view.
    target.solarIcon = finder.castView((View) finder.findRequiredView(source, R.id.solarIcon, "field 'solarIcon'"), R.id.solarIcon, "field 'solarIcon'");
  }

  /**
   * unbind has to name the same fields as bind. A field bound above but missing here keeps its
   * view after unbind.
   */
  @Override public void unbind(T target) {
    // Nulling drops the target's references to the old views, so the detached hierarchy can be
    // collected while the cockpit object itself lives on.
    target.arrowBoilerToBuffer = null;
    target.arrowSolarToBuffer = null;
    target.arrowSolarToBuiltInBuffer = null;
    target.boiler = null;
    target.boilerImageView = null;
    target.buffer = null;
    target.bufferDetails = null;
    target.bufferDetailsLabel = null;
    target.bufferDetailsTextView = null;
    target.bufferGradientView = null;
    target.builtInBoilerImageView = null;
    target.builtInBufferImageView = null;
    target.electricEnergy = null;
    target.electricEnergyForBuiltInBuffer = null;
    target.energyCockpit = null;
    target.flipHeatingButton = null;
    target.gradientBuffer = null;
    target.opaqueBuffer = null;
    target.solar = null;
    target.solarDetails = null;
    target.solarDetailsLabel = null;
    target.solarDetailsTextView = null;
    // After this line the cockpit holds no view from the binding, and calling bind again fills
    // every field anew.
    target.solarIcon = null;
  }
}
