// Stand-in for Minecraft 1.12.2, not the real class: only what the mod calls, with plain rules.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
	private final List<Object[]> entries = new ArrayList<>();

	/** addTask: lower numbers run first. */
	public void func_75776_a(int priority, EntityAIBase task) {
		int at = 0;
		while (at < entries.size() && (Integer) entries.get(at)[0] <= priority)
			at++;
		entries.add(at, new Object[] {priority, task});
	}

	/**
	 * Every task runs each tick; no mutexes.
	 */
	public void update() {
		for (Object[] entry : entries)
			((EntityAIBase) entry[1]).update();
	}

	/** Each task as "priority kind". */
	public List<String> describe() {
		List<String> lines = new ArrayList<>();
		for (Object[] entry : entries)
			lines.add(entry[0] + " " + entry[1]);
		return lines;
	}
}
