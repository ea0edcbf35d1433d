/*
 * Holds the single DialogDisplayController, created when this class is first used.
 */
package com.zenbetor.vitotrol.fragment;

/**
 * Dialog controller holder.
 */
class DialogControllerHolder {

    public static final DialogDisplayController instance = new DialogDisplayController();

}
