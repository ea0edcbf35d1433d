package com.zenbetor.vitotrol.view.list;

/**
 * Kinds of list item styles.
 */
public enum ListItemType {
    /**
     * MessageListAdapter does not use these; it switches on ListSection.
     */
    IMAGE_VALUE,
    ONE_LINE_WITH_BUTTON,
    CLICKABLE,
    CLICKABLE_NO_ICON,
    ONE_LINE,
    ONE_LINE_WRITABLE,
    TWO_LINES
}
