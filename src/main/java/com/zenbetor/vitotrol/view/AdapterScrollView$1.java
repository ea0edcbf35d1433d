/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zenbetor.vitotrol.view;

class AdapterScrollView$1 {
}
