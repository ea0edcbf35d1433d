/*
 * Zone base whose selected-group hook ignores the operation mode it is given; subclasses supply
 * the rest.
 */
package com.zenbetor.vitotrol.controller.showcase;

import com.zenbetor.vitotrol.controller.data.OperationMode;
import com.zenbetor.vitotrol.modules.model.ZoneBase;

public abstract class ShowcaseDeviceInfoHandler extends ZoneBase {
    @Override protected void applySelectedGroup(OperationMode data) {}
}
