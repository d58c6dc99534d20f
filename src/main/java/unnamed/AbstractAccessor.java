/*
 * Abstract base that only declares Criteria conformance and adds no members.
 */
package unnamed;

public abstract class AbstractAccessor
        implements Criteria
{}
