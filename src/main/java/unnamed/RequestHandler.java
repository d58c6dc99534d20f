/*
 * Declares one handler that takes a parser id, path reference, data, context and parameters.
 */
package unnamed;

import java.util.List;

public interface RequestHandler {
	Object handle(String parserId, PathReference ast, Object pathData, PathEvaluationContext evaluationContext, List<FunctionParameter> predicates);
}
