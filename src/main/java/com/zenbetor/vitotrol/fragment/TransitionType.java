package com.zenbetor.vitotrol.fragment;

/**
 * createTransaction handles every constant, but both apply*Animation methods throw Error for
 * ScreenSwitchReverse.
 */
public enum TransitionType {
    ScreenSwitch,  // New fragment slides in from the right, old one slides out to the left
    ScreenSwitchReverse,  // New fragment slides in from the left, old one slides out to the right
    MenuSwitch,  // Menu slides in from the left over the current fragment
    HomeFlip, // Card flip when switching home cards
    None,  // No animation at all
    Default,  // Default animations of the fragment manager
}
