/*
 * Gathers switching times into one list per weekday, drops invalid entries, and gives each kept
 * entry a distinct order position before returning them all. fromDevices turns a schedule's
 * per-day entries into SwitchingTimes, and add checks each one and files it by weekday ordinal.
 * getAll then fixes positions in place and flattens the lists in Weekday order. Valid positions
 * run from 0 to capacity minus 1, and -1 marks an entry that has not been placed yet.
 */
package com.zenbetor.vitotrol.comm.data;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;
import com.zenbetor.vitotrol.utils.AppLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class SwitchingTimeCollector {
	/**
	 * One list per Weekday, indexed by the weekday's ordinal.
	 */
	private List<List<SwitchingTime>> byWeekday;
	/**
	 * Number of order slots per weekday; the no-argument constructor uses 8.
	 */
	private int capacity;

	public SwitchingTimeCollector() {
		this(8);
	}
	
	public SwitchingTimeCollector(int capacity) {
		this.capacity = capacity;
		byWeekday = createSlots();
	}

	private List<List<SwitchingTime>> createSlots() {
		List<List<SwitchingTime>> result = new ArrayList<List<SwitchingTime>>(Weekday.values().length);
		for (int slotNo = 0; slotNo < Weekday.values().length; slotNo++) {
			result.add(new ArrayList<SwitchingTime>());
		}
		
		return result;
	}

	public void add(SwitchingTime item) {
		// Invalid items are dropped silently apart from the logged warning.
		if (isValid(item)) {
			byWeekday.get(item.weekday.ordinal()).add(item);
		}
	}

	private boolean isValid(SwitchingTime item) {
		boolean result;
		// An item is rejected when any id is -1, its weekday is null, or orderPos is below -1 or
		// not below capacity; e.g. with capacity 8, orderPos 8 or -2 is dropped.
		if (item.datapointId == -1 || item.deviceId == -1 || item.installationId == -1 || item.orderPos < -1 || item.orderPos >= capacity || item.weekday == null) {
			AppLog.warn(SwitchingTime.logTag, "Time phase not valid. Rejected.");
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Rewrites the per-day lists and the entries' orderPos values in place, so a second call
	 * returns the same entries in the same order.
	 */
	public List<SwitchingTime> getAll() {
		resolveOrderPositions(byWeekday);
		List<SwitchingTime> result = new LinkedList<SwitchingTime>();
		for (List<SwitchingTime> l : byWeekday) {
			result.addAll(l);
		}
		return result;
	}
	
	/** Per weekday, keeps entries at their order position and puts entries without one into the free positions. */
	public void resolveOrderPositions(List<List<SwitchingTime>> byWeekday) {
		Queue<SwitchingTime> dangling = new LinkedBlockingQueue<SwitchingTime>();
		// One slot array is reused for every weekday and is emptied again after each day.
		SwitchingTime[] fill = new SwitchingTime[capacity];
		for (List<SwitchingTime> weekdaySwitchingTimes : byWeekday) {
			
			for (SwitchingTime st : weekdaySwitchingTimes) {
				if (st.orderPos != -1) {
					// When two entries claim the same position, the first one added keeps it and
					// the later one is left out of the rebuilt list.
					if (fill[st.orderPos] == null)
						fill[st.orderPos] =  st;
				} else {
					dangling.add(st);
				}
			}
			// Unplaced entries take the free slots lowest first, in the order they were added;
			// e.g. with slots 0 and 2 taken, two unplaced entries get 1 and 3.
			for (int i = 0; i < fill.length; i++) {
				if (fill[i] == null) {
					SwitchingTime st = dangling.poll();
					if (st == null)
						break;
					
					st.orderPos = i;
					fill[i] = st;
				}
			}
			
			// The day's list is rebuilt in ascending position order.
			weekdaySwitchingTimes.clear();
			for (int i = 0; i < fill.length; i++) {
				SwitchingTime st = fill[i];
				fill[i] = null;
				if (st != null)
					weekdaySwitchingTimes.add(st);
			}
			// Unplaced entries left over because there were more of them than free slots are
			// discarded here.
			dangling.clear();
		}
	}


	/**
	 * Map keys become order positions. Entries that are already SwitchingTimes are reused and
	 * changed in place, keeping their own ids, while other entries are wrapped with this
	 * datapoint's ids.
	 */
	public static List<SwitchingTime> fromDevices(DatapointRecord datapoint, TimeProgramSchedule config) {
		SwitchingTimeCollector collector = new SwitchingTimeCollector();
		for (Map.Entry<Weekday, Map<Integer, TimeProgramEntry>> weekdayEntry : config.getLevelsByDay().entrySet()) {
			for (Map.Entry<Integer, TimeProgramEntry> entry : weekdayEntry.getValue().entrySet()) {
				SwitchingTime e;
				TimeProgramEntry levelEntry = entry.getValue();
				if (levelEntry instanceof SwitchingTime) {
					e = (SwitchingTime) levelEntry;
				} else {
					e = new SwitchingTime(datapoint, levelEntry);
				}
				e.setWeekday(weekdayEntry.getKey());
				e.setOrderPos(entry.getKey());
				collector.add(e);
			}
		}
		return collector.getAll();
	}
}
