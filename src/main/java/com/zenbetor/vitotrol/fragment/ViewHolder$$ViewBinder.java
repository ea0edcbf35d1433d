/*
 * Fills and clears the nine view fields of a ViewHolder for ButterKnife. bind looks up each id in
 * the source view and casts it to the field's declared type; unbind sets every field back to null.
 */
package com.zenbetor.vitotrol.fragment;

import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

public class ViewHolder$$ViewBinder<T extends ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with a message naming the field when the id is absent, so both
        // frame layouts must contain every id listed here.
        target.menuButton = finder.castView(finder.findRequiredView(source, R.id.menuButton, "field 'menuButton'"), R.id.menuButton, "field 'menuButton'");
        target.titleBackgroundView = finder.castView(finder.findRequiredView(source, R.id.titleBgImageView, "field 'titleBackgroundView'"), R.id.titleBgImageView, "field 'titleBackgroundView'");
        target.titleTextView = finder.castView(finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'"), R.id.titleTextView, "field 'titleTextView'");
        target.leftArrowButton = finder.castView(finder.findRequiredView(source, R.id.leftArrowImageButton, "field 'leftArrowButton'"), R.id.leftArrowImageButton, "field 'leftArrowButton'");
        target.rightArrowButton = finder.castView(finder.findRequiredView(source, R.id.rightArrowImageButton, "field 'rightArrowButton'"), R.id.rightArrowImageButton, "field 'rightArrowButton'");
        target.helpImageButton = finder.castView(finder.findRequiredView(source, R.id.helpImageButton, "field 'helpImageButton'"), R.id.helpImageButton, "field 'helpImageButton'");
        target.fragmentFooter = finder.castView(finder.findRequiredView(source, R.id.fragment_footer, "field 'fragmentFooter'"), R.id.fragment_footer, "field 'fragmentFooter'");
        target.floorImageView = finder.castView(finder.findRequiredView(source, R.id.floorImageView, "field 'floorImageView'"), R.id.floorImageView, "field 'floorImageView'");
        // The field keeps the stub itself; it is not updated when the stub is later replaced by
        // its inflated content.
        target.contentViewStub = finder.castView(finder.findRequiredView(source, R.id.contentViewStub, "field 'contentViewStub'"), R.id.contentViewStub, "field 'contentViewStub'");
    }

    /**
     * Reached through ButterKnife.unbind in onDestroyView, so the holder stops referencing the
     * destroyed view tree.
     */
    @Override
    public void unbind(T target) {
        target.menuButton = null;
        target.titleBackgroundView = null;
        target.titleTextView = null;
        target.leftArrowButton = null;
        target.rightArrowButton = null;
        target.helpImageButton = null;
        target.fragmentFooter = null;
        target.floorImageView = null;
        target.contentViewStub = null;
    }
}
