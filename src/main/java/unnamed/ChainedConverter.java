/*
 * Passes a value through the listed same-type converters in list order, each output feeding the
 * next. With an empty list the value comes back unchanged.
 */
package unnamed;

import java.util.List;

public class ChainedConverter<E> implements Converter<E, E>
{
    public final List<Converter<E, E>> converters;

    public ChainedConverter(List<Converter<E, E>> converters)
    {
        this.converters = converters;
    }
    @Override
    public E convert(E value)
    {
        for(Converter<E, E> converter : converters)
        {
            value = converter.convert(value);
        }
        return value;
    }
}
