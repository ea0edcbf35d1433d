/*
 * Abstract base for diagram fragments whose initView does nothing; subclasses supply title and
 * help resource ids.
 */
package com.zenbetor.vitotrol.activity.menu.information.diagrams;

import com.zenbetor.vitotrol.fragment.AbstractBoundFragment;

public abstract class DiagramFragmentBase extends AbstractBoundFragment {
	@Override
	protected void initView() {

	}

	public abstract int getTitleRes();

	public abstract int getHelpResId();
}
