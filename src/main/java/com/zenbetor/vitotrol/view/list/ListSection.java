/*
 * Section kinds for list rows; FooterItem reports FOOTER as its view type.
 */
package com.zenbetor.vitotrol.view.list;

public enum ListSection{
	HEADER,
	HEADER_HISTORY,
	MESSAGE,
	MESSAGE_HISTORY,
	DEVICE_MAINTENANCE,
	FOOTER
}
