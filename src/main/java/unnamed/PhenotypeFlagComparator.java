/*
 * Orders zzi values by zzah ascending, then by name when zzah ties, so (2,"b") sorts before
 * (3,"a"), and (2,"a") before (2,"b").
 */
package unnamed;

import com.google.android.gms.phenotype.zzi;

import java.util.Comparator;

public final class PhenotypeFlagComparator implements Comparator {

	@Override
	public final int compare(Object obj, Object obj2) {
		zzi first = (zzi) obj;
		zzi second = (zzi) obj2;
		if (first.zzah == second.zzah) {
			return first.name.compareTo(second.name);
		}
		return first.zzah - second.zzah;
	}
}
