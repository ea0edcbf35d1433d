/*
 * Abstract holder with a getter and setter for one TimeProgramSchedule; how it is stored is left
 * to subclasses.
 */
package com.zenbetor.vitotrol.activity.menu;

import com.zenbetor.vitotrol.controller.data.timeprogram.TimeProgramSchedule;

public abstract class TimeProgramHolder {

    public abstract TimeProgramSchedule getProgram();

    public abstract void setProgram(TimeProgramSchedule program);
}
