/*
 * Click listener for the power demand button. ButterKnife's debouncing base class calls doClick,
 * which passes the view on to the fragment's onClick.
 */
package com.zenbetor.vitotrol.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VitotwinControlFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final VitotwinControlFragment$$ViewBinder binder;
    final VitotwinControlFragment target;

    VitotwinControlFragment$$ViewBinder$1(VitotwinControlFragment$$ViewBinder binder, VitotwinControlFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
