/*
 * Holds the views of the shared fragment frame; each annotated field names the id it is bound to,
 * and the constructor fills all of them through ButterKnife.
 */
package com.zenbetor.vitotrol.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenbetor.vitotrol.plus.app.R;

class ViewHolder {

    @Bind(R.id.menuButton)
    Button menuButton;
    @Bind(R.id.titleBgImageView)
    ImageView titleBackgroundView;
    @Bind(R.id.titleTextView)
    TextView titleTextView;
    @Bind(R.id.leftArrowImageButton)
    ImageButton leftArrowButton;
    @Bind(R.id.rightArrowImageButton)
    ImageButton rightArrowButton;
    @Bind(R.id.helpImageButton)
    ImageButton helpImageButton;
    @Bind(R.id.fragment_footer)
    FrameLayout fragmentFooter;
    @Bind(R.id.floorImageView)
    ImageView floorImageView;
    @Bind(R.id.contentViewStub)
    ViewStub contentViewStub;

    /**
     * Binding happens on construction, so every newly inflated root needs a new holder; after
     * ButterKnife.unbind, the fields are null.
     */
    public ViewHolder(View fragmentView) {
        ButterKnife.bind(this, fragmentView);
    }
}
