/*
 * Base class for list rows: holds a settable display text and has each subclass report its row
 * kind of type T.
 */
package com.zenbetor.vitotrol.view.list;

public abstract class ListItem<T> {
    protected String text;
    abstract public T getViewType();
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }

}
