/*
 * Measurement units, each carrying the display symbol that getSymbol returns.
 */
package com.zenbetor.vitotrol.controller.data.consumption;

public enum Unit {
	UNIT_KWH ("kWh"),
	UNIT_CUBE_METERS ("m\u00B3"),
	UNIT_KG ("kg");
	
	private Unit(String symbol) {
		this.symbol = symbol;
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	private String symbol;
}
