/*
 * Orders zzla byte sequences lexicographically by comparing the zzla.zzc values of paired bytes
 * until one pair differs.
 */
package unnamed;

import com.google.android.gms.internal.firebase_ml.zzla;
import com.google.android.gms.internal.firebase_ml.zzlg;

import java.util.Comparator;

public final class ByteStringComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        zzla first = (zzla) o1;
        zzla second = (zzla) o2;
        zzlg firstIterator = (zzlg) first.iterator();
        zzlg secondIterator = (zzlg) second.iterator();
        while (firstIterator.hasNext() && secondIterator.hasNext()) {
            int compare = Integer.compare(zzla.zzc(firstIterator.nextByte()), zzla.zzc(secondIterator.nextByte()));
            if (compare != 0) {
                return compare;
            }
        }
        // Reached only when every shared position matches, so a prefix sorts first; for example,
        // sizes 2 and 3 give a negative result.
        return Integer.compare(first.size(), second.size());
    }
}
