/*
 * Rx function that casts its input to a String and returns lookup of it on a newly created change
 * source, ignoring host.
 */
package unnamed;

import rx.functions.Func1;

public class CodeLookupFunc implements Func1 {
	public CodeLookupFunc(CodeLookupHost host) {
	}

	@Override
	public Object call(Object o) {
		String uri = (String) o;
		return ((ChangeSource) ContinuumSdk.createChangeSource()).lookup(uri);
	}
}
