/*
 * Callback taking the previous and the new HomeScreenType of a home screen switch.
 */
package com.zenbetor.vitotrol.activity.home;

public interface HomeScreenChangeListener {
    void onHomeScreenChanged(HomeScreenType previous, HomeScreenType current);
}
