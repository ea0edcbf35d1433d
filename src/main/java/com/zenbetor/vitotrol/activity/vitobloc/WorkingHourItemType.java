/*
 * Kinds of working-hour entries, each tied to the string resource used as its title.
 */
package com.zenbetor.vitotrol.activity.vitobloc;

import com.zenbetor.vitotrol.plus.app.R;

public enum WorkingHourItemType {
    WORKING_HOUR_ITEM_TYPE_WORK_HOURS(R.string.GenerallInfo_hours_of_operation),
    WORKING_HOUR_ITEM_TYPE_HOURS_TO_SERVICE(R.string.Status_until_maintenance),
    WORKING_HOUR_ITEM_TYPE_STARTS_COUNT(R.string.Vitobloc_operation_system_starts);

    /**
     * String resource id of the title, read from within this package.
     */
    int titleRes;

    WorkingHourItemType(int titleRes) {
        this.titleRes = titleRes;
    }
}
