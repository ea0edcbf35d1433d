/*
 * Serialises a time-program schedule. A SchaltsatzData element receives the inherited parameters
 * first and then a Schaltzeiten list. In that list, each weekday's entries become Schaltzeit
 * elements carrying the day code, start and end times, the level value and the entry's map key as
 * Position. Days are visited in Weekday.values() order, so the output is grouped by day.
 */
package com.zenbetor.vitotrol.comm.soap;

import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramEntry;
import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;
import com.zenbetor.vitotrol.controller.data.timeprogram.Weekday;

public class ScheduleBody extends ParameterBody {
    private TimeProgramSchedule schedule;

    public ScheduleBody(Hashtable<String, String> parameters, TimeProgramSchedule schedule) {
        super(parameters);
        this.schedule = schedule;
    }

    @Override
    public void appendTo(Node parent) {
        Element schaltsatzNode = parent.getOwnerDocument().createElement("SchaltsatzData");
        parent.appendChild(schaltsatzNode);
        // The parameters go inside SchaltsatzData rather than beside it, unlike the other
        // ParameterBody subclasses.
        super.appendTo(schaltsatzNode);
        appendSchedules(schaltsatzNode);
    }

    private void appendSchedules(Element parent) {
        Document doc = parent.getOwnerDocument();
        Element schedulesNode = doc.createElement("Schaltzeiten");

        // Within a day, entries follow the iteration order of the map that getEntries returns; a
        // day with an empty map adds nothing.
        for (Weekday day : Weekday.values())
            for (Map.Entry<Integer, TimeProgramEntry> entryData : schedule.getEntries(day).entrySet())
                appendScheduleEntry(schedulesNode, entryData.getValue(), day, entryData.getKey());
        parent.appendChild(schedulesNode);

    }

    private void appendScheduleEntry(Element parent, TimeProgramEntry entry, Weekday day, int position) {
        Document doc = parent.getOwnerDocument();
        Element entryNode = doc.createElement("Schaltzeit");

        addTextElement(entryNode, "Wochentag", day.getCode());
        addTextElement(entryNode, "ZeitVon", entry.getStart().toCompactString());
        // The end value goes through toEndOfDay() (00:00 is sent as 2400), while the start is formatted directly.
        addTextElement(entryNode, "ZeitBis", entry.getEnd().toEndOfDay().toCompactString());
        addTextElement(entryNode, "Wert", String.valueOf(entry.getLevel().getValue()));
        // Position is the map key rather than a running counter, so gaps in the keys show up as
        // gaps here.
        addTextElement(entryNode, "Position", String.valueOf(position));

        parent.appendChild(entryNode);
    }
}
