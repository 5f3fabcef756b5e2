/*
 * Declares one call that loads the home page modules and returns nothing.
 */
package unnamed;

/**
 * 首页模块 Contract
 */
public interface ModuleContract {
    void loadModules();
}
