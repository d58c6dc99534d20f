package unnamed;

/**
 * The layout of a ticket's type fields; every type shows the same fields.
 */
public class LayoutTypeConverter implements Converter<Integer, Integer> {

    @Override
    public Integer convert(Integer type) {
        return R.layout.view_ticket_type;
    }
}
