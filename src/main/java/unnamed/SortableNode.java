/*
 * Comparable wrapper that pairs a payload value with a sort key supplied by a subclass: a joined
 * string collection, a text, the constant "$" or an int. Nodes sort in descending order of their
 * keys' string forms. IntegerNode compares numerically against other IntegerNodes and falls back
 * to string order against any other node. The ConstructorTag argument is accepted but never
 * stored.
 */
package unnamed;

import java.util.Collection;

public abstract class SortableNode implements Comparable<SortableNode> {
    /**
     * Its key is null, so any compareTo involving this node throws NullPointerException when
     * toString is called.
     */
    public static final SortableNode NULL_NODE = new SortableNode(null, null) {
        @Override
        public Object sortKey() {
            return null;
        }
    };

    public Object value;

    public SortableNode( Object value, ConstructorTag tag ){
        this.value = value;
    }

    abstract public Object sortKey();

    @Override
    public int compareTo( SortableNode another ){
        // Negating the comparison reverses it: "b" against "a" gives 1 * -1 = -1, so "b" sorts
        // first. In mixed comparisons "9" sorts before "10", because the keys are compared as
        // strings.
        return sortKey().toString().compareTo(another.sortKey().toString()) * -1; // descending
    }

    public static class CollectionNode extends SortableNode {
        public Collection<String> values;

        public CollectionNode( Object value, Collection values, ConstructorTag tag ){
            super(value, null);
            this.values = (Collection<String>) values;
        }

        public Object sortKey(){
            // Joins the values in iteration order, so [a, b] gives the key "a&&b".
            return Strings.join("&&", values);
        }
    }

    public static class StringNode extends SortableNode {
        public String text;

        public StringNode( Object value, String text, ConstructorTag tag ){
            super(value, null);
            this.text = text;
        }

        public Object sortKey(){
            return text;
        }
    }

    public static class DollarNode extends SortableNode {
        public DollarNode( Object value, ConstructorTag tag ){
            super(value, null);
        }

        public Object sortKey(){ return "$"; }
    }

    public static class IntegerNode extends SortableNode {
        public int number;

        public IntegerNode( Object value, int number, ConstructorTag tag ){
            super(value, null);
            this.number = number;
        }

        @Override
        public int compareTo( SortableNode another ){
            if( another instanceof IntegerNode )
                return Integer.valueOf(((IntegerNode)another).number).compareTo(number);
            else
                return super.compareTo(another);
        }

        public Object sortKey(){
            return number;
        }
    }
}
