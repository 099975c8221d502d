// Stand-in for REI's DisplaySpec: what a recipe search yields.
package me.shedaniel.rei.impl.display;

import me.shedaniel.rei.api.common.display.Display;

public interface DisplaySpec {
	Display provideInternalDisplay();
}
