/*
 * Marker type that adds no members to those it inherits from Reflective.
 */
package com.zenbetor.vitotrol.comm.data;

import com.zenbetor.vitotrol.utils.Reflective;

public interface Transferable extends Reflective{
	
}
