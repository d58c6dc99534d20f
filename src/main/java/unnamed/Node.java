/*
 * Holds one node's subject flag, name, pid, type and aspects, copied out of a filled-in builder,
 * together with links to the nodes before and after it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Node {

    public final boolean isSubject;
    public final String name;
    public final String nodePid;
    public final NodeType type;
    public final List<String> aspects;

    public Node(Builder builder) {
        this.isSubject = builder.isSubject;
        this.name = builder.name;
        this.nodePid = builder.nodePid;
        this.type = builder.type;
        // The aspects are copied, so later changes to the builder's list don't reach this node.
        this.aspects = new ArrayList<>(builder.aspects);
    }

    public static class Builder {
        public boolean isSubject;
        public String name;
        public String nodePid;
        public NodeType type;
        public final List<String> aspects = new ArrayList<>();
    }

    // The neighbours in a NodeList chain, linked by NodeChain.
    public Node next;
    public Node previous;
}
