/*
 * Click listener for the contact fragment's delete button, attached by its view binder.
 * ButterKnife's debouncing base ignores a click that follows another too closely, and each
 * accepted click calls onDeleteButtonClick.
 */
package com.zenbetor.vitotrol.activity.menu.settings.notifications;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationContactFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final NotificationContactFragment$$ViewBinder binder;

  final NotificationContactFragment target;

  NotificationContactFragment$$ViewBinder$1(NotificationContactFragment$$ViewBinder binder, NotificationContactFragment fragment)
  {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onDeleteButtonClick();
  }
}
