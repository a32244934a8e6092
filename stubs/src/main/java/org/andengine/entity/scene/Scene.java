package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Stands in for AndEngine's Scene: the root of the entity tree, keeping touch areas and handing a
 * touch to them from the top (the last registered) down until one takes it.
 */
public class Scene extends Entity {
	public final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();

	/** registerTouchArea */
	public void a(ITouchArea area) {
		touchAreas.add(area);
	}

	/** unregisterTouchArea */
	public void b(ITouchArea area) {
		touchAreas.remove(area);
	}

	public boolean onSceneTouchEvent(TouchEvent touchEvent) {
		ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			ITouchArea area = areas.get(i);
			// Scene coordinates go in as local ones; AndEngine converts them into the area's
			// coordinates.
			if (area.contains(touchEvent.x, touchEvent.y)
					&& area.onAreaTouched(touchEvent, touchEvent.x, touchEvent.y)) {
				return true;
			}
		}
		return false;
	}
}
