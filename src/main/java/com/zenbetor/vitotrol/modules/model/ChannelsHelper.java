/*
 * Concrete TimerSettings whose refresh does nothing, plus a static check used by
 * CurveBase.isEnabled that reports whether any of the four series of a settings object holds data.
 */
package com.zenbetor.vitotrol.modules.model;

import com.zenbetor.vitotrol.controller.data.consumption.DataSeries;

public class ChannelsHelper extends ChannelsBase
{

	@Override
	public void refresh()
	{
	}
	
	public static boolean hasActiveChannel(TimerSettings info)
	{
		if (info != null)
		{
			for (DataSeries input: new DataSeries[] {
					info.getDaySeries(),
					info.getWeekSeries(),
					info.getMonthSeries(),
					info.getYearSeries(),
				})
			{
				// Returns at the first non-null series that has data. A null info, or four series
				// that are each null or empty, falls through to false.
				if (input != null && input.hasData())
					return true;
			}
		}
		return false;
	}
}
