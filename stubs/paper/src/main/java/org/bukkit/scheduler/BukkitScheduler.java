// Stand-in for Bukkit's scheduler: tasks run on the server's ticks, once or every so many ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public final class BukkitScheduler {
	private record Task(Plugin plugin, Runnable run, long due, long period) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	public void runTask(Plugin plugin, Runnable task) {
		runTaskLater(plugin, task, 1);
	}

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		runTaskTimer(plugin, task, delay, -1);
	}

	public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, now + Math.max(1, delay), period));
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(t -> t.plugin == plugin);
	}

	/** One tick: runs every task that is due, in the order they were scheduled. */
	public void tick() {
		now++;
		for (Task t : List.copyOf(tasks)) {
			if (t.due > now || !tasks.remove(t)) continue;
			if (t.period > 0) tasks.add(new Task(t.plugin, t.run, now + t.period, t.period));
			try {
				t.run.run();
			} catch (RuntimeException e) {
				Logger.getLogger(t.plugin.getName()).log(Level.WARNING, "Task threw an exception", e);
			}
		}
	}
}
