/*
 * Builds the ventilation section of the information list from ProgramSettings and opens the
 * ventilation time-program screen from its first row. fillItems appends, each only when its value
 * is present, a time-program link, the operating mode and status as text from their string
 * resources, the holiday date range and a writable set room temperature. VentilationClickListener
 * calls openVentilationTimeProgram, which starts TimeProgramInformationActivity with the
 * ventilation program type.
 */
package com.zenbetor.vitotrol.activity.menu.information;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetor.vitotrol.controller.data.DateRange;
import com.zenbetor.vitotrol.controller.data.HeatingProgram;
import com.zenbetor.vitotrol.controller.data.SensorValue;
import com.zenbetor.vitotrol.controller.data.VentilationStatus;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramType;
import com.zenbetor.vitotrol.controller.account.AccountSettings;
import com.zenbetor.vitotrol.modules.model.ProgramSettings;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.UiHelper;
import com.zenbetor.vitotrol.view.list.ListItem;
import com.zenbetor.vitotrol.view.list.ListItemFactory;
import com.zenbetor.vitotrol.view.list.ListItemType;

import java.util.ArrayList;
import java.util.List;

public class VentilationInformation {
	/**
	 * A null program or accountSettings returns at once and leaves items as they were; otherwise
	 * the list is cleared and refilled.
	 */
	public static void fillItems(Context context, AccountSettings accountSettings, ProgramSettings program, List<ListItem<ListItemType>> items) {
		if (program == null || accountSettings == null) {
			return;
		}
		if (items == null) {
			items = new ArrayList<>();
		}

		items.clear();

		DateRange range;
		String value;

		if (program.getTimeSlot() != null) {
			items.add(ListItemFactory.createClickable(R.drawable.image_timeprogram_settings, R.string.VentilationInformation_timeProgram_title,
					VentilationClickListener.create(context)));
		}

		HeatingProgram heating = program.getProgram();
		if (heating != null) {
			items.add(ListItemFactory.createTwoLine(R.string.VentilationInformation_operationMode_title, context.getString(heating.getTextRes())));
		}

		VentilationStatus status = program.getSchedule();
		if (status != null) {
			items.add(ListItemFactory.createTwoLine(R.string.Operating_status, context.getString(status.getResId())));
		}

		range = program.getRange();
		if (range != null) {
			// A complete, valid range shows its start and end dates. An incomplete or invalid
			// range shows a placeholder built by passing the mask from getDateFormatMask as both
			// arguments of the empty-range format string.
			if(!range.isIncomplete() && range.isValid()) {
				value = UiHelper.formatDateRange(context, range.start, range.end);
			} else {
				String format = UiHelper.getDateFormatMask(context);
				value = String.format(context.getString(R.string.HeatingInfo_vacation_program_empty_format), format, format);
			}
			items.add(ListItemFactory.createTwoLine(R.string.Holiday_program, value));
		}

		SensorValue resource = program.getTarget();
		if (resource != null) {
			items.add(ListItemFactory.createOneLineWritable(R.string.Set_room_temperature, accountSettings.getTemperatureUnit().format(resource)));
		}
	}

	static void openVentilationTimeProgram(final Context context, final View v) {
		context.startActivity(createTimeProgramIntent(context));
	}

	static Intent createTimeProgramIntent(final Context context) {
		Intent intent = new Intent(context, TimeProgramInformationActivity.class);
		// Uses the same "timeProgramType" extra key as DhwInformation, so one activity class opens
		// the hot-water, circulation and ventilation programs.
		intent.putExtra("timeProgramType", TimeProgramType.TIME_PROGRAM_VENTILATION);
		return intent;
	}
}
