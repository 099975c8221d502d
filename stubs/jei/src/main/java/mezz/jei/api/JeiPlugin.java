// Stand-in for JEI's JeiPlugin annotation (on Fabric, plugins are found by the jei_mod_plugin entry point).
package mezz.jei.api;

public @interface JeiPlugin {
}
