package com.zenbetor.vitotrol.view.chart;

/**
 * Marks a page whose bar dates are looked up with DataSeries.getDateBeforeAdjusted: a December
 * date in week 1 is labelled with the next year, as the week format "ww, yyyy" needs.
 */
public interface AdjustedDatePage {
}
