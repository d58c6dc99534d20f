package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObjectsContainer {

    @SerializedName("calvazaObjects")
    public List<ObjectEntry> objects;

    /** The remote id of the collection that the objects go to. */
    public String name;

    public static class Builder {

        public String name = "";

        public List<ObjectEntry> objects;

    }

    public ObjectsContainer(Builder builder, ObjectsContainerAccess access) {
        // Holds the builder's list itself, so later changes to that list show here.
        objects = builder.objects;
        name = builder.name;
    }

}
