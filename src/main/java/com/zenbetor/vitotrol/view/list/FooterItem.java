/*
 * List row that always reports the FOOTER section as its view type; FooterViewHolder reads its
 * package-visible selected flag to pick the row background.
 */
package com.zenbetor.vitotrol.view.list;

public class FooterItem extends ListItem {
    private final ListSection section = ListSection.FOOTER;

    boolean selected = false;

    @Override
    public Object getViewType() {
        return getSection();
    }

    public FooterItem() {

    }
    public FooterItem(boolean selected) {
        this.selected = selected;
    }

    public ListSection getSection() {
        return section;
    }
}
