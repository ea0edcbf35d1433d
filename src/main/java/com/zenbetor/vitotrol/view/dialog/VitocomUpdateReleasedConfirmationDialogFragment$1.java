/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenbetor.vitotrol.view.dialog;

class VitocomUpdateReleasedConfirmationDialogFragment$1 {
}
