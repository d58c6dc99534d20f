/*
 * Shows one decimal in the largest unit up to GB that keeps the number below 1024. Locale.ROOT
 * keeps the decimal point a dot.
 */
package unnamed;

import java.util.Locale;

/**
 * A size in bytes as text: 512 B, 1.5 KB, 12.0 MB.
 */
public class SizeConverter implements Converter<Long, String> {

    @Override
    public String convert(Long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        double size = bytes / 1024.0;
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // Example: 1572864 bytes is 1536.0 KB, then 1.5 MB. Sizes past GB stay in GB, so 2048 GB
        // prints as 2048.0 GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f %s", size, units[unit]);
    }
}
