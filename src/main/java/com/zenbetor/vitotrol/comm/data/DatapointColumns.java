/*
 * Lists fourteen datapoint column names as one shared array whose element order is fixed.
 */
package com.zenbetor.vitotrol.comm.data;

public class DatapointColumns {
	public final static String datapointColumns[] = { "DatenpunktId", "DatenpunktTyp", "AnlageId", "GeraetId",
		"DatenpunktName", "DatenpunktTypWert",
		"MinimalWert", "MaximalWert", "EinheitBezeichnung", "DatenpunktGruppe",
		"HeizkreisId", "Auslieferungswert", "IstLesbar", "IstSchreibbar" };
}
