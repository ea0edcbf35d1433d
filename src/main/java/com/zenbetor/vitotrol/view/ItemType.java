/*
 * Two kinds of list item: an entry or a section.
 */
package com.zenbetor.vitotrol.view;

public enum ItemType {
    ENTRY,
    SECTION
}
