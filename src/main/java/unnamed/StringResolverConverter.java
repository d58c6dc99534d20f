/*
 * Converter that casts its input to String and returns the resolver's POI list icon usage for it;
 * input that is not a String throws ClassCastException.
 */
package unnamed;

public class StringResolverConverter implements Converter {

    public final PoiIconQueries resolver;

    public StringResolverConverter( PoiIconQueries resolver ){
        this.resolver = resolver;
    }

    @Override
    public Object convert( Object from ){
        String zoneGroup1 = (String) from;
        return resolver.getPoiListIconUsage(zoneGroup1);
    }
}
