/*
 * Builds a time program schedule from a fixed profile and a table of timed entries for each
 * weekday, as passed in.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramConfig;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramLevelSet;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;

import java.util.Map;

public class ShowcaseProgram extends TimeProgramSchedule {

	public ShowcaseProgram(final int start, final int end, final TimeProgramLevelSet level, Map<Weekday, Map<Integer, TimeProgramEntry>> init) {
		super();
		// The profile is installed before setLevelsByDay. It allows overlapping entries, uses
		// switching type 0, and passes the level set through unchanged.
		setProfile(new TimeProgramConfig() {
			@Override
			public boolean isOverlappingAllowed() {
				return true;
			}

			@Override
			public int getMinuteAccuracy() {
				// The constructor's start argument is what this returns, and end is returned as
				// the maximum switching count. For example, start 10 and end 4 give accuracy 10
				// and count 4.
				return start;
			}

			@Override
			public int getMaxSwitchingCount() {
				return end;
			}

			@Override
			public int getSwitchingType() {
				return 0;
			}

			@Override
			public TimeProgramLevelSet getLevelSet() {
				return level;
			}
		});
		setLevelsByDay(init);
	}
}
