package unnamed;

/**
 * What a code's lookup (CodeLookupFunc) is made for; it names no member.
 */
public interface CodeLookupHost {
}
