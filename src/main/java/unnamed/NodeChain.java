package unnamed;

public class NodeChain implements Appender
{
    public final NodeList list;

    public NodeChain(NodeList list)
    {
        this.list = list;
    }

    public Appender append(Node node)
    {
        // Link the node after the current tail and make it the new tail
        NodeList list = this.list;
        // The list must not be empty: a null tail throws here. Returns this for chaining.
        Node tail = list.tail;
        tail.next = node;
        node.previous = tail;
        list.tail = node;
        list.size++;
        return this;
    }
}
