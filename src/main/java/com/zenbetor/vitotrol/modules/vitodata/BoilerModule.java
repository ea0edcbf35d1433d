/*
 * Copies the boiler's current readings from the repository into the fields inherited from
 * StateBase on each refresh. Three model objects are built from the connection, and the remaining
 * fields are read as ranged or integer values by fixed datapoint key.
 */
package com.zenbetor.vitotrol.modules.vitodata;

import com.zenbetor.vitotrol.controller.data.BoilerModel;
import com.zenbetor.vitotrol.controller.data.BoilerState;
import com.zenbetor.vitotrol.controller.data.ValveType;
import com.zenbetor.vitotrol.database.DataRepository;
import com.zenbetor.vitotrol.modules.model.StateBase;

public class BoilerModule extends StateBase {
	private DataRepository connection;

	public BoilerModule(DataRepository connection) {
		this.connection = connection;
	}

	@Override
	public void refresh() {
		// Each call reassigns all these fields from the repository, so nothing from an earlier
		// refresh is kept.
		timer = BoilerModel.fromConnection(connection);
		circuit = BoilerState.fromConnection(connection);
		zone = ValveType.fromConnection(connection);
		startTime = connection.getRangedValue("temp_kts_rl_r");
		endTime = connection.getRangedValue("temp_agt_r");
		lowerLimit = connection.getRangedValue("info_lambda_rest_o2_r");
		upperLimit = connection.getRangedValue("info_aktueller_leistung_r");
		stepLimit = connection.getRangedValue("info_pos_primaerluftklappe_r");
		hysteresisLimit = connection.getRangedValue("info_pos_sek_luftklappe_r");
		offsetLimit = connection.getRangedValue("info_status_kesselpumpe_r");
		priority = connection.getIntegerValue("konfi_brennstoffverbrauch_rw");
		rangeLimit = connection.getRangedValue("info_fuellstand_entaschung_r");
		count = connection.getIntegerValue("info_brennerstarts_r");
	}
}
