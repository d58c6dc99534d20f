/*
 * Builds a chain of field, operator and value triples joined by logical AND. Every builder in one
 * chain shares a single children list and adds itself to it on creation, so then() appends a new
 * link only after the current link is complete. getCriteria turns each link into a
 * RelationalExpression in list order. matches requires each of those expressions to hold, and
 * toString joins them with " && ".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class CriteriaBuilder implements Criteria
{
  public final List<CriteriaBuilder> children;

  public ValueNode field;
  public RelationalOperator operator;
  public ValueNode value;

  public CriteriaBuilder(ValueNode field)
  {
    this.children = new LinkedList<>();
    this.field = field;
    // Because each builder adds itself, the list is never empty and getCriteria yields at least
    // this builder's triple.
    this.children.add(this);
  }

  public CriteriaBuilder(List<CriteriaBuilder> children, ValueNode field)
  {
    this.field = field;
    this.children = children;
    this.children.add(this);
  }

  /**
   * Names that already start with $ or @ pass through unchanged. Any other name is made relative
   * to the current item, so "price" becomes "@.price".
   */
  public static String toSelector(String field)
  {
    if (field.startsWith("$") || field.startsWith("@"))
    {
      return field;
    }
    else
    {
      return StringUtils.concat("@.", field);
    }
  }

  @Override
  public boolean matches(Criteria.EvaluationContext o)
  {
    for (RelationalExpression c : getCriteria())
    {
      if (!c.matches(o))
        return false;
    }
    return true;
  }

  public CriteriaBuilder then(String field)
  {
    // All three parts must be set before moving on, otherwise the shared list would keep a link
    // with null parts in the next getCriteria result.
    boolean isCompleted = this.field != null && this.operator != null && this.value != null;
    if (!isCompleted)
    {
      throw new BarcodeException("Criteria build exception. Complete on criteria before defining next.");
    }

    return new CriteriaBuilder(this.children, ValueNode.toValueNode(CriteriaBuilder.toSelector(field)));
  }

  public final Collection<RelationalExpression> getCriteria()
  {
    List<RelationalExpression> list = new ArrayList<>(children.size());
    for (CriteriaBuilder crit : children)
    {
      list.add(new RelationalExpression(crit.field, crit.operator, crit.value));
    }
    return list;
  }

  @Override
  public String toString()
  {
    return Strings.join(" && ", "", getCriteria());
  }
}
