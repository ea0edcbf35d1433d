package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.Refreshable;
import com.zenbetor.vitotrol.controller.data.consumption.SeriesPair;

/**
 * Seven fixed probe slots, each exposed through its own getter returning a SeriesPair.
 */
public interface SensorSettings extends Refreshable {
	
	
	public SeriesPair getProbe1();

	public SeriesPair getProbe2();

	public SeriesPair getProbe3();

	public SeriesPair getProbe4();
	
	public SeriesPair getProbe5();

	public SeriesPair getProbe6();

	public SeriesPair getProbe7();

}
