/*
 * Fixed pair of a title string resource and an amp-hour count, built by the home fragment and
 * drawn as one grid cell by the tile adapter.
 */
package com.zenbetor.vitotrol.activity.vitocharge;

class VitochargeTile {
    final VitochargeHomeFragment homeFragment;

    private final int titleRes;
    private final int value;

    VitochargeTile(VitochargeHomeFragment homeFragment, int titleRes, int value) {
        this.homeFragment = homeFragment;
        this.titleRes = titleRes;
        this.value = value;
    }

    int getTitleRes() {
        return titleRes;
    }

    int getValue() {
        return value;
    }
}
