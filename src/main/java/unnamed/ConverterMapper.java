package unnamed;

import rx.functions.Func1;

/**
 * Maps each item of a stream with a converter.
 */
public class ConverterMapper<F, T> implements Func1<F, T> {

    public final Converter<F, T> converter;

    public ConverterMapper(Converter<F, T> converter) {
        this.converter = converter;
    }

    @Override
    public T call(F from) {
        return converter.convert(from);
    }
}
