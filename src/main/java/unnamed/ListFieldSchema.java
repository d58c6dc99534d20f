/*
 * Reads and replaces List fields of objects through FieldAccess at a raw field offset, both to
 * merge one object's list into another's and to freeze a list. unmodifiableListClass is the
 * runtime class of a Collections.unmodifiableList wrapper and is used to recognise lists that are
 * already wrapped.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzml;
import com.google.android.gms.internal.firebase_ml.zzmu;
import com.google.android.gms.internal.firebase_ml.zzmv;
import com.google.android.gms.internal.firebase_ml.zzov;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends ListFieldSchemaBase
{
    public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList())
            .getClass();

    public ListFieldSchema(ListFieldSchemaMarker marker)
    {
        super(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <L> void mergeList(Object target, Object source, long offset)
    {
        List list = (List) FieldAccess.getObject(source, offset);
        int size = list.size();
        List list2 = (List) FieldAccess.getObject(target, offset);
        List mergedList;
        // An empty target gets a new container sized for the source: zzmu for a zzmv list, zzax
        // for a marked zzml, and an ArrayList otherwise.
        if (list2.isEmpty()) {
            mergedList = list2 instanceof zzmv
                    ? new zzmu(size)
                    : ((list2 instanceof MutableListMarker) && (list2 instanceof zzml)
                    ? ((zzml) list2).zzax(size) : new ArrayList(size));
            FieldAccess.putObject(target, offset, mergedList);
        } else {
            // Unmodifiable and zzov lists are copied into a new container sized for both lists. A
            // marked zzml is replaced through zzax when zzif is false and is kept as it is
            // otherwise. Any other list is appended to in place.
            if (unmodifiableListClass.isAssignableFrom(list2.getClass())) {
                ArrayList arrayList = new ArrayList(list2.size() + size);
                mergedList = arrayList;
                mergedList.addAll(list2);
                FieldAccess.putObject(target, offset, mergedList);
            } else if (list2 instanceof zzov) {
                zzmu copy = new zzmu(list2.size() + size);
                mergedList = copy;
                mergedList.addAll((zzov) list2);
                FieldAccess.putObject(target, offset, mergedList);
            } else {
                mergedList = list2;
                if ((list2 instanceof MutableListMarker) && (list2 instanceof zzml)) {
                    zzml mutableList = (zzml) list2;
                    mergedList = list2;
                    if (!mutableList.zzif()) {
                        mergedList = mutableList.zzax(list2.size() + size);
                        FieldAccess.putObject(target, offset, mergedList);
                    }
                }
            }
        }
        int size2 = mergedList.size();
        int size3 = list.size();
        if (size2 > 0 && size3 > 0) {
            mergedList.addAll(list);
        }
        // If the merged container is empty, the field ends up holding the source list object
        // itself. For example, target [] and source [x, y] leave the target field referring to the
        // source list. Otherwise the field holds the merged list, such as target [a] plus source
        // [b] giving [a, b].
        if (size2 > 0) {
            list = mergedList;
        }
        FieldAccess.putObject(target, offset, list);
    }

    @Override
    public final void makeImmutable(Object target, long offset)
    {
        // A zzmv list is replaced by its zzjz result, and an already-unmodifiable wrapper is left
        // untouched. A marked zzml gets zzig when zzif is true and is never rewritten into the
        // field. Any other list is wrapped with Collections.unmodifiableList.
        List list = (List) FieldAccess.getObject(target, offset);
        if (list instanceof zzmv) {
            list = ((zzmv) list).zzjz();
        } else if (!unmodifiableListClass.isAssignableFrom(list.getClass())) {
            if (list instanceof MutableListMarker && (list instanceof zzml)) {
                zzml mutableList = (zzml) list;
                if (mutableList.zzif()) {
                    mutableList.zzig();
                    return;
                }
                return;
            }
            list = Collections.unmodifiableList(list);
        } else {
            return;
        }
        FieldAccess.putObject(target, offset, list);
    }
}
