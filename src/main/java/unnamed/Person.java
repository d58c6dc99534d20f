/*
 * Holds a person's biographical details as ten strings, dates and places included, with no
 * parsing. The Builder's public fields are set in any order, then passed to the constructor, which
 * copies them into final fields, so a Person does not change after it is made.
 */
package unnamed;

public class Person {

    public final String familyName;
    public final String givenName;
    public final String nationality;
    public final String gender;
    public final String function;
    public final String dateOfBirth;
    public final String placeOfBirth;
    public final String dateOfDeath;
    public final String placeOfDeath;
    public final String biography;

    /**
     * Copies each field as it stands: anything left unset stays null, and assignments made to the
     * builder afterwards do not reach this Person.
     */
    public Person(Builder builder) {
        this.familyName = builder.familyName;
        this.givenName = builder.givenName;
        this.nationality = builder.nationality;
        this.gender = builder.gender;
        this.function = builder.function;
        this.dateOfBirth = builder.dateOfBirth;
        this.placeOfBirth = builder.placeOfBirth;
        this.dateOfDeath = builder.dateOfDeath;
        this.placeOfDeath = builder.placeOfDeath;
        this.biography = builder.biography;
    }

    /**
     * It has no build method; a filled builder goes straight to the Person constructor.
     */
    public static class Builder {
        public String familyName;
        public String givenName;
        public String nationality;
        public String gender;
        public String function;
        public String dateOfBirth;
        public String placeOfBirth;
        public String dateOfDeath;
        public String placeOfDeath;
        public String biography;
    }
}
