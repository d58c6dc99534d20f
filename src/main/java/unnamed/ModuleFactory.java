package unnamed;

/**
 * Creates the objects of a module, one per scope.
 */
public class ModuleFactory {
}
